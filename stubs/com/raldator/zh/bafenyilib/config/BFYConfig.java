// Stand-in for the maker SDK's config: keeps what init is given; no config server, so remote params are the caller's defaults.
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;

public class BFYConfig {
    private static Application app;
    private static String appName, packageName, appId, appSecret, versionName, versionCode, channel, oaid = "";
    private static boolean tenseCity = false;

    public static void setApp(Application application) {
        app = application;
    }

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, Application application) {
        init(appName, packageName, appId, appSecret, versionName, versionCode, channel, "", application);
    }

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, String oaid, Application application) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.oaid = oaid;
        app = application;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    // No ad server is configured.
    public static String getAdServer() {
        return "";
    }

    public static boolean getTenseCity() {
        return tenseCity;
    }

    // No update server: the latest version is the installed one.
    public static String getUpdateVersion() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }
}
