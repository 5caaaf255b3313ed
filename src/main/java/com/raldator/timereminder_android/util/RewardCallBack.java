/*
 * Single-method callback with onRewardSuccessShow; the interface holds no logic.
 */
package com.raldator.timereminder_android.util;

public interface RewardCallBack {
    void onRewardSuccessShow();
}
