/*
 * About screen. It shows the app name and the version with a "V" prefix. It decides whether a dot
 * is shown by comparing the remote PrivacyPolicy value with the one stored, then stores the remote
 * value and posts MessageEvent.point. Its back, contact and attention rows finish the screen or
 * open the matching activity.
 */
package com.raldator.timereminder_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
        // The dot shows a PrivacyPolicy value not seen yet; opening this screen marks it seen
        // (same keys and defaults as MainActivity) and tells the pages to hide their dots.
        String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0");
        // Example: stored "0" (or no stored value) and remote "2" gives unseen, so the dot shows.
        // On the next visit both are "2" and the dot is GONE.
        boolean unseen = !PreferenceUtil.getString("HomeFragment_point", "0").equals(privacyPolicy);
        findViewById(R.id.iv_point).setVisibility(unseen ? View.VISIBLE : View.GONE);
        // The value is stored only after the visibility has been decided, so the dot appears on
        // this visit and no later one.
        PreferenceUtil.put("HomeFragment_point", privacyPolicy);
        postEvent(MessageEvent.point);
        // Only these three ids get the listener, and each click is routed by view id.
        setOnClickListeners(new int[]{R.id.iv_back, R.id.rtl_contact_us, R.id.rtl_attention}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_back) {
                    finish();
                } else if (v.getId() == R.id.rtl_contact_us) {
                    startActivity(new Intent(AboutActivity.this, ContactUsActivity.class));
                } else if (v.getId() == R.id.rtl_attention) {
                    startActivity(new Intent(AboutActivity.this, AttentionActivity.class));
                }
            }
        });
    }
}
