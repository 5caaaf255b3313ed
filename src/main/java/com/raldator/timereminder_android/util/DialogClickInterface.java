/*
 * Callback pair for a notice dialog: onKnow on agreement, onRefused on refusal.
 */
package com.raldator.timereminder_android.util;

public interface DialogClickInterface {
    void onKnow();
    void onRefused();
}
