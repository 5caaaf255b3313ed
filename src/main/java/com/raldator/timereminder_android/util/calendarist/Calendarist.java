package com.raldator.timereminder_android.util.calendarist;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

/**
 * A lunar date (non-leap month) and its solar date, worked out by cn.6tail:lunar.
 */
public class Calendarist {
    public final Solar solar;

    public Calendarist(Solar solar) {
        this.solar = solar;
    }

    // A day 30 in a 29-day month is taken as the month's last day.
    public static Calendarist fromLunar(int lunarYear, int lunarMonth, int lunarDay) {
        int day = Math.min(lunarDay, LunarMonth.fromYm(lunarYear, lunarMonth).getDayCount());
        return new Calendarist(Lunar.fromYmd(lunarYear, lunarMonth, day).getSolar());
    }

    // getMonth() is 1-based.
    public Solar toSolar() {
        return solar;
    }
}
