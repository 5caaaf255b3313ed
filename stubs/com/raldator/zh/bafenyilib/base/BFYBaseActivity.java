// Stand-in for the maker SDK's base activity: a plain AppCompatActivity that runs the hooks its subclasses override.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

public abstract class BFYBaseActivity extends AppCompatActivity {

    public interface PermissionsListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public ImmersionBar mImmersionBar;
    public PermissionsListener permissionsLinsten;
    private boolean swipeBackEnable = true;

    public abstract int getBaseLayout();

    public void onPrepareCreate() {
    }

    public void initBaseView(Bundle savedInstanceState) {
    }

    public void initAnylayerShow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initBaseView(savedInstanceState);
        // applies what initBaseView set on mImmersionBar (e.g. hideBar)
        mImmersionBar.init();
        initAnylayerShow();
    }

    // No swipe-back gesture in this stand-in; the flag is only kept.
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setBarForWhite() {
        mImmersionBar.statusBarColorInt(0xFFFFFFFF).statusBarDarkFont(true).init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsLinsten != null) {
            permissionsLinsten.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
