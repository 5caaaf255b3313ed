/*
 * Turns reminder date text written with Chinese markers (年, 月, 日, 天, 点, 分, weekday and half-day
 * words) into dash-separated dates, measures the distance from the current clock, and maps preset
 * reminder names to image and color ids. Five families handle one-off, monthly, yearly (solar, or
 * lunar through Calendarist), weekly and daily reminders. Each family has a text form with a
 * before/after suffix, a bare magnitude form, and a form returning 累计 for a past target or 还剩
 * otherwise; within a family all three share one sign test, so they agree. The monthly and yearly
 * families first resolve the text through turnDateFormatMonth or turnDateFormatYear, which pick
 * the next upcoming occurrence when no year or month is supplied, while the weekly and daily
 * families do that resolution inline. No state is kept between calls; every method reads the
 * system clock and default time zone when invoked.
 */
package com.raldator.timereminder_android.util;

import com.raldator.timereminder_android.bean.IconBean;
import com.raldator.timereminder_android.util.calendarist.Calendarist;
import com.raldator.timereminder_android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description ：工具类
 */
public class TimerUtils {

    /**
     * 转换成天数
     */
    public static String getGapCount(String dateString) {
        // turnDateFormat turns Y年M月D日 into Y-M-D. Single-digit months and days still parse against
        // yyyy-MM-dd because dashes separate the fields.
        dateString = TimerUtils.turnDateFormat(dateString);
        // A new formatter on each call means no SimpleDateFormat instance is shared across
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            // The converted text must match yyyy-MM-dd. A ParseException is only printed, which
            // leaves date null for the setTime call below.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The target and today are both cut to local midnight, so the hour of the call never
        // changes the day count.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // The milliseconds from target to today are divided by 86,400,000 (one day) and truncated.
        // A target three days back gives 3, today gives 0, and a target five days ahead gives -5.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        // Zero falls to the else branch, so a target of today reads 0天后 rather than 0天前, matching
        // the 还剩 label that getGapCountGreatOrLess gives on the same day.
        if (days > 0) {
            // The same quotient is recomputed and is positive here, so a target three days back
            // yields 3天前.
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天前";
        } else {
            // Math.abs drops the sign of a future gap, so -5 becomes 5天后.
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天后";
        }
    }

    /**
     * Computes the same midnight-to-midnight day count as getGapCount but returns only its size as
     * text. A target three days past and one three days ahead both give 3; getGapCountGreatOrLess
     * applies the identical test when the direction is needed.
     */
    public static String getGapCountTwo(String dateString) {
        dateString = TimerUtils.turnDateFormat(dateString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // The sign tested here does not change the output, since both branches return the absolute
        // value.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "";
        } else {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "";
        }
    }

    /**
     * Only the direction of the day gap matters: a past date yields 累计, and today or a later date
     * yields 还剩.
     */
    public static String getGapCountGreatOrLess(String dateString) {
        dateString = TimerUtils.turnDateFormat(dateString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // The quotient is the same as in getGapCount, so the boundary matches: a gap of 0 days
        // counts as remaining.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return "累计";
        } else {
            return "还剩";
        }
    }

    /**
     * Monthly variant. dateString carries a day of month, and year is forwarded as
     * turnDateFormatMonth's yearMonth, which must be in yyyy-MM form or empty.
     */
    public static String getGapCountMonth(String dateString, String year) {
        // With an empty year, the day resolves to this month if it has not gone by and to next
        // month otherwise. The gap is therefore zero or future and the text always ends in 天后; a
        // supplied yearMonth can point into the past.
        dateString = turnDateFormatMonth(dateString, year);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            // A day beyond the month's length, such as 31 in a 30-day month, does not fail. The
            // formatter's default lenient parsing rolls it into the following month.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Day count computed exactly as in getGapCount: today minus target, both at midnight,
        // divided by 86,400,000.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天前";
        } else {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天后";
        }
    }

    /**
     * Magnitude-only form of getGapCountMonth. With an empty year the result is the number of days
     * until the next occurrence of that day of month, for example 0 when the day is today.
     */
    public static String getGapCountMonthTwo(String dateString, String year) {
        dateString = turnDateFormatMonth(dateString, year);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Both branches return the same absolute text.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "";
        } else {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "";
        }
    }

    /**
     * Direction label for the monthly case. An empty year never resolves to a past day, so such a
     * call always yields 还剩.
     */
    public static String getGapCountMonthGreatAndLess(String dateString, String year) {
        dateString = turnDateFormatMonth(dateString, year);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // The count is positive only when a supplied yearMonth places the day before today.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return "累计";
        } else {
            return "还剩";
        }
    }

    /**
     * Yearly variant: lunarCalendar is passed on to turnDateFormatYear, and nextYear and
     * currentYear are forwarded unchanged.
     */
    public static String getGapCountYear(String dateString, boolean lunarCalendar, String nextYear, String currentYear) {
        // turnDateFormatYear converts solar text, or a lunar M-D pair, to a solar Y-M-D. With 每 it
        // moves to next year once this year's date has passed, so repeating reminders count
        // forward.
        dateString = turnDateFormatYear(dateString, lunarCalendar, nextYear, currentYear);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            // Lunar results are built from toSolar() fields without padding, for example Y-2-9,
            // which yyyy-MM-dd still accepts.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Past targets give a positive count and the 天前 suffix, so a fixed non-repeating date that
        // has passed shows how long ago it was.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天前";
        } else {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天后";
        }
    }

    /**
     * Magnitude-only yearly form: the absolute number of whole days between today and the resolved
     * date, whichever side of today it lies on.
     */
    public static String getGapCountYearTwo(String dateString, boolean lunarCalendar, String nextYear, String currentYear) {
        dateString = turnDateFormatYear(dateString, lunarCalendar, nextYear, currentYear);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "";
        } else {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "";
        }
    }

    /**
     * Yearly direction label: 累计 when the resolved date is before today, 还剩 when it is today or
     * later. Repeating solar 每 dates always resolve to today or later, so they always yield 还剩.
     */
    public static String getGapCountYearGreatAndLess(String dateString, boolean lunarCalendar, String nextYear, String currentYear) {
        dateString = turnDateFormatYear(dateString, lunarCalendar, nextYear, currentYear);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24));
        if (days > 0) {
            return "累计";
        } else {
            return "还剩";
        }
    }

    /**
     * Weekly variant. dateString names a weekday (周一 to 周六; anything else counts as index 6) and a
     * half-day word. A non-empty yearMonth is a yyyy-MM-dd date that replaces the weekday lookup.
     */
    public static String getGapCountWeek(String dateString, String yearMonth) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
        // Current hour on the 24-hour clock, compared below with the reminder hour.
        int currentHour = Integer.parseInt(sdfHour.format(new Date()));
        int currentMin = Integer.parseInt(sdfMin.format(new Date()));
        // Reminder hours are fixed: 上午 gives 9, 下午 gives 14, and any other text gives 19.
        int hour = 9;
        if (dateString.contains("上午")) {
            hour = 9;
        } else if (dateString.contains("下午")) {
            hour = 14;
        } else {
            hour = 19;
        }
        // An empty yearMonth means the next occurrence of the weekday is computed from today.
        if (yearMonth.equals("")) {
            // The arithmetic treats DialogUtil.chooseWeek() as today's position on chooseWeek's
            // Monday=0 to Sunday=6 scale, so gap is how many days the target weekday lies behind
            // today.
            int gap = DialogUtil.chooseWeek() - chooseWeek(dateString);
            // A weekday already passed this week moves to next week. With today Thursday (3) and
            // target Tuesday (1), gap is 2 and the date is 7 - 2 = 5 days ahead.
            if (gap > 0) {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 7 - gap);
            } else if (gap == 0) {
                if (hour <= currentHour) {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 7);
                } else {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), -gap);
                }
            } else {
                // A weekday later this week lies -gap days ahead. With today Tuesday (1) and
                // target Friday (4), gap is -3, giving 3 days.
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), -gap);
            }
        }
        String day = yearMonth;
        // The hour and a zero minute are appended to the date, as in ...-14-0, to match
        // yyyy-MM-dd-HH-mm.
        dateString = day + "-" + hour + "-0";
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            // The result of CommonUtil.getDateAfter, or the supplied yearMonth, must be in
            // yyyy-MM-dd form for this parse to succeed.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Minutes are cleared on both sides, so the current time counts from the top of its hour:
        // at 13:45, now is taken as 13:00.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Although named days, this holds whole hours: the millisecond difference divided by
        // 3,600,000.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600));
        if (days > 0) {
            // Output is whole days plus leftover hours. A gap of 50 hours splits into 50 / 24 = 2
            // days and 50 % 24 = 2 hours, giving 2天2时前 when past.
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天" + Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600) % 24)) + "时前";
        } else {
            // For a target ahead of now both parts are negative and Math.abs flips them, so -50
            // hours reads 2天2时后. A gap of zero also lands here, as 0天0时后.
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24))) + "天" + Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600) % 24)) + "时后";
        }
    }

    /**
     * Hour-count form of the weekly gap, returning the absolute number of whole hours. The target
     * is resolved the same way as in getGapCountWeek.
     */
    public static String getGapCountWeekTwo(String dateString, String yearMonth) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
        int currentHour = Integer.parseInt(sdfHour.format(new Date()));
        int currentMin = Integer.parseInt(sdfMin.format(new Date()));
        int hour = 9;
        if (dateString.contains("上午")) {
            hour = 9;
        } else if (dateString.contains("下午")) {
            hour = 14;
        } else {
            hour = 19;
        }
        if (yearMonth.equals("")) {
            int gap = DialogUtil.chooseWeek() - chooseWeek(dateString);
            if (gap > 0) {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 7 - gap);
            } else if (gap == 0) {
                if (hour <= currentHour) {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 7);
                } else {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), -gap);
                }
            } else {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), -gap);
            }
        }
        String day = yearMonth;
        dateString = day + "-" + hour + "-0";
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only seconds and milliseconds are cleared here, so the current minutes count. At 13:45
        // with a 14:00 reminder the gap is 15 minutes and the result is 0, whereas getGapCountWeek
        // reports 0天1时后 for the same moment.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600));
        if (days > 0) {
            // Hours are truncated toward zero, then made positive, so 2 hours 59 minutes on either
            // side gives 2.
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600))) + "";
        } else {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600))) + "";
        }
    }

    /**
     * Weekly direction label. With an empty yearMonth the resolved reminder is never earlier than
     * now, so only a supplied date can produce 累计.
     */
    public static String getGapCountWeekGreatAndLess(String dateString, String yearMonth) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
        SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
        int currentHour = Integer.parseInt(sdfHour.format(new Date()));
        int currentMin = Integer.parseInt(sdfMin.format(new Date()));
        int hour = 9;
        if (dateString.contains("上午")) {
            hour = 9;
        } else if (dateString.contains("下午")) {
            hour = 14;
        } else {
            hour = 19;
        }
        if (yearMonth.equals("")) {
            int gap = DialogUtil.chooseWeek() - chooseWeek(dateString);
            if (gap > 0) {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 7 - gap);
            } else if (gap == 0) {
                if (hour <= currentHour) {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 7);
                } else {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), -gap);
                }
            } else {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), -gap);
            }
        }
        String day = yearMonth;
        dateString = day + "-" + hour + "-0";
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Hours truncate toward zero, so a target less than an hour in the past gives 0 and is
        // still labelled 还剩.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600));
        if (days > 0) {
            return "累计";
        } else {
            return "还剩";
        }
    }

    /**
     * Daily variant. dateString holds an hour and minute marked with 点 and 分 after a 天. A
     * non-empty yearMonth is a yyyy-MM-dd date used instead of today or tomorrow.
     */
    public static String getGapCountDay(String dateString, String yearMonth) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        // Markers become dashes, so text such as X天8点30分 turns into X-8-30-. String.split drops
        // the trailing empty piece, leaving split[1] as the hour and split[2] as the minute;
        // whatever precedes 天 is ignored.
        dateString = dateString.replace("天", "-").replace("点", "-").replace("分", "-");
        String[] split = dateString.split("-");
        if (yearMonth.equals("")) {
            SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
            SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
            int currentHour = Integer.parseInt(sdfHour.format(new Date()));
            int currentMin = Integer.parseInt(sdfMin.format(new Date()));
            // The reminder rolls to tomorrow when its time of day has already passed. At 9:10 a
            // reminder for 8:30 goes to tomorrow, while at exactly 8:30 it stays today with a gap
            // of zero.
            if (currentHour > Integer.parseInt(split[1])) {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 1) + "-" + split[1] + "-" + split[2];
            } else if (currentHour == Integer.parseInt(split[1])) {
                if (currentMin > Integer.parseInt(split[2])) {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 1) + "-" + split[1] + "-" + split[2];
                } else {
                    yearMonth = sdfDay.format(new Date()) + "-" + split[1] + "-" + split[2];
                }
            } else {
                yearMonth = sdfDay.format(new Date()) + "-" + split[1] + "-" + split[2];
            }
        } else {
            // A supplied date just gets the hour and minute appended, with no check that the
            // moment lies ahead.
            yearMonth = yearMonth + "-" + split[1] + "-" + split[2];
        }
        final String day = yearMonth;
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            // The built text, a date followed by -hour-minute, is parsed with minute precision.
            date = sdf.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Seconds and milliseconds are cleared on both sides, so the gap is a whole number of
        // minutes.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // Here days holds minutes: the millisecond difference divided by 60,000.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60));
        if (days > 0) {
            // Minutes split into hours and leftover minutes, with no day part. A target 150
            // minutes past reads 2时30分前, and one 1,500 minutes past reads 25时0分前.
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60))) / 60 + "时" + Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60))) % 60 + "分前";
        } else {
            // Future gaps are made positive, so -150 minutes reads 2时30分后. A gap of 0 also lands
            // here, as 0时0分后.
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60))) / 60 + "时" + Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60))) % 60 + "分后";
        }
    }

    /**
     * Minute-count form of the daily gap, returning the absolute number of minutes. A reminder at
     * 8:30 checked at 9:10 resolves to tomorrow and gives 1,400.
     */
    public static String getGapCountDayTwo(String dateString, String yearMonth) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        dateString = dateString.replace("天", "-").replace("点", "-").replace("分", "-");
        String[] split = dateString.split("-");
        if (yearMonth.equals("")) {
            SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
            SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
            int currentHour = Integer.parseInt(sdfHour.format(new Date()));
            int currentMin = Integer.parseInt(sdfMin.format(new Date()));
            if (currentHour > Integer.parseInt(split[1])) {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 1) + "-" + split[1] + "-" + split[2];
            } else if (currentHour == Integer.parseInt(split[1])) {
                if (currentMin > Integer.parseInt(split[2])) {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 1) + "-" + split[1] + "-" + split[2];
                } else {
                    yearMonth = sdfDay.format(new Date()) + "-" + split[1] + "-" + split[2];
                }
            } else {
                yearMonth = sdfDay.format(new Date()) + "-" + split[1] + "-" + split[2];
            }
        } else {
            yearMonth = yearMonth + "-" + split[1] + "-" + split[2];
        }
        final String day = yearMonth;
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60));
        if (days > 0) {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60))) + "";
        } else {
            return Math.abs((int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60))) + "";
        }
    }

    /**
     * Daily direction label. With an empty yearMonth the reminder resolves to now or later and so
     * yields 还剩, while a supplied date can give 累计.
     */
    public static String getGapCountDayGreatAndLess(String dateString, String yearMonth) {
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        dateString = dateString.replace("天", "-").replace("点", "-").replace("分", "-");
        String[] split = dateString.split("-");
        if (yearMonth.equals("")) {
            SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
            SimpleDateFormat sdfMin = new SimpleDateFormat("mm");
            int currentHour = Integer.parseInt(sdfHour.format(new Date()));
            int currentMin = Integer.parseInt(sdfMin.format(new Date()));
            if (currentHour > Integer.parseInt(split[1])) {
                yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 1) + "-" + split[1] + "-" + split[2];
            } else if (currentHour == Integer.parseInt(split[1])) {
                if (currentMin > Integer.parseInt(split[2])) {
                    yearMonth = CommonUtil.getDateAfter(sdfDay.format(new Date()), 1) + "-" + split[1] + "-" + split[2];
                } else {
                    yearMonth = sdfDay.format(new Date()) + "-" + split[1] + "-" + split[2];
                }
            } else {
                yearMonth = sdfDay.format(new Date()) + "-" + split[1] + "-" + split[2];
            }
        } else {
            yearMonth = yearMonth + "-" + split[1] + "-" + split[2];
        }
        final String day = yearMonth;
        Date today = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(today);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // A gap of exactly zero minutes, during the reminder's own minute, counts as remaining.
        int days = (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000 * 60));
        if (days > 0) {
            return "累计";
        } else {
            return "还剩";
        }
    }

    /**
     * 转化日期方法
     */
    public static String turnDateFormat(String dateString) {
        // Markers are swapped for separators: Y年M月D日 becomes Y-M-D without zero padding, and text
        // without the markers passes through unchanged.
        dateString = dateString.replace("年", "-");
        dateString = dateString.replace("月", "-");
        dateString = dateString.replace("日", "");
        return dateString;
    }

    /**
     * Resolves a day of month to a full Y-M-D, taking the piece after 月 as the day. With an empty
     * yearMonth, the current or next month is chosen so the date is never before today.
     */
    public static String turnDateFormatMonth(String dateString, String yearMonth) {
        // The yyyy-MM pattern gives the current year and two-digit month, which nextDay splits
        // apart below.
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM");
        int currentDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
        dateString = dateString.replace("月", "-");
        dateString = dateString.replace("日", "");
        String[] split = dateString.split("-");
        if (yearMonth.equals("")) {
            // Only days strictly earlier than today move on to next month; a day equal to today
            // stays in the current month with a gap of zero. With today the 20th, day 15 goes to
            // next month and day 20 stays.
            if (Integer.parseInt(split[1]) < currentDay) {
                String next = sdfDay.format(new Date());
                String[] nextDay = next.split("-");
                // December wraps to month 1 of the following year.
                if (Integer.parseInt(nextDay[1]) == 12) {
                    dateString = (Integer.parseInt(nextDay[0]) + 1) + "-1-" + split[1];
                } else {
                    // The month is incremented as a number without padding, so 06 becomes 7, which
                    // the later yyyy-MM-dd parse accepts.
                    dateString = nextDay[0] + "-" + (Integer.parseInt(nextDay[1]) + 1) + "-" + split[1];
                }
            } else {
                dateString = sdfDay.format(new Date()) + "-" + split[1];
            }
        } else {
            // A supplied yearMonth is used as given and expected in yyyy-MM form; it is not
            // compared with today.
            dateString = yearMonth + "-" + split[1];
        }
        return dateString;
    }

    /**
     * Produces a solar date for a yearly reminder, with the lunarCalendar flag choosing the
     * branch. Lunar input is an M-D pair converted through Calendarist; solar input keeps its
     * 年/月/日 markers until the final replacements.
     */
    public static String turnDateFormatYear(String dateString, boolean lunarCalendar, String nextYear, String currentYear) {
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        // currentYear2 is today's year as a number, separate from the currentYear parameter, which
        // is text supplied by the caller.
        int currentYear2 = Integer.parseInt(sdfYear.format(new Date()));
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        int currentMonth = Integer.parseInt(sdfMonth.format(new Date()));
        SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
        int currentDay = Integer.parseInt(sdfDay.format(new Date()));
        if (lunarCalendar) {
            // split1[0] is passed to Calendarist.fromLunar as the lunar month and split1[1] as the
            // lunar day, after the year.
            String[] split1 = dateString.split("-");
            // For lunar dates the repeat marker 每 is looked for in nextYear, not in dateString.
            if (nextYear.contains("每")) {
                Calendarist fromLunar = Calendarist.fromLunar(Integer.parseInt(sdfYear.format(new Date())), Integer.parseInt(split1[0]), Integer.parseInt(split1[1]));
                // This keeps this year's solar date only when it is today or later. A date in the
                // next solar year (a late lunar month falling in January or February) or in a later
                // month passes outright, and the current month passes only if the day has not gone by.
                // With today the 20th of month 6, a result of 6/25 or 7/1 is kept, while 6/10 or
                // 5/30 moves on to the next year's conversion.
                if (fromLunar.toSolar().getYear() > currentYear2 || fromLunar.toSolar().getMonth() >= currentMonth && (fromLunar.toSolar().getMonth() != currentMonth || fromLunar.toSolar().getDay() >= currentDay)) {
                    // toSolar() is called again for each field, and the fields are joined without
                    // padding.
                    dateString = fromLunar.toSolar().getYear() + "-" + fromLunar.toSolar().getMonth() + "-" + fromLunar.toSolar().getDay();
                } else {
                    // Repeats the conversion with the lunar year one higher, using the same lunar
                    // month and day.
                    Calendarist fromLunar1 = Calendarist.fromLunar(Integer.parseInt(sdfYear.format(new Date())) + 1, Integer.parseInt(split1[0]), Integer.parseInt(split1[1]));
                    dateString = fromLunar1.toSolar().getYear() + "-" + fromLunar1.toSolar().getMonth() + "-" + fromLunar1.toSolar().getDay();
                }
            } else {
                // A non-repeating lunar date uses the caller's currentYear text as the lunar year
                // and is not compared with today, so it may resolve into the past.
                Calendarist fromLunar = Calendarist.fromLunar(Integer.parseInt(currentYear), Integer.parseInt(split1[0]), Integer.parseInt(split1[1]));
                dateString = fromLunar.toSolar().getYear() + "-" + fromLunar.toSolar().getMonth() + "-" + fromLunar.toSolar().getDay();
            }
        } else {
            // For solar dates the repeat marker 每 is looked for in dateString itself.
            if (dateString.contains("每")) {
                // 每 is replaced by this year and the markers by dashes, so 每6月25日 becomes Y-6-25
                // for the comparison below.
                String thisYearDate = dateString.replace("每", sdfYear.format(new Date())).replace("年", "-").replace("月", "-").replace("日", "");
                String[] split = thisYearDate.split("-");
                // Same rule as the lunar check, without the year test: a later month passes, and
                // the current month passes only if the day is today or later. With today the 3rd
                // of month 9, month 9 day 3 stays this year and month 8 day 30 moves on.
                if (Integer.parseInt(split[1]) >= currentMonth && (Integer.parseInt(split[1]) != currentMonth || Integer.parseInt(split[2]) >= currentDay)) {
                    dateString = thisYearDate;
                } else {
                    // 今年的日期已过，取下一年
                    dateString = dateString.replace("每", (Integer.parseInt(sdfYear.format(new Date())) + 1) + "");
                }
            } else {
                // A non-repeating solar date has 明 or 今 replaced by the caller's currentYear, so
                // both markers map to the same value.
                dateString = dateString.replace("明", currentYear);
                dateString = dateString.replace("今", currentYear);
                dateString = dateString.replace("每", sdfYear.format(new Date()));
            }
        }
        // Shared final conversion. Lunar results contain no markers and pass through unchanged.
        dateString = dateString.replace("年", "-");
        dateString = dateString.replace("月", "-");
        dateString = dateString.replace("日", "");
        return dateString;
    }

    /**
     * Y年M月D日 becomes a digit string with month and day padded to two digits, so Y年6月5日 gives
     * Y0605. Both month and day must be present, or date[2] is out of range.
     */
    public static String turnDateFormatAddZero(String dateString) {
        dateString = turnDateFormat(dateString);
        String[] date = dateString.split("-");
        String month, day;
        month = date[1];
        day = date[2];
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        dateString = date[0] + month + day;
        return dateString;
    }

    /**
     * Like turnDateFormatAddZero but without the year: month 6, day 5 gives 0605.
     */
    public static String turnDateFormatAddZeroYear(String dateString) {
        dateString = turnDateFormat(dateString);
        String[] date = dateString.split("-");
        String month, day;
        month = date[1];
        day = date[2];
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        dateString = month + day;
        return dateString;
    }

    /**
     * Input is an already dashed M-D pair, as in the lunar branch of turnDateFormatYear, so 12-3
     * gives 1203.
     */
    public static String turnDateFormatAddZeroLunar(String dateString) {
        String[] date = dateString.split("-");
        String month, day;
        month = date[0];
        day = date[1];
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        dateString = month + day;
        return dateString;
    }

    /**
     * Returns the same digits as turnDateFormatAddZero, for example Y0605 for Y年6月5日.
     */
    public static String turnDateFormatAddZeroWeek(String dateString) {
        dateString = turnDateFormat(dateString);
        String[] date = dateString.split("-");
        String month, day;
        month = date[1];
        day = date[2];
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }
        dateString = date[0] + month + day;
        return dateString;
    }

    /**
     * The piece after 月 is the day, although it is stored in month. Only that day is returned,
     * padded, so 5日 gives 05.
     */
    public static String turnDateFormatAddZeroMonth(String dateString) {
        dateString = dateString.replace("月", "-");
        dateString = dateString.replace("日", "");
        String[] date = dateString.split("-");
        String month, day;
        month = date[1];
        if (month.length() == 1) {
            month = "0" + month;
        }
        dateString = month;
        return dateString;
    }

    /**
     * 根据名字设置图标和颜色
     */
    public static List<IconBean> getIcon(List<IconBean> iconList, List<String> nameList) {
        // Entries are appended to the list passed in, which is also returned. Each name gets its
        // image from getImage and its color from getColor, and names that neither switch lists get
        // both defaults.
        for (String item : nameList) {
            IconBean iconBean = new IconBean();
            iconBean.setImage(getImage(item));
            iconBean.setColor(getColor(item));
            iconList.add(iconBean);
        }
        return iconList;
    }

    /**
     * Appends only image ids to the caller's list and returns that same list.
     */
    public static List<Integer> getSelfIcon(List<Integer> iconList, List<String> nameList) {
        for (String item : nameList) {
            iconList.add(getImage(item));
        }
        return iconList;
    }

    /**
     * Flat list of preset names in one sequence. It is not the union of getName's five groups: it
     * lacks, for example, 生日, 工资, 补习 and 看书.
     */
    public static List<String> getNameAll() {
        List<String> list = new ArrayList<>();
        list.add("出生");
        list.add("上学");
        list.add("第一桶金");
        list.add("毕业");
        list.add("恋爱");
        list.add("工作");
        list.add("结婚");
        list.add("买房");
        list.add("养宠物");
        list.add("当父母");

        list.add("体检");
        list.add("洗牙");
        list.add("节日");
        list.add("同学聚会");
        list.add("旅游");
        list.add("车险");
        list.add("年终奖");
        list.add("考试");
        list.add("花呗");
        list.add("信用卡");
        list.add("房租");
        list.add("续费");
        list.add("锻炼");
        list.add("看电影");
        list.add("送礼");
        list.add("美容");
        list.add("健身");
        list.add("家务");
        list.add("会议");
        list.add("浇花");
        list.add("打电话");
        list.add("去超市");
        list.add("遛狗");
        list.add("练习乐器");

        list.add("吃药");
        list.add("吃水果");
        list.add("写日记");
        list.add("喝水");
        list.add("取快递");
        list.add("跑步");
        list.add("冥想");
        list.add("记账");
        return list;
    }

    /**
     * Returns a group of ten preset names for positions 0 to 3. Any other position, including a
     * negative one, returns the last group.
     */
    public static List<String> getName(int position) {
        List<String> list = new ArrayList<>();
        switch (position) {
            case 0:
                list.add("出生");
                list.add("上学");
                list.add("第一桶金");
                list.add("毕业");
                list.add("恋爱");
                list.add("工作");
                list.add("结婚");
                list.add("买房");
                list.add("养宠物");
                list.add("当父母");
                break;
            case 1:
                list.add("体检");
                list.add("洗牙");
                list.add("生日");
                list.add("节日");
                list.add("同学聚会");
                list.add("旅游");
                list.add("车险");
                list.add("年终奖");
                list.add("理财到期");
                list.add("考试");
                break;
            case 2:
                list.add("工资");
                list.add("信用卡");
                list.add("花呗");
                list.add("房租");
                list.add("续费");
                list.add("存钱");
                list.add("锻炼");
                list.add("看电影");
                list.add("送礼");
                list.add("美容");
                break;
            case 3:
                list.add("健身");
                list.add("补习");
                list.add("家务");
                list.add("回家");
                list.add("会议");
                list.add("浇花");
                list.add("打电话");
                list.add("去超市");
                list.add("遛狗");
                list.add("练习乐器");
                break;
            default:
                list.add("吃药");
                list.add("看书");
                list.add("吃水果");
                list.add("写日记");
                list.add("喝水");
                list.add("取快递");
                list.add("跑步");
                list.add("冥想");
                list.add("记账");
                list.add("打扫房间");
                break;
        }
        return list;
    }

    /**
     * Extracts one numeric field from Y年M月D日 text. Position 0 reads the characters before 年, 1
     * those between 年 and 月, and 2 those between 月 and 日; with Y年6月25日, position 1 gives 6 and
     * position 2 gives 25.
     */
    public static int getYear(String dateString, int position) {
        String id = "";
        // split("") yields one string per character, so each marker can be matched on its own.
        String[] split = dateString.split("");
        boolean year = true, month = true, day = true;
        for (String item : split) {
            if (item.equals("年")) {
                year = false;
            } else if (item.equals("月")) {
                month = false;
            } else if (item.equals("日")) {
                day = false;
            } else {
                // Marker characters are never appended. Each flag turns false once its marker is
                // seen, which closes the window for the chosen field.
                if (position == 0) {
                    if (year) {
                        id = id + item;
                    }
                } else if (position == 1) {
                    if (month && !year) {
                        id = id + item;
                    }
                } else if (position == 2) {
                    if (day && !month) {
                        id = id + item;
                    }
                }
            }
        }
        // A position other than 0, 1 or 2, or a missing field, leaves id empty, and
        // Integer.parseInt then throws NumberFormatException.
        return Integer.parseInt(id);
    }

    //根据名字获取图片
    public static int getImage(String name) {
        // Case labels match by String.equals, and a null name throws NullPointerException. Each
        // preset name maps to an R.mipmap id.
        switch (name) {
            case "出生":
                return R.mipmap.life_1;
            case "上学":
                return R.mipmap.life_2;
            case "第一桶金":
                return R.mipmap.life_3;
            case "毕业":
                return R.mipmap.life_4;
            case "恋爱":
                return R.mipmap.life_5;
            case "工作":
                return R.mipmap.life_6;
            case "结婚":
                return R.mipmap.life_7;
            case "买房":
                return R.mipmap.life_8;
            case "养宠物":
                return R.mipmap.life_9;
            case "当父母":
                return R.mipmap.life_10;

            case "体检":
                return R.mipmap.year_1;
            case "洗牙":
                return R.mipmap.year_2;
            case "生日":
                return R.mipmap.year_3;
            case "节日":
                return R.mipmap.year_4;
            case "同学聚会":
                return R.mipmap.year_5;
            case "旅游":
                return R.mipmap.year_6;
            case "车险":
                return R.mipmap.year_7;
            case "年终奖":
                return R.mipmap.year_8;
            case "理财到期":
                return R.mipmap.year_9;
            case "考试":
                return R.mipmap.year_10;

            case "工资":
                return R.mipmap.month_1;
            case "花呗":
                return R.mipmap.month_2;
            case "信用卡":
                return R.mipmap.month_3;
            case "房租":
                return R.mipmap.month_4;
            case "续费":
                return R.mipmap.month_5;
            case "锻炼":
                return R.mipmap.month_6;
            case "存钱":
                return R.mipmap.month_7;
            case "看电影":
                return R.mipmap.month_8;
            case "送礼":
                return R.mipmap.month_9;
            case "美容":
                return R.mipmap.month_10;

            case "健身":
                return R.mipmap.week_1;
            case "补习":
                return R.mipmap.week_2;
            case "家务":
                return R.mipmap.week_3;
            case "回家":
                return R.mipmap.week_4;
            case "会议":
                return R.mipmap.week_5;
            case "浇花":
                return R.mipmap.week_6;
            case "打电话":
                return R.mipmap.week_7;
            case "去超市":
                return R.mipmap.week_8;
            case "遛狗":
                return R.mipmap.week_9;
            case "练习乐器":
                return R.mipmap.week_10;

            case "吃药":
                return R.mipmap.day_1;
            case "看书":
                return R.mipmap.day_2;
            case "吃水果":
                return R.mipmap.day_3;
            case "写日记":
                return R.mipmap.day_4;
            case "喝水":
                return R.mipmap.day_5;
            case "取快递":
                return R.mipmap.day_6;
            case "跑步":
                return R.mipmap.day_7;
            case "冥想":
                return R.mipmap.day_8;
            case "记账":
                return R.mipmap.day_9;
            case "打扫房间":
                return R.mipmap.day_10;
            // Any name not listed above gets R.mipmap.icon_default.
            default:
                return R.mipmap.icon_default;
        }
    }

    public static int getColor(String name) {
        // Returns a color per preset name; several names share a color, for example 出生 and 生日 both
        // use color_f09e16_100.
        switch (name) {
            case "出生":
                return R.color.color_f09e16_100;
            case "上学":
                return R.color.color_2e9eef_100;
            case "第一桶金":
                return R.color.color_e2aa74_100;
            case "毕业":
                return R.color.color_2e9eef_100;
            case "恋爱":
                return R.color.color_f9768a_100;
            case "工作":
                return R.color.color_2ec4f0_100;
            case "结婚":
                return R.color.color_ef585a_100;
            case "买房":
                return R.color.color_47cf7a_100;
            case "养宠物":
                return R.color.color_5fdadf_100;
            case "当父母":
                return R.color.color_9156fb_100;

            case "体检":
                return R.color.color_47cf7a_100;
            case "洗牙":
                return R.color.color_a8ca4b_100;
            case "生日":
                return R.color.color_f09e16_100;
            case "节日":
                return R.color.color_ef585a_100;
            case "同学聚会":
                return R.color.color_c372f2_100;
            case "旅游":
                return R.color.color_31d5cf_100;
            case "车险":
                return R.color.color_ffc362_100;
            case "年终奖":
                return R.color.color_e2aa74_100;
            case "考试":
                return R.color.color_2e9eef_100;
            case "理财到期":
                return R.color.color_e2aa74_100;
            case "花呗":
                return R.color.color_5fdadf_100;

            case "工资":
                return R.color.color_e2aa74_100;
            case "信用卡":
                return R.color.color_e2aa74_100;
            case "房租":
                return R.color.color_a8ca4b_100;
            case "续费":
                return R.color.color_e2aa74_100;
            case "存钱":
                return R.color.color_e2aa74_100;
            case "锻炼":
                return R.color.color_f07a46_100;
            case "看电影":
                return R.color.color_ebc752_100;
            case "送礼":
                return R.color.color_ef585a_100;
            case "美容":
                return R.color.color_c372f2_100;

            case "健身":
                return R.color.color_a8ca4b_100;
            case "补习":
                return R.color.color_2e9eef_100;
            case "家务":
                return R.color.color_6d82f7_100;
            case "回家":
                return R.color.color_47cf7a_100;
            case "会议":
                return R.color.color_2e9eef_100;
            case "浇花":
                return R.color.color_f9768a_100;
            case "打电话":
                return R.color.color_2e9eef_100;
            case "去超市":
                return R.color.color_f07a46_100;
            case "遛狗":
                return R.color.color_f07a46_100;
            case "练习乐器":
                return R.color.color_9156fb_100;

            case "吃药":
                return R.color.color_a8ca4b_100;
            case "看书":
                return R.color.color_2e9eef_100;
            case "吃水果":
                return R.color.color_ef585a_100;
            case "写日记":
                return R.color.color_47cf7a_100;
            case "喝水":
                return R.color.color_5fdadf_100;
            case "取快递":
                return R.color.color_5fdadf_100;
            case "跑步":
                return R.color.color_f07a46_100;
            case "冥想":
                return R.color.color_ebc752_100;
            case "记账":
                return R.color.color_e2aa74_100;
            case "打扫房间":
                return R.color.color_6d82f7_100;
            // Unmatched names get color_47cf7a_100, the same color as 买房, 体检, 回家 and 写日记, and the
            // first entry of getColorAll.
            default:
                return R.color.color_47cf7a_100;
        }
    }

    /**
     * Returns a fixed-order list of color ids whose index 0 is getColor's default.
     */
    public static List<Integer> getColorAll() {
        List<Integer> list = new ArrayList<>();
        list.add(R.color.color_47cf7a_100);
        list.add(R.color.color_f07a46_100);
        list.add(R.color.color_e2aa74_100);
        list.add(R.color.color_c372f2_100);
        list.add(R.color.color_f9768a_100);
        list.add(R.color.color_5fdadf_100);
        list.add(R.color.color_ef585a_100);
        list.add(R.color.color_ebc752_100);
        list.add(R.color.color_9156fb_100);
        list.add(R.color.color_2e9eef_100);
        list.add(R.color.color_2ec4f0_100);

        list.add(R.color.color_f09e16_100);
        list.add(R.color.color_a8ca4b_100);
        list.add(R.color.color_6d82f7_100);
        return list;
    }


    public static int chooseWeek(String weekDate) {
        // Checks run in order and the first matching weekday wins, from Monday giving 0 up to
        // Saturday giving 5.
        if (weekDate.contains("周一")) {
            return 0;
        } else if (weekDate.contains("周二")) {
            return 1;
        } else if (weekDate.contains("周三")) {
            return 2;
        } else if (weekDate.contains("周四")) {
            return 3;
        } else if (weekDate.contains("周五")) {
            return 4;
        } else if (weekDate.contains("周六")) {
            return 5;
        } else {
            // Any text without 周一 to 周六, including text with no weekday at all, maps to 6.
            return 6;
        }
    }


    public static boolean getWeekTrue(String time) {
        // Tells whether a yyyy-MM-dd date lies in the current Monday-to-Sunday week.
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        // i is used as today's offset from Monday, so the week starts i days back and ends 6 - i
        // days ahead. With i = 2 the window runs from two days back to four days ahead.
        int i = DialogUtil.chooseWeek();
        String dateBefore = CommonUtil.getDateBefore(sdfDay.format(new Date()), i);
        String dateAfter = CommonUtil.getDateAfter(sdfDay.format(new Date()), 6 - i);
        Date d1 = null;
        Date d2 = null;
        Date d3 = null;
        try {
            d1 = sdfDay.parse(dateBefore);
            d2 = sdfDay.parse(dateAfter);
            // time must match yyyy-MM-dd; a ParseException is only printed.
            d3 = sdfDay.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //区间开始时间 格式化
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d1);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        //区间结束时间 格式化
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d2);
        // The end is pushed to 23:59:59 of the last day, so a target on that day, set to its
        // midnight, stays inside.
        cal2.set(Calendar.HOUR_OF_DAY, 23);
        cal2.set(Calendar.MINUTE, 59);
        cal2.set(Calendar.SECOND, 59);
        cal2.set(Calendar.MILLISECOND, 0);
        //目标时间 格式化
        Calendar cal3 = Calendar.getInstance();
        cal3.setTime(d3);
        cal3.set(Calendar.HOUR_OF_DAY, 0);
        cal3.set(Calendar.MINUTE, 0);
        cal3.set(Calendar.SECOND, 0);
        cal3.set(Calendar.MILLISECOND, 0);
        // Both bounds are inclusive: a target on the week's first day or on its last day returns
        // true.
        if (cal3.getTime().getTime() > cal2.getTime().getTime() || cal3.getTime().getTime() < cal1.getTime().getTime()) {
            return false;
        } else {
            return true;
        }
    }


}
