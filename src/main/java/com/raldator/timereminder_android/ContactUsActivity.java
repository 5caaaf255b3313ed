/*
 * Shows the contact layout; tapping the view with id pop_icon closes the screen.
 */
package com.raldator.timereminder_android;

import android.os.Bundle;
import android.view.View;

import com.raldator.timereminder_android.base.BaseActivity;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initCloseButton();
    }

    public void initCloseButton() {
        setOnClickListeners(new int[]{R.id.pop_icon}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is registered for this one id only, but the check keeps other ids
                // from closing the screen.
                if(v.getId() == R.id.pop_icon){
                    finish();
                }
            }
        });
    }

}
