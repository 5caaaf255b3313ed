/*
 * Collects a four-part numeric code, with one EditText per part, and moves focus forward as each
 * part is typed. When all four parts are non-empty, it saves them joined with "-" under
 * password_temp, opens UpdatePasswordTwoActivity and finishes. The title depends on the is_update
 * preference: new password or create password. The back button hides the keyboard and closes the
 * screen.
 */
package com.raldator.timereminder_android;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.edit_one)
    public EditText edit_one;

    @BindView(R.id.edit_two)
    public EditText edit_two;

    @BindView(R.id.edit_three)
    public EditText edit_three;

    @BindView(R.id.edit_four)
    public EditText edit_four;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setupBackButton();

        // Resets the pending value when the screen opens, so an entry from an earlier visit does
        // not stay in password_temp.
        PreferenceUtil.put("password_temp", "");

        if (PreferenceUtil.getBoolean("is_update", false)) {
            tv_title.setText(getString(R.string.new_password));
        } else {
            tv_title.setText(getString(R.string.create_password));
        }

        edit_one.requestFocus();

        edit_one.setSelection(edit_three.getText().length());

        // TYPE_CLASS_PHONE brings up a phone-style numeric keypad for each part.
        edit_one.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_two.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_three.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_four.setInputType(InputType.TYPE_CLASS_PHONE);

        // The four watchers share one rule. A non-empty edit completes the code if all fields are
        // filled. Otherwise it moves focus to the next field.
        edit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing a field, such as by deleting its digit, fires this with empty text.
                // Returning here keeps focus from jumping forward.
                if (editable.toString().length() == 0) {
                    return;
                }

                if (!TextUtils.isEmpty(edit_one.getText().toString())
                        && !TextUtils.isEmpty(edit_two.getText().toString())
                        && !TextUtils.isEmpty(edit_three.getText().toString())
                        && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    // Example: parts "1", "2", "3", "4" are stored as "1-2-3-4".
                    PreferenceUtil.put("password_temp", edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                    startActivity(new Intent(UpdatePasswordActivity.this, UpdatePasswordTwoActivity.class));
                    hideKeyboardAndFinish();
                }
                // The caret goes to the end of the next field, so typing continues after any text
                // already there.
                edit_two.requestFocus();
                edit_two.setSelection(edit_two.getText().length());
            }
        });

        edit_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    return;
                }

                if (!TextUtils.isEmpty(edit_one.getText().toString())
                        && !TextUtils.isEmpty(edit_two.getText().toString())
                        && !TextUtils.isEmpty(edit_three.getText().toString())
                        && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    PreferenceUtil.put("password_temp", edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                    startActivity(new Intent(UpdatePasswordActivity.this, UpdatePasswordTwoActivity.class));
                    hideKeyboardAndFinish();
                }
                edit_three.requestFocus();
                edit_three.setSelection(edit_three.getText().length());
            }
        });

        edit_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    return;
                }

                if (!TextUtils.isEmpty(edit_one.getText().toString())
                        && !TextUtils.isEmpty(edit_two.getText().toString())
                        && !TextUtils.isEmpty(edit_three.getText().toString())
                        && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    PreferenceUtil.put("password_temp", edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                    startActivity(new Intent(UpdatePasswordActivity.this, UpdatePasswordTwoActivity.class));
                    hideKeyboardAndFinish();
                }
                edit_four.requestFocus();
                edit_four.setSelection(edit_four.getText().length());
            }
        });

        // The last field has no next field. If an earlier part is still empty, focus stays here.
        edit_four.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    return;
                }

                if (!TextUtils.isEmpty(edit_one.getText().toString())
                        && !TextUtils.isEmpty(edit_two.getText().toString())
                        && !TextUtils.isEmpty(edit_three.getText().toString())
                        && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    PreferenceUtil.put("password_temp", edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                    startActivity(new Intent(UpdatePasswordActivity.this, UpdatePasswordTwoActivity.class));
                    hideKeyboardAndFinish();
                }
            }
        });
    }

    public final void setupBackButton() {
        // isRapidClick ignores quick repeat taps, so finish runs once per burst of taps.
        setOnClickListeners(new int[]{R.id.iv_back}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isRapidClick()) return;
                int id = v.getId();
                if (id == R.id.iv_back) {
                    hideKeyboardAndFinish();
                }
            }
        });
    }

    public final void hideKeyboardAndFinish() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes sure edit_one can take focus before the delayed task below asks for it.
        edit_one.setFocusable(true);
        edit_one.setFocusableInTouchMode(true);
        // Waits 500 ms before focusing and opening the keyboard. Timer runs off the UI thread, so
        // the view work is posted back with runOnUiThread. A new Timer is created on every resume
        // and cancelled by its one task, so its thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        edit_one.requestFocus();
                        Log.e("213213412", "run: ferewtw");
                        // showSoftInput with flags 0 asks the system to show the keyboard for
                        // edit_one, which has just taken focus.
                        InputMethodManager inputManager = (InputMethodManager) edit_one.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edit_one, 0);
                    }
                });
            }
        }, 500);
    }
}
