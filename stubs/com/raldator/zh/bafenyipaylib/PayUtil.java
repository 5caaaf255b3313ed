// Stand-in for the maker's billing SDK: there is no store, so nothing is ever paid and onSuccess is never called.
package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class PayUtil {
    private static String goodId, goodName;

    public static void setGoodInfo(String id, String name) {
        goodId = id;
        goodName = name;
    }

    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret, String id,
                                         String name, String price, boolean check, PayListener.GetPayResult result) {
        setGoodInfo(id, name);
        unpaid("checkOrderForHome");
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        unpaid("restorePay");
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
        unpaid("pay " + price);
    }

    private static void unpaid(String call) {
        Log.i("PayUtil", call + ": " + goodId + " (" + goodName + ") not paid");
    }
}
