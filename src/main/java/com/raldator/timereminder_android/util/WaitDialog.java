/*
 * Builds a title-less wait dialog entirely in code: a centred vertical column holding a spinner
 * above the given message.
 */
package com.raldator.timereminder_android.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A progress spinner with a message below it.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String msg) {
        super(context);
        // This must come before setContentView below, because Android refuses window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels for this screen, e.g. 40 px at density 2.
        int padding = SizeUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        setContentView(layout);
    }
}
