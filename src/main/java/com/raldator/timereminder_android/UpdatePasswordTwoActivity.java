/*
 * Runs the second step of setting a four-part password. The user re-enters four values, one per
 * box, and the screen compares them with the value held under "password_temp" in preferences. Each
 * box's text watcher moves focus to the next box. Once all four boxes are filled, the watcher
 * joins them with "-" and either saves the result under "password" and closes, or clears every box
 * and starts again at the first. On resume, focus and the soft keyboard are brought to the first
 * box after a short delay.
 */
package com.raldator.timereminder_android;

import android.content.Context;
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
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

public class UpdatePasswordTwoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * The four entry boxes are filled in order, one through four, and their texts joined with "-"
     * in that order form the password string.
     */
    @BindView(R.id.edit_one)
    public EditText edit_one;
    @BindView(R.id.edit_two)
    public EditText edit_two;
    @BindView(R.id.edit_three)
    public EditText edit_three;
    @BindView(R.id.edit_four)
    public EditText edit_four;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password_two;
    }

    /**
     * Turns off swipe-back, wires the back icon, focuses the first box, sets every box to
     * phone-style input and attaches one watcher per box.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        initBackClick();
        edit_one.requestFocus();
        edit_one.setSelection(edit_three.getText().length());
        // A phone input type brings up a dialer-style keypad instead of the full keyboard.
        edit_one.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_two.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_three.setInputType(InputType.TYPE_CLASS_PHONE);
        edit_four.setInputType(InputType.TYPE_CLASS_PHONE);
        // All four watchers share the same check; they differ only in which box they move to next
        // and in the success toast.
        edit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text stops here. This also keeps the setText("") calls in the mismatch
                // branch, which fire every watcher again, from re-running the check or moving
                // focus.
                if (editable.toString().length() == 0) {
                    return;
                }
                // The comparison runs only when every box holds text. Typing into box one while
                // the others are empty just moves focus on to box two.
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    // The joined string must equal the stored "password_temp" exactly. For
                    // example, boxes holding 1, 2, 3 and 4 give "1-2-3-4".
                    if (PreferenceUtil.getString( "password_temp","").equals(edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString())) {
                        // On a match the joined string becomes the saved password and the screen
                        // closes. This watcher, unlike box four's, shows no success toast.
                        PreferenceUtil.put("password",edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                        hideKeyboardAndFinish();
                    } else {
                        // On a mismatch the code shows a warning toast, empties all four boxes and
                        // puts the cursor back in box one.
                        ToastUtils.showShort("密码不一致！");
                        edit_one.setText("");
                        edit_two.setText("");
                        edit_three.setText("");
                        edit_four.setText("");
                        edit_one.requestFocus();
                        edit_one.setSelection(edit_three.getText().length());
                        // Returning here skips the focus move below, so the cursor stays in box
                        // one after the reset.
                        return;
                    }
                }
                // Any non-empty edit moves focus to box two, including a change to a box that was
                // already filled.
                edit_two.requestFocus();
                edit_two.setSelection(edit_two.getText().length());
            }


        });
        // Same check as box one's watcher; when the boxes are not all filled it hands focus to box
        // three.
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
                if (!TextUtils.isEmpty(edit_one.getText().toString()) && !TextUtils.isEmpty(edit_two.getText().toString()) && !TextUtils.isEmpty(edit_three.getText().toString()) && !TextUtils.isEmpty(edit_four.getText().toString())) {
                    if (PreferenceUtil.getString( "password_temp","").equals(edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString())) {
                        PreferenceUtil.put("password",edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                        hideKeyboardAndFinish();
                    } else {
                        ToastUtils.showShort("密码不一致！");
                        edit_one.setText("");
                        edit_two.setText("");
                        edit_three.setText("");
                        edit_four.setText("");
                        edit_one.requestFocus();
                        edit_one.setSelection(edit_three.getText().length());
                        return;
                    }
                }
                // Focus moves to the next box, with the cursor placed at the end of any text
                // already there.
                edit_three.requestFocus();
                edit_three.setSelection(edit_three.getText().length());
            }


        });
        // Same check again; when the boxes are not all filled this watcher advances to box four.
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
                    if (PreferenceUtil.getString( "password_temp","").equals(edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString())) {
                        PreferenceUtil.put("password",edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                        hideKeyboardAndFinish();
                    } else {
                        ToastUtils.showShort("密码不一致！");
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
        // The last box runs the same check but has no next box. If any earlier box is still empty,
        // focus simply stays here.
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
                    if (PreferenceUtil.getString( "password_temp","").equals(edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString())) {
                        // Only this watcher confirms success with a toast before saving and
                        // closing.
                        ToastUtils.showShort("设置成功！");
                        PreferenceUtil.put("password",edit_one.getText().toString() + "-" + edit_two.getText().toString() + "-" + edit_three.getText().toString() + "-" + edit_four.getText().toString());
                        hideKeyboardAndFinish();
                    } else {
                        // The reset matches the other watchers, but with nothing after it there is
                        // no return statement.
                        ToastUtils.showShort("密码不一致！");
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

    /***
     * 返回按钮点击
     */
    public final void initBackClick() {
        // Only the back icon is registered. Taps that isRapidClick reports as too rapid are
        // dropped before the id check.
        setOnClickListeners(new int[]{R.id.iv_back}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isRapidClick()) {
                    return;
                }
                if (v.getId() == R.id.iv_back) {
                    hideKeyboardAndFinish();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard before finishing, so the keyboard closes together with the screen.
     * Both the back icon and a successful match end the screen through this method.
     */
    public final void hideKeyboardAndFinish() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The box must be focusable in touch mode for the requestFocus call below to take effect
        // on a touch screen.
        edit_one.setFocusable(true);
        edit_one.setFocusableInTouchMode(true);
        // A one-shot Timer waits 500 ms before requesting focus and the keyboard, which gives the
        // resumed window time to settle first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run stops the Timer's thread after this single execution, so
                // each resume leaves no thread running.
                timer.cancel();
                // A TimerTask runs on the Timer's background thread, so the view and keyboard
                // calls are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        edit_one.requestFocus();
                        Log.e("213213412", "run: ferewtw" );
                        InputMethodManager imm = (InputMethodManager) edit_one.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // A flags value of 0 asks for the keyboard without forcing it open.
                        imm.showSoftInput(edit_one, 0);
                    }
                });
            }
        }, 500);
    }
}
