/*
 * Settings screen for the app's lock code, driven entirely by the "password" and "password_open"
 * preferences. With no saved code it offers to set one and opens UpdatePasswordActivity; with a
 * code and the lock on, it offers to turn the lock off through a confirmation dialog; with the
 * lock off, it turns it back on at once. A separate option opens InputLastPasswordActivity to
 * change the code. Each state change also writes "password_ad" and posts MessageEvent.password,
 * and onResume redraws the state so changes made on the other screens show on return.
 */
package com.raldator.timereminder_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.DialogUtil;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

public class PasswordActivity extends BaseActivity {
    @BindView(R.id.tv_update_password)
    public TextView tv_update_password;
    @BindView(R.id.iv_clock)
    public ImageView iv_clock;
    @BindView(R.id.tv_set_set_password)
    public TextView tv_set_set_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        bindClickListeners();
    }

    /**
     * 更新时钟状态
     */
    public final void updateClockState() {
        // Three states: no saved code shows the open clock and the set label; a code with the lock
        // on shows the locked clock and the change option; a code with the lock off shows the open
        // clock and the turn-on label. password_open counts as true when unset.
        if (PreferenceUtil.getString("password", "").equals("")) {
            iv_clock.setImageResource(R.mipmap.icon_clock_open);
            tv_set_set_password.setText(getString(R.string.set_password));
        } else if (PreferenceUtil.getBoolean("password_open", true)) {
            iv_clock.setImageResource(R.mipmap.icon_clock);
            tv_update_password.setVisibility(View.VISIBLE);
            tv_set_set_password.setText(getString(R.string.cloce_password));
            // The return skips the final line, so only the locked state leaves the change-code
            // option visible.
            return;
        } else {
            iv_clock.setImageResource(R.mipmap.icon_clock_open);
            tv_set_set_password.setText(getString(R.string.open_password));
        }
        tv_update_password.setVisibility(View.GONE);
    }

    /**
     * 绑定点击监听器
     */
    public final void bindClickListeners() {
        // One listener serves the back, set or toggle, and change-code views, switching on the
        // clicked id.
        setOnClickListeners(new int[]{R.id.iv_back, R.id.tv_set_set_password, R.id.tv_update_password}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that isRapidClick reports as too quick are ignored.
                if (isRapidClick()) return;
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_set_set_password:
                        if (PreferenceUtil.getString("password", "").equals("")) {
                            // Starting a fresh code marks the flow as not an update; the
                            // change-code branch stores true instead.
                            PreferenceUtil.put("is_update", false);
                            PreferenceUtil.put("password_ad", false);
                            postEvent(MessageEvent.password);
                            Intent intent = new Intent(PasswordActivity.this, UpdatePasswordActivity.class);
                            startActivity(intent);
                        } else {
                            if (PreferenceUtil.getBoolean("password_open", true)) {
                                // Turning the lock off goes through a dialog; the preference
                                // writes and view changes happen only when the dialog invokes this
                                // callback.
                                DialogUtil.setClsePassword(PasswordActivity.this, () -> {
                                    PreferenceUtil.put("password_open", false);
                                    PreferenceUtil.put("password_ad", true);
                                    iv_clock.setImageResource(R.mipmap.icon_clock_open);
                                    tv_set_set_password.setText(getString(R.string.open_password));
                                    ToastUtils.showShort("关闭成功");
                                    tv_update_password.setVisibility(View.GONE);
                                    postEvent(MessageEvent.password);
                                });
                            } else {
                                // Turning the lock back on needs no confirmation and updates the
                                // preferences and views straight away, the reverse of the callback
                                // above.
                                PreferenceUtil.put("password_ad", false);
                                PreferenceUtil.put("password_open", true);
                                iv_clock.setImageResource(R.mipmap.icon_clock);
                                ToastUtils.showShort("设置成功，下次启动应用需输入密码开启");
                                tv_set_set_password.setText(getString(R.string.cloce_password));
                                tv_update_password.setVisibility(View.VISIBLE);
                                postEvent(MessageEvent.password);
                            }
                        }
                        break;
                    case R.id.tv_update_password:
                        PreferenceUtil.put("is_update", true);
                        Intent intent = new Intent(PasswordActivity.this, InputLastPasswordActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen with no code saved sets password_ad to true and posts the event, as
        // turning the lock off does.
        if (PreferenceUtil.getString("password", "").equals("")){
            PreferenceUtil.put("password_ad", true);
            postEvent(MessageEvent.password);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here, not only once at start, picks up a code set or changed on the screens
        // this one starts.
        updateClockState();
    }
}
