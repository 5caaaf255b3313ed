package com.raldator.timereminder_android.util.calendarist.utils;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

public class CalendaristUtils {
    // 29 or 30 days in the (non-leap) lunar month.
    public static int daysOfMonth(int lunarYear, int lunarMonth) {
        return LunarMonth.fromYm(lunarYear, lunarMonth).getDayCount();
    }

    // The leap month of the lunar year, 0 when it has none.
    public static int leapMonth(int lunarYear) {
        return LunarYear.fromYear(lunarYear).getLeapMonth();
    }
}
