/*
 * Checks the old password, typed as four parts into four boxes, and when it matches the stored one
 * opens UpdatePasswordActivity and closes itself. Each box has its own watcher that runs after
 * every change. Once all four boxes hold text, the watcher joins them with dashes and compares the
 * result with the "password" preference; otherwise it moves focus to the next box. A mismatch
 * shows a toast, empties all four boxes and puts focus back on the first. onResume waits briefly,
 * then focuses the first box and shows the keyboard, posting that view work back to the UI thread.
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

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入原密码，验证通过后进入修改密码页面
 */
public class InputLastPasswordActivity extends BaseActivity {

    /**
     * The four boxes, in entry order. The binding class assigns them from these layout ids and
     * sets them back to null on unbind.
     */
    @BindView(R.id.edit_one)
    public EditText edit_one;
    @BindView(R.id.edit_two)
    public EditText edit_two;
    @BindView(R.id.edit_three)
    public EditText edit_three;
    @BindView(R.id.edit_four)
    public EditText edit_four;

    /**
     * Layout that holds the four edit_* ids the fields above are bound to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_input_last_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        edit_one.requestFocus();
        edit_one.setSelection(edit_three.getText().length());
        // The phone input class asks for a phone-number style keyboard on each of the four boxes.
        edit_one.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_two.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_three.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_four.setInputType(InputType.TYPE_CLASS_PHONE);
        // Watcher for box one. The other three repeat the same check and differ only in which box
        // gets focus next; box four moves focus nowhere.
        edit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box means its text was deleted or cleared. The mismatch branch empties
                // every box with setText(""), which runs these watchers again, and this early
                // return keeps that reset from moving focus or checking again.
                if (editable.toString().length() == 0) {
                    return;
                }
                // The check runs only when every box has text, whichever box was just edited, so
                // filling the boxes out of order still triggers it.
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    // An unset preference gives the empty string, which never equals the joined
                    // input because the joined input always contains three dashes.
                    String password = PreferenceUtil.getString("password", "");
                    // Example: boxes holding 1, 2, 3 and 4 give "1-2-3-4", which must equal the
                    // stored value exactly, character for character.
                    String passwordEdit = edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString();
                    if (password.equals(passwordEdit)) {
                        // On success the change-password screen opens, and then this screen hides
                        // the keyboard and finishes.
                        startActivity(new Intent(InputLastPasswordActivity.this, UpdatePasswordActivity.class));
                        closeActivity();
                    } else {
                        // Wrong password: show a toast, wipe all four boxes and restart entry from
                        // box one. The return skips the focus move below, so focus stays on box
                        // one.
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
                // Unless a mismatch sent it back to the first box, focus moves on and the cursor
                // goes after any text already in the next box.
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
                // Same rule as box one: ignore the empty text left by a deletion or by the
                // mismatch reset.
                if (editable.toString().length() == 0) {
                    return;
                }
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    String password = PreferenceUtil.getString("password", "");
                    String passwordEdit = edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString();
                    if (password.equals(passwordEdit)) {
                        startActivity(new Intent(InputLastPasswordActivity.this, UpdatePasswordActivity.class));
                        closeActivity();
                    } else {
                        ToastUtils.showShort("密码错误！");
                        edit_one.setText("");
                        edit_two.setText("");
                        edit_three.setText("");
                        edit_four.setText("");
                        edit_one.requestFocus();
                        edit_one.setSelection(edit_three.getText().length());
                        // Returning here keeps focus on box one after a reset; without it, the
                        // code below would move focus on to box three.
                        return;
                    }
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
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    String password = PreferenceUtil.getString("password", "");
                    String passwordEdit = edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString();
                    if (password.equals(passwordEdit)) {
                        startActivity(new Intent(InputLastPasswordActivity.this, UpdatePasswordActivity.class));
                        closeActivity();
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
        // Last box. Nothing follows the check, so on a mismatch the reset alone leaves focus on
        // box one and no return is needed.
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
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    String password = PreferenceUtil.getString("password", "");
                    String passwordEdit = edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString();
                    if (password.equals(passwordEdit)) {
                        startActivity(new Intent(InputLastPasswordActivity.this, UpdatePasswordActivity.class));
                        closeActivity();
                    } else {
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
     * Hides the soft keyboard before finish(). The success path ends here.
     */
    public final void closeActivity() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        edit_one.setFocusable(true);
        edit_one.setFocusableInTouchMode(true);
        // Each resume creates a new Timer. Its task cancels the timer on its single run, so the
        // timer's thread ends instead of staying alive.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // A TimerTask runs on the timer's own background thread, so the focus and keyboard
                // calls are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        edit_one.requestFocus();
                        Log.e("213213412", "run: ferewtw");
                        InputMethodManager imm = (InputMethodManager) edit_one.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flags 0 requests the keyboard without the implicit or forced show modes.
                        imm.showSoftInput(edit_one, 0);
                    }
                });
            }
        }, 500);
    }
}
