/*
 * Two-method callback: one for a confirm outcome, one for a rejection.
 */
package com.raldator.timereminder_android.util;

public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
