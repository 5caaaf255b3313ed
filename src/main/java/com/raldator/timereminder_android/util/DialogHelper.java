/*
 * Returns a new WaitDialog for the activity, showing the given message.
 */
package com.raldator.timereminder_android.util;

import android.app.Activity;

public class DialogHelper {
    public static WaitDialog getWaitDialog(Activity activity, String msg) {
        return new WaitDialog(activity, msg);
    }
}
