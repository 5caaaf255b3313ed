/*
 * Turns a stored reminder's text settings into concrete times and writes each time as a system
 * calendar event. notifyByAlarm loads a DataDB record by id and, based on its type, calls one of
 * the notify methods. Each notify method uses a get...Time helper to build a dot-separated
 * "year.month.day.hour.minute" string and parses its five parts, with the month made zero-based
 * for Calendar. It then calls saveTime once, or in a loop for repeating reminders. Repeats are
 * expanded ahead of time: daily, weekly and monthly reminders cover twelve calendar months from
 * the current one, and yearly ones cover ten years.
 */
package com.raldator.timereminder_android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.raldator.timereminder_android.util.calendarist.Calendarist;
import com.blankj.utilcode.util.ToastUtils;

import app.calendar.event.provider.CalendarIdProvider;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @describe 闹钟工具类
 */
public class AlarmUtil {
    /**
     * @return int
     * @describe 得到不同周对应的1-7标记值，无法识别时为0
     */
    public static int dayOfWeek(String Sequence) {
        // Returns 2 for Monday through 7 for Saturday and 1 for Sunday, the same numbering as
        // Calendar.DAY_OF_WEEK; the result is carried in sunday, which keeps 1 for the Sunday case
        // and becomes 0 for unknown text. Example: "Tue" sets sunday to 3.
        int monday = 1;
        int tuesday = 1;
        int wednesday = 1;
        int thursday = 1;
        int friday = 1;
        int saturday = 1;
        int sunday = 1;
        switch (Sequence) {
            case "每周一":
            case "Mon":
                monday = 2;
                sunday = monday;
                break;
            case "每周二":
            case "Tue":
                tuesday = 3;
                sunday = tuesday;
                break;
            case "每周三":
            case "Wed":
                wednesday = 4;
                sunday = wednesday;
                break;
            case "每周四":
            case "Thu":
                thursday = 5;
                sunday = thursday;
                break;
            case "每周五":
            case "Fri":
                friday = 6;
                sunday = friday;
                break;
            case "每周六":
            case "Sat":
                saturday = 7;
                sunday = saturday;
                break;
            case "每周日":
            case "Sun":
                break;
            default:
                sunday = 0;
        }
        return sunday;
    }

    /**
     * Runs on a new thread because it works through the calendar provider; it removes the events
     * of the calendar id from CalendarIdProvider and then shows a toast.
     */
    public static void deleteByAlarm(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CalendarReminderUtils.deleteCalendarEvent(context, CalendarIdProvider.getCalendarId());
                ToastUtils.showShort("清除成功！");
            }
        }).start();
    }


    /**
     * @return int
     * @describe 得到距开始的小时数
     */
    public static int getBeforeTime(String beforeTime) {
        // Builds the 24 labels "距开始0小时" to "距开始23小时" and returns the index of the one that equals
        // beforeTime. Example: "距开始3小时" gives 3. Text that matches no label gives 0.
        List<String> times = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            times.add("距开始" + i + "小时");
        }
        int beforeInt = 0;
        for (int i = 0; i < times.size(); i++) {
            if (beforeTime.equals(times.get(i))) {
                beforeInt = i;
            }
        }
        return beforeInt;
    }

    //获取天的具体时间
    public static String getDayTime(String beforeTime, String time) {
        // Appends the hour and minute from beforeTime to today's date. Example: "每天8点30分" becomes
        // "每-8-30"; parts 1 and 2 are 8 and 30, so the result is today's yyyy.MM.dd followed by
        // ".8.30". A string without both 点 and 分 makes the split too short and throws
        // ArrayIndexOutOfBoundsException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String dayTime = beforeTime.replace("天", "-").replace("点", "-").replace("分", "");
        String taTime = dayTime.split("-")[1];
        String taTimeTwo = dayTime.split("-")[2];

        return dateFormat.format(new Date()) + "." + taTime + "." + taTimeTwo;
    }

    //获取天的具体时间
    public static String getDayTimeTwo(String beforeTime, String time) {

        // Same hour and minute parsing as getDayTime, but the date comes from time: its dashes
        // become dots, so a yyyy-MM-dd date ends up as yyyy.MM.dd.hour.minute.
        String dayTimes = time.replace("-", ".");
        String dayTime = beforeTime.replace("天", "-").replace("点", "-").replace("分", "");
        String taTime = dayTime.split("-")[1];
        String taTimeTwo = dayTime.split("-")[2];
        return dayTimes + "." + taTime + "." + taTimeTwo;
    }

    //让全年倒数的时间恢复成正常的样式（年月日少了时分秒）
    public static String getLifeTime(String beforeTime) {
        // Example: "Y年M月D日" becomes "Y.M.D" and then "Y.M.D.0.0", so the reminder fires at
        // midnight.
        String lifeTime = beforeTime.replace("年", ".").replace("月", ".").replace("日", "");
        return lifeTime + ".0.0";
    }

    /**
     * 传入年月获取当月总天数
     */
    public static int getMonthOfDay(int year, int month) {
        // month is 1-based; any value outside 1..12 falls through the switch and returns 0. Leap
        // rule example: 2000 gives 29 for February, 2100 gives 28.
        int days = 0;
        //实现计算 判断是不是闰年的逻辑
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                // 2月就根据闰年与否进行赋值
                days = isLeapYear ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        return days;
    }

    //获取月的具体时间
    public static String getMonthTime(String beforeTime, String beforeSonTime, String time) {

        // Takes the day from beforeTime and adds it to the current year and month. Example:
        // "每月15日" becomes "每.15", so the day is 15 and the result is the current yyyy.MM followed
        // by ".15.0.0". Hour and minute are always 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM");
        String dayTime = beforeTime.replace("月", ".").replace("日", "");
        String taTime = dayTime.split("\\.")[1];
        return dateFormat.format(new Date()) + "." + taTime + ".0.0";
    }

    //获取月的具体时间
    public static String getMonthTimeTwo(String beforeTime, String beforeSonTime, String time) {
        // Same day parsing as getMonthTime, but the year and month come from time, with dashes
        // changed to dots.
        String times = time.replace("-", ".");
        String dayTime = beforeTime.replace("月", ".").replace("日", "");
        String taTime = dayTime.split("\\.")[1];
        return times + "." + taTime + ".0.0";
    }

    //得到一周星几
    public static int getWeekNumber(String wek) {
        // Returns a Monday-based offset: 周二 gives 1 through 周日 gives 6. Text that contains none of
        // these, including Monday, gives 0.
        if (wek.contains("周日")) {
            return 6;
        }
        if (wek.contains("周六")) {
            return 5;
        }
        if (wek.contains("周五")) {
            return 4;
        }
        if (wek.contains("周四")) {
            return 3;
        }
        if (wek.contains("周三")) {
            return 2;
        }
        if (wek.contains("周二")) {
            return 1;
        }

        return 0;
    }
    //获取周（上下午）的具体时间

    public static String getWeekTime(String beforeTime, String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // jiaTime is the difference between DialogUtil.chooseWeek() and the chosen weekday's
        // offset. Example: if chooseWeek returns 3 and beforeTime contains 周二 (offset 1), jiaTime
        // is 2 and today's date goes to getDateBefore with 2.
        int jiaTime = DialogUtil.chooseWeek() - getWeekNumber(beforeTime);
        String beforeTimes;

        // A negative difference is negated, so getDateAfter always receives a non-negative count.
        if (jiaTime >= 0) {
            beforeTimes = CommonUtil.getDateBefore(dateFormat.format(new Date()), jiaTime);
        } else {
            beforeTimes = CommonUtil.getDateAfter(dateFormat.format(new Date()), -jiaTime);
        }
        String taTime;
        // The part of day picks a fixed hour: 上午 gives 9:00, 下午 gives 14:00, and any other text
        // gives 19:00. The result is "yyyy.MM.dd.H.0".
        if (beforeTime.contains("上午")) {
            taTime = "9.0";
        } else if (beforeTime.contains("下午")) {
            taTime = "14.0";
        } else {
            taTime = "19.0";
        }

        return beforeTimes.replace("-", ".") + "." + taTime;
    }

    //获取周（上下午）的具体时间

    public static String getWeekTimeTwo(String beforeTime, String time) {
        // Same hour choice as getWeekTime, but the date is taken directly from time, with dashes
        // changed to dots.
        String beforeTimeTwo = time.replace("-", ".");
        String taTime;
        if (beforeTime.contains("上午")) {
            taTime = "9.0";
        } else if (beforeTime.contains("下午")) {
            taTime = "14.0";
        } else {
            taTime = "19.0";
        }

        return beforeTimeTwo + "." + taTime;
    }

    //获取某年的具体时间

    public static String getYearTime(String beforeTime, String beforeSon, String time) {
        // beforeSon supplies the year and time supplies month-day with dashes. Example: year Y and
        // "M-D" give "Y.M.D.0.0".
        String year = beforeSon;
        String time2 = time.replace("-", ".");
        return year + "." + time2 + ".0.0";
    }

    //获取某年的具体时间 农历

    public static String getYearTimeLunar(String beforeTime, String beforeSon, String time) {
        //时间转换

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // beforeSon must be a numeric lunar year; Integer.parseInt throws NumberFormatException
        // otherwise.
        int lunarYear = Integer.parseInt(beforeSon);
        String lunarDate = time.replace("-", ".");

        String lunarMonth;

        // time is read as lunar month then lunar day, separated by a dash or a dot.
        lunarMonth = lunarDate.split("\\.")[0];
        String lunarDay = lunarDate.split("\\.")[1];

        // Calendarist converts the lunar date to a solar one; toSolar() is called once for each of
        // the year, month and day.
        Calendarist calendarist = Calendarist.fromLunar(lunarYear, Integer.parseInt(lunarMonth), Integer.parseInt(lunarDay));
        return calendarist.toSolar().getYear() + "." + calendarist.toSolar().getMonth() + "." + calendarist.toSolar().getDay() + ".0.0";
    }

    //获取某年的具体时间 农历

    public static String getYearTimeLunarTwo(String beforeTime, String beforeSon, String time) {

        // Same conversion as getYearTimeLunar; notifyYear calls it once per year with a different
        // lunar year, because the solar date of a lunar date changes from year to year.
        int lunarYear = Integer.parseInt(beforeSon);
        String lunarDate = time.replace("-", ".");
        String lunarMonth;
        lunarMonth = lunarDate.split("\\.")[0];
        String lunarDay = lunarDate.split("\\.")[1];
        Calendarist calendarist = Calendarist.fromLunar(lunarYear, Integer.parseInt(lunarMonth), Integer.parseInt(lunarDay));
        return calendarist.toSolar().getYear() + "." + calendarist.toSolar().getMonth() + "." + calendarist.toSolar().getDay() + ".0.0";
    }

    //获取某年的具体时间

    public static String getYearTimeTwo(String beforeTime, String beforeSon, String time) {
        // Like getYearTime, but the year is always the current one.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String year = dateFormat.format(new Date());
        String time2 = time.replace("-", ".");
        return year + "." + time2 + ".0.0";
    }

    /**
     * @return boolean
     * @describe 判断系统是否为24小时制
     */
    public static boolean is24HourFormat(Context context) {
        // Reads the system 12/24-hour setting; a missing or empty value counts as 12-hour (false),
        // and only the exact value "24" gives true.
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        if (TextUtils.isEmpty(timeFormat))
            return false;
        return timeFormat.equals("24");
    }

    /**
     * @param id
     * @return void
     * @describe 通过数据库id 获取数据 提醒闹钟
     */
    public static void notifyByAlarm(Context context, long id) {
        // Returns early only when neither calendar permission is granted; the check uses &&, so
        // having just one of the two is enough to go on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            //没有日历权限时提示
            ToastUtils.showShort("事件提醒需要日历权限！");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The record is read on the new thread using the default Realm instance; the id
                // must exist, because getType() is called on the result with no null check.
                DataDB dataDBs = DataDB.getTheMomentDate(Realm.getDefaultInstance(), id);
                // Types 0 to 4 select life, year, month, week and day reminders; any other type
                // adds nothing and shows no toast.
                if (dataDBs.getType() == 0) {
                    notifylife(context, dataDBs.getTime(), dataDBs.getName());
                    ToastUtils.showShort("添加成功！");
                }
                if (dataDBs.getType() == 1) {
                    notifyYear(context, dataDBs.getTime(), dataDBs.getTodayYear(), dataDBs.isLunar(), dataDBs.getLunarDate(), dataDBs.getName());
                    ToastUtils.showShort("添加成功！");
                }
                if (dataDBs.getType() == 2) {
                    notifyMonth(context, dataDBs.getTime(), dataDBs.getTodayMonth(), dataDBs.getName());
                    ToastUtils.showShort("添加成功！");
                }
                if (dataDBs.getType() == 3) {
                    notifyWeek(context, dataDBs.getTime(), dataDBs.getTodayWeek(), dataDBs.getName());
                    ToastUtils.showShort("添加成功！");
                }
                if (dataDBs.getType() == 4) {
                    notifyDay(context, dataDBs.getTime(), dataDBs.getDay(), dataDBs.getName());
                    ToastUtils.showShort("添加成功！");
                }
            }
        }).start();
    }

    /**
     * @return void
     * @describe 提醒闹钟 天
     */
    public static void notifyDay(Context context, String time, String beforeTime, String title) {
        // Reminders containing "每天" repeat daily; any other value is treated as a single day-time
        // reminder for the date in beforeTime.
        if (time.contains("每天")) {
            String day = getDayTime(time, beforeTime);
            int yearInt = Integer.parseInt(day.split("\\.")[0]);
            int monthInt = Integer.parseInt(day.split("\\.")[1]) - 1;
            int dayInt = Integer.parseInt(day.split("\\.")[2]);
            int hours = Integer.parseInt(day.split("\\.")[3]);
            int minutes = Integer.parseInt(day.split("\\.")[4]);
            // Covers twelve calendar months starting from the current one, with one event for each
            // remaining day.
            for (int i = 0; i < 12; i++) {
                // monthInt is zero-based, so a value of 12 rolls over to January (0) of the next
                // year before that month is filled.
                if (monthInt > 11) {
                    yearInt = yearInt + 1;
                    monthInt = 0;
                }
                if (i == 0) {
                    Log.e("dajud", "notifyEveryDay: " + getMonthOfDay(yearInt, monthInt));
                    // The first month starts on today's day. Example: in a 30-day month with
                    // dayInt 28, the count is 30 - 28 + 1 = 3, giving events on the 28th, 29th and
                    // 30th. getMonthOfDay needs a 1-based month, so monthInt + 1 is passed.
                    for (int j = 0; j < getMonthOfDay(yearInt, monthInt + 1) - dayInt + 1; j++) {
                        saveTime(context, yearInt, monthInt, dayInt + j, hours, minutes, "" + title);
                    }
                } else {
                    // Each later month is filled from day 1 to its last day.
                    for (int j = 0; j < getMonthOfDay(yearInt, monthInt + 1); j++) {
                        saveTime(context, yearInt, monthInt, j + 1, hours, minutes, "" + title);
                    }
                }

                monthInt = monthInt + 1;
            }
        } else {
            // For a one-off reminder, beforeTime holds the yyyy-MM-dd date and time holds the hour
            // and minute text.
            String day = getDayTimeTwo(time, beforeTime);
            int yearInt = Integer.parseInt(day.split("\\.")[0]);
            int monthInt = Integer.parseInt(day.split("\\.")[1]) - 1;
            int dayInt = Integer.parseInt(day.split("\\.")[2]);
            int hours = Integer.parseInt(day.split("\\.")[3]);
            int minutes = Integer.parseInt(day.split("\\.")[4]);
            saveTime(context, yearInt, monthInt, dayInt, hours, minutes, "" + title);
        }


    }

    /**
     * @return void
     * @describe 提醒闹钟 月
     */
    public static void notifyMonth(Context context, String time, String beforeTime, String title) {
        // A "每月" reminder fires on the same day number in each of twelve months, starting with the
        // current month, at 0:00.
        if (time.contains("每月")) {
            String month = getMonthTime(time, time, beforeTime);
            int yearInt = Integer.parseInt(month.split("\\.")[0]);
            int monthInt = Integer.parseInt(month.split("\\.")[1]) - 1;
            int dayInt = Integer.parseInt(month.split("\\.")[2]);
            int hours = Integer.parseInt(month.split("\\.")[3]);
            int minutes = Integer.parseInt(month.split("\\.")[4]);
            // Day numbers above a month's length (such as 31 in a 30-day month) are passed on
            // unchanged; the lenient Calendar in saveTime moves them into the next month.
            for (int i = 0; i < 12; i++) {
                if (monthInt > 11) {
                    yearInt = yearInt + 1;
                    monthInt = 0;
                }


                saveTime(context, yearInt, monthInt, dayInt, hours, minutes, "" + title);
                monthInt = monthInt + 1;
            }
        } else {
            // A one-off monthly reminder takes its year and month from beforeTime and its day from
            // time.
            String month = getMonthTimeTwo(time, time, beforeTime);
            int yearInt = Integer.parseInt(month.split("\\.")[0]);
            int monthInt = Integer.parseInt(month.split("\\.")[1]) - 1;
            int dayInt = Integer.parseInt(month.split("\\.")[2]);
            int hours = Integer.parseInt(month.split("\\.")[3]);
            int minutes = Integer.parseInt(month.split("\\.")[4]);
            saveTime(context, yearInt, monthInt, dayInt, hours, minutes, "" + title);
        }


    }

    /**
     * @return void
     * @describe 提醒闹钟 周
     */
    public static void notifyWeek(Context context, String time, String beforeTime, String title) {
        if (time.contains("每周")) {
            //获取上午下午的时间时分秒
            String week = getWeekTime(time, beforeTime);
            // week has the form "yyyy.MM.dd.H.0" from getWeekTime, so the hour is 9, 14 or 19 and
            // the minute is 0.
            int yearIntWeeks = Integer.parseInt(week.split("\\.")[0]);
            int monthIntWeeks = Integer.parseInt(week.split("\\.")[1]) - 1;
            int dayIntWeeks = Integer.parseInt(week.split("\\.")[2]);
            int hoursWeeks = Integer.parseInt(week.split("\\.")[3]);
            int minutesWeeks = Integer.parseInt(week.split("\\.")[4]);
            // The weekday name of the start date is the value every later date is compared with.
            String getWeekDay = CommonUtil.getWeekTwo(yearIntWeeks + "-" + (monthIntWeeks + 1) + "-" + dayIntWeeks);
            for (int i = 0; i < 12; i++) {
                if (monthIntWeeks > 11) {
                    yearIntWeeks = yearIntWeeks + 1;
                    monthIntWeeks = 0;
                }

                if (i == 0) {
                    // Goes through every day from the start date to the end of its month and keeps
                    // only those with the same weekday. Example: if the start date is a Tuesday,
                    // each later Tuesday in that month gets an event, the start date included.
                    for (int j = 0; j < getMonthOfDay(yearIntWeeks, monthIntWeeks + 1) - dayIntWeeks + 1; j++) {
                        String dateStr = CommonUtil.getWeekTwo(yearIntWeeks + "-" + (monthIntWeeks + 1) + "-" + (dayIntWeeks + j));
                        if (getWeekDay.equals(dateStr)) {
                            saveTime(context, yearIntWeeks, monthIntWeeks, dayIntWeeks + j, hoursWeeks, minutesWeeks, "" + title);
                        }
                    }
                } else {
                    // Later months are scanned from day 1 to their last day with the same weekday
                    // test, giving about four or five events per month.
                    for (int j = 0; j < getMonthOfDay(yearIntWeeks, monthIntWeeks + 1); j++) {
                        String dateStr = CommonUtil.getWeekTwo(yearIntWeeks + "-" + (monthIntWeeks + 1) + "-" + (j + 1));
                        if (getWeekDay.equals(dateStr)) {
                            saveTime(context, yearIntWeeks, monthIntWeeks, j + 1, hoursWeeks, minutesWeeks, "" + title);
                        }
                    }
                }

                monthIntWeeks = monthIntWeeks + 1;
            }
        } else {
            //获取上午下午的时间时分秒
            String week = getWeekTimeTwo(time, beforeTime);
            // One-off weekly reminder: the date comes from beforeTime and the hour from the
            // part-of-day text in time.
            int yearIntWeeks = Integer.parseInt(week.split("\\.")[0]);
            int monthIntWeeks = Integer.parseInt(week.split("\\.")[1]) - 1;
            int dayIntWeeks = Integer.parseInt(week.split("\\.")[2]);
            int hoursWeeks = Integer.parseInt(week.split("\\.")[3]);
            int minutesWeeks = Integer.parseInt(week.split("\\.")[4]);

            saveTime(context, yearIntWeeks, monthIntWeeks, dayIntWeeks, hoursWeeks, minutesWeeks, "" + title);
        }
    }

    /**
     * @return void
     * @describe 提醒闹钟 年
     */
    public static void notifyYear(Context context, String time, String beforeSon, boolean isLunar, String beforeTime, String title) {
        // Lunar reminders convert lunar to solar; solar reminders use month-day as given.
        if (isLunar) {
            if (time.contains("每年")) {
                // Ten events, for lunar years from the current year to nine years ahead; each is
                // converted on its own.
                for (int i = 0; i < 10; i++) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                    // The current year is read again on every pass, and i is added to it to get
                    // that pass's lunar year.
                    String day = getYearTimeLunarTwo(time, "" + (Integer.parseInt(sdf.format(new Date())) + i), beforeTime);
                    int yearInt = Integer.parseInt(day.split("\\.")[0]);
                    int monthInt = Integer.parseInt(day.split("\\.")[1]) - 1;
                    int dayInt = Integer.parseInt(day.split("\\.")[2]);
                    int hours = Integer.parseInt(day.split("\\.")[3]);
                    int minutes = Integer.parseInt(day.split("\\.")[4]);
                    saveTime(context, yearInt, monthInt, dayInt, hours, minutes, "" + title);

                }
            } else {
                String day = getYearTimeLunar(time, beforeSon, beforeTime);
                int yearInt = Integer.parseInt(day.split("\\.")[0]);
                int monthInt = Integer.parseInt(day.split("\\.")[1]) - 1;
                int dayInt = Integer.parseInt(day.split("\\.")[2]);
                int hours = Integer.parseInt(day.split("\\.")[3]);
                int minutes = Integer.parseInt(day.split("\\.")[4]);
                saveTime(context, yearInt, monthInt, dayInt, hours, minutes, "" + title);
            }
        } else {
            // A repeating solar reminder keeps the month and day fixed and starts in the current
            // year.
            if (time.contains("每年")) {
                String day = getYearTimeTwo(time, beforeSon, beforeTime);
                int yearInt = Integer.parseInt(day.split("\\.")[0]);
                int monthInt = Integer.parseInt(day.split("\\.")[1]) - 1;
                int dayInt = Integer.parseInt(day.split("\\.")[2]);
                int hours = Integer.parseInt(day.split("\\.")[3]);
                int minutes = Integer.parseInt(day.split("\\.")[4]);
                // Ten events, with yearInt raised by one after each save.
                for (int i = 0; i < 10; i++) {
                    saveTime(context, yearInt, monthInt, dayInt, hours, minutes, "" + title);
                    yearInt = yearInt + 1;
                }
            } else {
                // One-off solar reminder: beforeSon gives the year, and beforeTime gives
                // month-day.
                String day = getYearTime(time, beforeSon, beforeTime);
                int yearInt = Integer.parseInt(day.split("\\.")[0]);
                int monthInt = Integer.parseInt(day.split("\\.")[1]) - 1;
                int dayInt = Integer.parseInt(day.split("\\.")[2]);
                int hours = Integer.parseInt(day.split("\\.")[3]);
                int minutes = Integer.parseInt(day.split("\\.")[4]);
                saveTime(context, yearInt, monthInt, dayInt, hours, minutes, "" + title);
            }
        }
    }

    /**
     * @return void
     * @describe 提醒闹钟 人生
     */
    public static void notifylife(Context context, String time, String title) {
        //获取人生时间时分秒
        String life = getLifeTime(time);
        // life is "Y.M.D.0.0" from getLifeTime, so the event falls at midnight; the month becomes
        // zero-based for Calendar.
        int yearIntLife = Integer.parseInt(life.split("\\.")[0]);
        int monthIntLife = Integer.parseInt(life.split("\\.")[1]) - 1;
        int dayIntLife = Integer.parseInt(life.split("\\.")[2]);
        int hoursLife = Integer.parseInt(life.split("\\.")[3]);
        int minutesLife = Integer.parseInt(life.split("\\.")[4]);
        saveTime(context, yearIntLife, monthIntLife, dayIntLife, hoursLife, minutesLife, "" + title);
    }

    /**
     * @return void
     * @describe 储存闹钟时间
     */
    public static void saveTime(Context context, int yearInt, int monthInt, int dayInt, int hours, int minutes, String title) {
        String oldEventTitle = "";
        // eventTitle ends up the same as title, since the prefix added to it is empty.
        String eventTitle = String.format("%s%s", oldEventTitle, title);
        // Starts from the current moment in the default time zone and locale and overwrites the
        // fields below, so any field not set keeps its current value.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, yearInt);
        // monthInt must be zero-based (0 = January); every caller subtracts 1 from the parsed
        // month.
        mCalendar.set(Calendar.MONTH, monthInt);
        // Calendar is lenient by default, so an out-of-range day such as 31 in a 30-day month
        // moves into the next month and does not throw.
        mCalendar.set(Calendar.DAY_OF_MONTH, dayInt);
        mCalendar.set(Calendar.HOUR_OF_DAY, hours);
        mCalendar.set(Calendar.MINUTE, minutes);
        mCalendar.set(Calendar.SECOND, 0);
        long start = mCalendar.getTimeInMillis();//提醒的起始时间，以毫秒为单位
        // Each call adds a separate event in the calendar from CalendarIdProvider, so calling this
        // again for the same time adds a duplicate.
        CalendarReminderUtils.addCalendarEvent(context, CalendarIdProvider.getCalendarId(), eventTitle, start, 0);
    }


}
