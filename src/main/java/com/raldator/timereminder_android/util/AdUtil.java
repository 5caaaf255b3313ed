/*
 * Shows banner and splash ads through BFYAdMethod, with the ad server and ad JSON read from
 * BFYConfig. The banner's container and close button stay hidden until the ad library reports the
 * ad as shown. VIP users and users who closed the banner (true stored under the given key) get no
 * banner. The splash ad passes only its skip-to-next-page event on to the caller's callback.
 */
package com.raldator.timereminder_android.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class AdUtil {

    /**
     * 初始化并显示Banner广告
     * @param act 所在Activity
     * @param container 显示banner广告的容器
     * @param close 关闭banner广告的按钮
     */
    public static void showBannerAd(Activity act, final ViewGroup container, final View close, final String key) {
        // Hidden first, so nothing blank is visible while the ad loads or when the method returns
        // early below.
        container.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
        // key names the preference that records whether this banner was closed; a missing value
        // reads as false, so the banner is shown.
        if (CommonUtil.isVip() || PreferenceUtil.getBoolean(key, false)){
            return;
        }
        // The close button hides both views and writes true under key, so the banner stays closed.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtil.put(key,true);
                container.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        });

        // The container is handed to the ad library, which fills it; visibility is switched only
        // from the callbacks below.
        BFYAdMethod.showBannerAd(act,true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), container, new BannerAdCallback() {
            @Override
            public void onShow() {
                container.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                // When the ad hides itself, both views are hidden and false is written under key.
                PreferenceUtil.put(key,false);
                container.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示开屏广告
     */
    public static void showSplashAd(Activity act, ViewGroup adContainer, boolean isCanSkip, AdConfig.SplashCallBack splashCallBack) {
        // No splash ad is requested for an Activity that is already finishing.
        if (act.isFinishing()) {
            return;
        }
        // The splash layout is read from the "splashAd" config value, with "one" as the fallback.
        BFYAdMethod.showSplashAd(act, adContainer, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""),isCanSkip, BFYConfig.getOtherParamsForKey("splashAd","one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean isDsp) {

            }

            @Override
            public void OnError(boolean isTimeout, String msg, int dspCh) {

            }

            @Override
            public void OnClick() {

            }

            @Override
            public void skipNextPager() {
                // Show, error and click events are ignored; only this event reaches
                // splashCallBack, so splashCallBack must not be null.
                splashCallBack.skipNextPager();
            }
        });
    }
}
