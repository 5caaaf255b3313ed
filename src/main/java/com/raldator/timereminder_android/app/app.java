/*
 * Application entry point that initialises the utility library, Realm and the BFY configuration,
 * then watches activity starts and stops to show the password screen when the app comes back from
 * the background. initSdk sets configReady once the configuration has received an OAID or a cached
 * value, and until then no password prompt is shown. The lifecycle callbacks share
 * activeActivityCount, isBackground and lastTimeMillis. The stop handler marks the app
 * backgrounded and stamps the time, and the start handler uses that stamp through isWithinDebounce
 * to ignore returns within 700 ms.
 */
package com.raldator.timereminder_android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.timereminder_android.InputLastPasswordActivity;
import com.raldator.timereminder_android.InputPasswordActivity;
import com.raldator.timereminder_android.SplashActivity;
import com.raldator.timereminder_android.UpdatePasswordActivity;
import com.raldator.timereminder_android.UpdatePasswordTwoActivity;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DataRealmMigration;
import com.raldator.timereminder_android.util.DemoHelper2;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lky.toucheffectsmodule.TouchEffectsManager;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class app extends Application {
    public static app instance = null;
    public static boolean hasNewUpdate = false;

    //这里设置自定义触摸动画
    static {
        // Runs once when the class loads, before onCreate, setting a scale touch effect for all
        // view types and NONE as the list type.
        TouchEffectsManager.build(TouchEffectsWholeType.SCALE)
                .addViewType("ALL")
                .setListWholeType(TouchEffectsWholeType.NONE);
    }

    public boolean applyInitPermission = false;

    /**
     * Device OAID, or "error" when lookup failed; mirrored in the "oaid_" preference so later
     * launches skip the lookup.
     */
    public String oaid = "";
    /**
     * False until initSdk has called BFYConfig.init with an OAID or a cached value; while false,
     * returning to the foreground shows no password screen.
     */
    public boolean configReady = false;

    public int activeActivityCount = 0;//活动 Activity 的计数器
    public boolean isBackground = false;//应用是否进入后台
    /**
     * Also stamped when the app goes to the background, so the 700 ms window starts there.
     */
    public long lastTimeMillis = 0;//防抖

    public static app getInstance() {
        return instance;
    }

    public static app getAppInstance() {
        return instance;
    }

    public void initAds() {
        // An empty cached OAID or the failure marker "error" is not passed to the ad SDK.
        String oaid_value = SPStaticUtils.getString("oaid_", "");
        if (!TextUtils.isEmpty(oaid_value) && !oaid_value.equals("error")) {
            BFYAdMethod.setOAID(oaid_value); //OAID合法则传入，不合法不传入
        }
        boolean isRequestEnabled = false;
        //是否传递隐私信息给广告的总配置
        if (BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true")) {
            isRequestEnabled = true;
        }
        BFYAdMethod.setIsRequestAndroidId(isRequestEnabled);
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_" + "android", true, CommonUtil.getLocationAdJson(), false);
    }

    public final boolean isWithinDebounce(int debounce) {
        long currentTime = System.currentTimeMillis();
        // Example: background at 10,000 ms and return at 10,500 gives 500 < 700, so true and the
        // prompt is skipped; a return at 11,000 gives 1,000, so lastTimeMillis becomes 11,000 and
        // false is returned.
        if (currentTime - lastTimeMillis < debounce) { // 如果距离上一次检查时间小于防抖时间，则返回true
            return true;
        } else { // 如果距离上一次检查时间大于等于防抖时间，则更新上一次检查时间并返回false
            lastTimeMillis = currentTime;
            return false;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 监听界面切换 弹出密码界面
     */
    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activeActivityCount++;//增加活动 Activity 的计数。
                //只有在计数器的值从 0 变为 1 且应用仍处于后台状态时，才执行相关代码。
                if (activeActivityCount == 1 && isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    isBackground = false;

                    if (!configReady) {//配置未初始化完成的时候不弹窗
                        return;
                    }

                    //防抖
                    if (isWithinDebounce(700)) {
                        return;
                    }

                    //启动页还有密码输入界面不执行
                    if (activity instanceof SplashActivity || activity instanceof InputPasswordActivity) {
                        return;
                    }

                    //没有设置密码的时候不执行
                    if (PreferenceUtil.getString("password", "").equals("")) {
                        return;
                    }

                    // Only BFYBaseActivity screens get the prompt; the new Handler uses the main
                    // looper because lifecycle callbacks run on the main thread.
                    if (activity instanceof BFYBaseActivity) {
                        //延迟100ms
                        new Handler().postDelayed(() -> {
                            // Rechecked after the delay because the screen may have started
                            // finishing meanwhile; password_open defaults to true, so the lock is
                            // on unless turned off.
                            if (!activity.isFinishing() && PreferenceUtil.getBoolean("password_open", true)) {
                                activity.startActivity(new Intent(activity, InputPasswordActivity.class).putExtra("isMainRunning", true));
                            }
                            // These password screens are finished even when the password screen
                            // was not started above.
                            if (activity instanceof InputLastPasswordActivity || activity instanceof UpdatePasswordActivity || activity instanceof UpdatePasswordTwoActivity) {
                                activity.finish();
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activeActivityCount--;//减少活动 Activity 的计数。
                //只有在计数器的值变为 0 且应用尚未被设置为后台状态时，才执行相关代码。
                if (activeActivityCount <= 0 && !isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    isBackground = true;
                    lastTimeMillis = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * 初始化SDK配置
     */
    public final void initSdk() {
        //先取出缓存的oaid，有值直接配置sdk，否则获取oaid
        String oaid_value = SPStaticUtils.getString("oaid_", "");
        // No cached OAID: configure without one now, then fetch device ids and configure again
        // with the result.
        if (oaid_value.equals("")) {
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID",
                    "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                    "yingyongbao", instance);
            new DemoHelper2(new DemoHelper2.AppIdsUpdater() {
                @Override
                public void OnFaild(@NonNull String errorMsg) {
                    // Storing "error" makes later launches take the cached branch instead of
                    // retrying; initAds ignores this value.
                    oaid = "error";
                    SPStaticUtils.put("oaid_", oaid);
                    // BFYConfig.init and configReady are posted to the main looper so they run on
                    // the main thread whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID",
                                "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                                "yingyongbao", oaid, app.getInstance());
                        configReady = true;//初始化完成
                    });
                }

                @Override
                public void OnIdsAvalid(@NonNull String ids) {
                    SPStaticUtils.put("oaid_", ids);
                    oaid = ids;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID",
                                "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                                "yingyongbao", oaid, app.getInstance());
                        configReady = true;//初始化完成
                    });
                }
            }).getDeviceIds(this);
        } else {
            // The cached value, which may be "error", is used as is, and configuration counts as
            // ready at once.
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID",
                    "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                    "yingyongbao", SPStaticUtils.getString("oaid_", ""), instance);
            configReady = true;//初始化完成
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcodex inits itself from a provider in its own manifest, which this build doesn't merge
        Utils.init(this);
        // Set before initSdk, whose calls read instance and app.getInstance().
        instance = this;
        BFYConfig.setApp(this);

        // Initializes Realm
        Realm.init(this);

        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // Realm calls DataRealmMigration when an existing database file has an older schema
        // version than 0.
        configBuilder.schemaVersion(0).migration(new DataRealmMigration());
        Realm.setDefaultConfiguration(configBuilder.build());

        initSdk();

        registerLifecycleCallbacks();
    }
}
