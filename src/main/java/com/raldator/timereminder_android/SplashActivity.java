/*
 * Runs the launch screen, which waits for two startup callbacks before showing a one-time notice
 * dialog, then leads through an optional permission request, a wait for config readiness, ad setup
 * and finally the next screen. The flags paramsReady, showWhenReady and noticeShown link the two
 * callbacks: whichever arrives second triggers showNoticeDialog, and noticeShown lets the dialog
 * run only once. After the dialog, calls go in order: checkPhonePermission (only when init
 * permission is required), waitForOaid, initAds, openNextPage. Both timers poll shared readiness
 * flags and fall back to moving on when they run out.
 */
package com.raldator.timereminder_android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.timereminder_android.app.app;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.AdConfig;
import com.raldator.timereminder_android.util.AdUtil;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DialogClickInterface;
import com.raldator.timereminder_android.util.NoticeUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.BFYMethodListener;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    public FrameLayout container;

    /**
     * Polls every 500 ms for up to 8 s while waiting for app config; it is cleared once it fires
     * and is cancelled in onDestroy.
     */
    public CountDownTimer oaidTimer;
    /**
     * Polls every 500 ms for up to 10 s for the ad SDK; it is cleared once the splash ad is shown
     * and is cancelled in onDestroy.
     */
    public CountDownTimer adTimer;
    /**
     * Set by the initDaHangHaiParams callback; read by the getTenseCity callback to decide whether
     * to show the dialog now.
     */
    public boolean paramsReady;
    /**
     * Set when the getTenseCity callback arrives before params are ready, so the params callback
     * shows the dialog later.
     */
    public boolean showWhenReady;
    public boolean noticeShown;
    /**
     * Asked for together under request code 1315, but onRequestPermissionsResult only checks
     * READ_PHONE_STATE when setting PhoneState.
     */
    public final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(getWindow());

        // The two callbacks below may arrive in either order. Each checks the other's flag, so the
        // dialog opens after both have fired.
        CommonUtil.initDaHangHaiParams((res) -> {
            paramsReady = true;
            if (showWhenReady) runOnUiThread(this::showNoticeDialog);
        });
        // Both callbacks post to runOnUiThread, because showNoticeDialog opens a dialog and they
        // may run off the UI thread.
        BFYMethod.getTenseCity("YOUR_BFY_APP_ID", "YOUR_BFY_APP_KEY", "yingyongbao", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean tense, boolean task, String hideConfig, String templateId) {
                if (paramsReady)
                    runOnUiThread(SplashActivity.this::showNoticeDialog);
                else showWhenReady = true;
            }
        });
    }

    public final void showNoticeDialog() {
        // A null container means the bindings are gone. noticeShown stops a second call, for
        // example if both callbacks see the other flag set.
        if (container == null || noticeShown) return;
        noticeShown = true;
        // Only the exact string "true" turns this on; a missing key gives "", which is false.
        app.getAppInstance().applyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        String version_code = PreferenceUtil.getString("app_version", "");
        // The dialog is skipped only when the stored app_version equals the version name, so the first
        // launch, or a change in that value, shows it again.
        if (!TextUtils.isEmpty(version_code) && version_code.equals(AppUtils.getAppVersionName())) {
            app.getAppInstance().initAds();
            waitForOaid();
        } else {
            NoticeUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    app.getAppInstance().initAds();
                    // Stores the current version name, so the dialog is skipped on later launches
                    // of the same version.
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    if (!app.getAppInstance().applyInitPermission) {
                        // Without the permission step, PhoneState is forced to false, which
                        // initAds then passes to BFYMethod.setPhoneState.
                        PreferenceUtil.put("PhoneState", false);
                        waitForOaid();
                    } else checkPhonePermission();
                }

                @Override
                public void onRefused() {
                    finish();
                }
            });
        }
    }

    public final void checkPhonePermission() {
        // If every permission is already granted, no request is made and the flow goes straight
        // on. Otherwise it resumes in onRequestPermissionsResult.
        if (!NoticeUtil.checkPermission(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            waitForOaid();
        }
    }

    /**
     * 等待获取oaid
     */
    public final void waitForOaid() {
        if (app.getAppInstance().configReady) {
            initAds();
        } else {
            // Example: if configReady turns true on the tick at about 1.5 s, initAds runs then and
            // the timer is cancelled. If it never turns true, onFinish runs at 8 s.
            oaidTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (app.getAppInstance().configReady) {
                        // The null check stops a tick that is already queued from calling initAds
                        // again after the timer has been cancelled.
                        if (oaidTimer != null) {
                            initAds();
                            oaidTimer.cancel();
                        }
                        oaidTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    SPStaticUtils.put("oaid_", "error");
                    // Forces readiness after the 8 s timeout, so later steps don't wait and the
                    // flow goes on, with "error" saved as the oaid.
                    app.getAppInstance().configReady = true;
                    initAds();
                }
            };
            oaidTimer.start();
        }
    }

    /**
     * 初始化广告
     */
    public final void initAds() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        // PhoneState is true only if the phone-state permission was granted on some path. It
        // defaults to false.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        if (CommonUtil.isShowAd()) {
            // Moves on early once the ad SDK reports it is initialised. If that doesn't happen
            // within 10 s, onFinish opens the next page without an ad.
            adTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (adTimer != null) {
                            // VIP status, or a true tense-city result, is passed to showSplashAd.
                            boolean isVIP = CommonUtil.isVip() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(SplashActivity.this, container, isVIP, new AdConfig.SplashCallBack() {
                                        @Override
                                        public void skipNextPager() {
                                            openNextPage();
                                        }
                                    });
                                }
                            });
                            adTimer.cancel();
                        }
                        adTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    openNextPage();
                }
            };
            adTimer.start();
        } else {
            // When ads are off, the splash stays visible for a fixed 1 s.
            new Handler().postDelayed(this::openNextPage, 1000);
        }
    }

    /**
     * 跳转到下一个页面
     */
    public final void openNextPage() {
        // Does nothing when ActivityUtils.getTopActivity() returns a MainActivity.
        if (ActivityUtils.getTopActivity() instanceof MainActivity) return;
        Intent intent;
        // Routing: no birthday chosen goes to SelectBirthdayActivity. No saved password goes to
        // MainActivity. A password with password_open, which defaults to true, goes to
        // InputPasswordActivity. A password with password_open false goes to MainActivity.
        if (PreferenceUtil.getBoolean("select_birthday", false)) {
            if (PreferenceUtil.getString("password", "").equals("")) {
                intent = new Intent(this, MainActivity.class);
            } else {
                if (PreferenceUtil.getBoolean("password_open", true)) {
                    intent = new Intent(SplashActivity.this, InputPasswordActivity.class).putExtra("isMainRunning", false);
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
            }
        } else {
            intent = new Intent(this, SelectBirthdayActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timer left running would open the next page from this closed screen.
        if (oaidTimer != null) oaidTimer.cancel();
        if (adTimer != null) adTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so Activity's own onKeyDown handling
        // does not run on this screen.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null container means the bindings were cleared, so the flow should not go on.
        if (null == container) {
            return;
        }
        if (permissions.length == 0) {
            // 如果请求被取消，则结果数组为空
            return;
        }

        switch (requestCode) {
            case 1315:
                // The flow goes on to waitForOaid whether or not permission was granted. If it was
                // denied, PhoneState keeps its earlier stored value.
                if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    PreferenceUtil.put("PhoneState", true);
                }
                waitForOaid();
                break;
            default:
                break;
        }
    }
}
