/*
 * Lock screen that reads a four-digit code through four single-character fields and closes itself
 * only when the code matches the saved "password" preference. Each field's watcher copies the
 * typed character into its digit field, replaces the visible text with "*", then checks whether
 * all four fields are filled; if so it compares the digits joined with "-" against the saved
 * value. A match may start MainActivity and then finishes; a mismatch shows an error toast,
 * empties every field and refocuses the first. The four watchers share the digit fields, and
 * onResume reopens the keyboard on the first field after a short delay.
 */
package com.raldator.timereminder_android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

public class InputPasswordActivity extends BaseActivity {
    @BindView(R.id.edit_one)
    public EditText edit_one;
    @BindView(R.id.edit_two)
    public EditText edit_two;
    @BindView(R.id.edit_three)
    public EditText edit_three;
    @BindView(R.id.edit_four)
    public EditText edit_four;
    /**
     * Real characters typed into the four fields, kept here because each field shows only "*"
     * after input; they survive a mismatch, which clears only the visible text, and are
     * overwritten as the fields are refilled.
     */
    public String digit1;
    public String digit2;
    public String digit3;
    public String digit4;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * False only when the caller passes that in the intent extra; in that case a correct code
     * starts MainActivity before this screen closes.
     */
    public boolean mainRunning;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_password;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // The phone input class brings up a dial-pad style keyboard for all four fields.
        edit_one.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_two.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_three.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_four.setInputType(InputType.TYPE_CLASS_PHONE);
        // A missing extra defaults to true, so by default a correct code just closes this screen
        // without starting MainActivity.
        mainRunning = getIntent().getBooleanExtra("isMainRunning", true);
        edit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the fields after a wrong code fires this watcher with empty text, which
                // must not be stored as a digit.
                if (s.toString().length() == 0) return;
                // Writing "*" below fires this watcher again; this guard ends that nested call so
                // the mask is never taken as the digit.
                if (edit_one.getText().toString().equals("*")) return;
                digit1 = edit_one.getText().toString();
                // From here the field shows "*", so its text is non-empty and counts as filled in
                // the check below.
                edit_one.setText("*");
                // The code is checked only when all four fields hold text, whichever field
                // happened to be typed last.
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    String password = PreferenceUtil.getString("password", "");
                    // For digits 1, 2, 3 and 4 the candidate is "1-2-3-4", so the saved value must
                    // use the same dash-separated form.
                    if (password.equals(digit1 + "-" + digit2 + "-" + digit3 + "-" + digit4)) {
                        if (!mainRunning) {
                            Intent intent = new Intent(InputPasswordActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finishUnlocked();
                    } else {
                        // Each clear below re-enters its field's watcher, which returns at the
                        // empty-text check, so the stored digits stay until they are retyped.
                        ToastUtils.showShort("密码错误！");
                        edit_one.setText("");
                        edit_two.setText("");
                        edit_three.setText("");
                        edit_four.setText("");
                        edit_one.requestFocus();
                        edit_one.setSelection(edit_three.getText().length());
                        // Returning here keeps focus on the first field instead of moving it
                        // onward.
                        return;
                    }
                }
                // Unless a mismatch sent it back to the first field, focus moves on to the next field.
                edit_two.requestFocus();
                edit_two.setSelection(edit_two.getText().length());
            }
        });
        edit_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same steps as the first field's watcher but for digit2; unless a mismatch
                // returns early, focus then moves to the third field.
                if (s.toString().length() == 0) return;
                if (edit_two.getText().toString().equals("*")) return;
                digit2 = edit_two.getText().toString();
                edit_two.setText("*");
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    String password = PreferenceUtil.getString("password", "");
                    if (password.equals(digit1 + "-" + digit2 + "-" + digit3 + "-" + digit4)) {
                        if (!mainRunning) {
                            Intent intent = new Intent(InputPasswordActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finishUnlocked();
                    } else {
                        ToastUtils.showShort("密码错误！");
                        edit_one.setText("");
                        edit_two.setText("");
                        edit_three.setText("");
                        edit_four.setText("");
                        edit_one.requestFocus();
                        edit_one.setSelection(edit_three.getText().length());
                        return;
                    }
                }
                edit_three.requestFocus();
                edit_three.setSelection(edit_three.getText().length());
            }
        });
        edit_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same steps again for digit3, passing focus to the fourth field afterwards.
                if (s.toString().length() == 0) return;
                if (edit_three.getText().toString().equals("*")) return;
                digit3 = edit_three.getText().toString();
                edit_three.setText("*");
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    String password = PreferenceUtil.getString("password", "");
                    if (password.equals(digit1 + "-" + digit2 + "-" + digit3 + "-" + digit4)) {
                        if (!mainRunning) {
                            Intent intent = new Intent(InputPasswordActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finishUnlocked();
                    } else {
                        ToastUtils.showShort("密码错误！");
                        edit_one.setText("");
                        edit_two.setText("");
                        edit_three.setText("");
                        edit_four.setText("");
                        edit_one.requestFocus();
                        edit_one.setSelection(edit_three.getText().length());
                        return;
                    }
                }
                edit_four.requestFocus();
                edit_four.setSelection(edit_four.getText().length());
            }
        });
        edit_four.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) return;
                // Placed before the "*" guard so the cursor is put at the end even on the nested
                // call caused by masking.
                edit_four.setSelection(edit_four.getText().length());
                if (edit_four.getText().toString().equals("*")) return;
                digit4 = edit_four.getText().toString();
                edit_four.setText("*");
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    String password = PreferenceUtil.getString("password", "");
                    if (password.equals(digit1 + "-" + digit2 + "-" + digit3 + "-" + digit4)) {
                        if (!mainRunning) {
                            Intent intent = new Intent(InputPasswordActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finishUnlocked();
                    } else {
                        // No return is needed after this reset because, unlike the other watchers,
                        // nothing follows that would move focus onward.
                        ToastUtils.showShort("密码错误！");
                        edit_one.setText("");
                        edit_two.setText("");
                        edit_three.setText("");
                        edit_four.setText("");
                        edit_one.requestFocus();
                        edit_one.setSelection(edit_three.getText().length());
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard before finishing so it is not left open over the screen underneath.
     */
    public final void finishUnlocked() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is blocked until the password has been entered.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the first field focusable again, including by touch, before the delayed focus
        // request below.
        edit_one.setFocusable(true);
        edit_one.setFocusableInTouchMode(true);
        // A one-shot Timer delays the focus and keyboard request by 500 ms.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer's background thread after this single
                // run.
                timer.cancel();
                // TimerTask runs off the main thread, so the view and keyboard calls are posted to
                // the UI thread.
                InputPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        edit_one.requestFocus();
                        Log.e("213213412", "run: ferewtw");
                        InputMethodManager imm = (InputMethodManager) edit_one.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Asks the input method to open the keyboard for the now-focused first
                        // field.
                        imm.showSoftInput(edit_one, 0);
                    }
                });
            }
        };
        timer.schedule(timerTask, 500);
        // Runs at once, before the delayed task, putting the cursor after any text already in the
        // first field.
        edit_one.setSelection(edit_one.getText().length());
    }


}
