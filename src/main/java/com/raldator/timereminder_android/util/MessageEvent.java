/*
 * Wraps one int code in an event object; the constants here are the codes, 0 to 16 with no value
 * repeated, and the constructor accepts any int without checking it against them.
 */
package com.raldator.timereminder_android.util;

public class MessageEvent {
    public static final int selfIcon = 0;
    public static final int UpdateDay = 9;
    public static final int UpdateDayEVent = 10;
    public static final int UpdateSetting = 11;
    public static final int UpdatePro = 12;//内购

    public static final int UpdateLife = 1;
    public static final int UpdateLifeEVent = 2;
    public static final int UpdateYear = 3;
    public static final int UpdateYearEVent = 4;
    public static final int UpdateMonth = 5;
    public static final int UpdateMonthEVent = 6;
    public static final int UpdateWeek = 7;
    public static final int UpdateWeekEVent = 8;
    public static final int Shake = 13;
    public static final int detail = 14;//详情页
    public static final int password = 15;//密码页
    public static final int point = 16;

    /**
     * Public and mutable, so a receiver can read it through the field or through getMessage.
     */
    public int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
