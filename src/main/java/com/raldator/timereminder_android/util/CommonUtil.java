package com.raldator.timereminder_android.util;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shared helpers: date maths on "Y-M-D" strings, the pro state and small UI calls.
 */
public class CommonUtil {
    public static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public interface ParamsCallBack {
        void onResult(boolean ready);
    }

    // Lenient, so unpadded "Y-M-D" and a day past the month's end are both read.
    private static Date parse(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Unpadded "Y-M-D", the form the events store their days in (DayFragment compares with equals).
    public static String getDateAfter(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse("yyyy-MM-dd", date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-M-d").format(calendar.getTime());
    }

    public static String getDateBefore(String date, int days) {
        return getDateAfter(date, -days);
    }

    // Every day from start to end, both included, as "Y-M-D".
    public static List<String> getDays(String start, String end) {
        List<String> days = new ArrayList<>();
        String day = getDateAfter(start, 0);
        int count = getGapCount(start, end);
        for (int i = 0; i <= count; i++) {
            days.add(day);
            day = getDateAfter(day, 1);
        }
        return days;
    }

    // Whole days from start to end; negative when end is earlier.
    public static int getGapCount(String start, String end) {
        long gap = parse("yyyy-MM-dd", end).getTime() - parse("yyyy-MM-dd", start).getTime();
        return (int) Math.round(gap / (double) DateUtils.DAY_IN_MILLIS);
    }

    public static String isDateOneBiggerDate(String one, String two) {
        return compare(parse("yyyy-MM-dd", one), parse("yyyy-MM-dd", two));
    }

    public static String isDateOneBiggerDateThree(String one, String two) {
        return compare(parse("yyyy-MM-dd-HH-mm", one), parse("yyyy-MM-dd-HH-mm", two));
    }

    private static String compare(Date one, Date two) {
        int result = one.compareTo(two);
        return result > 0 ? "大于" : result < 0 ? "小于" : "等于";
    }

    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekTwo(String date) {
        return getWeek(parse("yyyy-MM-dd", date));
    }

    // The number in a wheel label such as "2024年" or "5月".
    public static int returnNumber(String text) {
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    // Pads one-digit numbers with a zero: "2024.5.1" gives "2024.05.01".
    public static String addMonthZero(String date) {
        return date.replaceAll("(?<!\\d)(\\d)(?!\\d)", "0$1");
    }

    public static String getPrice() {
        return BFYConfig.getOtherParamsForKey("price", "18");
    }

    public static String getOriginPrice() {
        return BFYConfig.getOtherParamsForKey("originPrice", "38");
    }

    // The pay and restore paths store "isPro".
    public static boolean isVip() {
        return PreferenceUtil.getBoolean("isPro", false);
    }

    public static boolean isShowAd() {
        return BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !isVip();
    }

    public static void showToast(Activity activity, String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }

    public static String getLocationAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    // BFYConfig holds its params already, so they are ready at once.
    public static void initDaHangHaiParams(ParamsCallBack callBack) {
        callBack.onResult(true);
    }
}
