// Stand-in for the ad SDK: keeps its settings and never shows an ad; each show call reports that on the main looper.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    private static final String NO_AD = "no ad";
    private static boolean initialized, requestAndroidId;
    private static String oaid = "", appTag, adJson;

    public static void setOAID(String id) {
        oaid = id;
    }

    public static void setIsRequestAndroidId(boolean request) {
        requestAndroidId = request;
    }

    public static void initAd(Context context, String tag, boolean isLocal, String json, boolean debug) {
        appTag = tag;
        adJson = json;
        initialized = true;
    }

    public static boolean isNotInitAd() {
        return !initialized;
    }

    public static boolean isTTInit() {
        return initialized;
    }

    // No ad: the error, then the skip that moves the app to its next page.
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String json, boolean isCanSkip,
                                    String splashMode, SplashAdCallBack callBack) {
        post(() -> {
            callBack.OnError(false, NO_AD, 0);
            callBack.skipNextPager();
        });
    }

    public static void showBannerAd(Activity activity, boolean show, String adServer, String json, ViewGroup container,
                                    BannerAdCallback callback) {
        post(callback::onHide);
    }

    public static void showRewardVideoAd(Activity activity, boolean show, String adServer, String json, RewardVideoAdCallBack callBack) {
        post(() -> callBack.onErrorRewardVideo(false, "", 0, false));
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String json, FullScreenVideoAdCallback callback) {
        post(() -> callback.error(false, NO_AD, 0));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
