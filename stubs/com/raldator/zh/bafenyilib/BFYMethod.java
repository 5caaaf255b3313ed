// Stand-in for the maker SDK's entry points: no server; links, score, share and update are ordinary intents.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethod {
    private static boolean phoneState;

    // No config server: answers at once with what BFYConfig holds.
    public static void getTenseCity(String appId, String appKey, String channel, BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(BFYConfig.getTenseCity(), false, "", "");
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    // No statistics server to report to.
    public static void report(Activity activity, String data) {
        Log.i("BFYMethod", "report: phoneState=" + phoneState + " " + data);
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(type.url)));
    }

    public static void score(Activity activity) {
        start(activity, marketIntent(activity));
    }

    public static void updateApk(Activity activity) {
        start(activity, marketIntent(activity));
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                        + " market://details?id=" + activity.getPackageName());
        start(activity, Intent.createChooser(send, null));
    }

    private static Intent marketIntent(Activity activity) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("BFYMethod", "no app for " + intent);
        }
    }
}
