/*
 * Screen that only inflates the message layout and turns on the base class's swipe-back setting;
 * it holds no other logic.
 */
package com.raldator.timereminder_android;

import android.os.Bundle;

import com.raldator.timereminder_android.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(true);
    }
}
