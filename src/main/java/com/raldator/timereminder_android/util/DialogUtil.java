/*
 * Builds the app's bottom-sheet and centred dialogs with the DialogLayer library. Most of them are
 * wheel pickers that let AddEventActivity choose a time of day, a weekday slot, a day of a month,
 * a yearly date (gregorian or lunar) or an absolute date. Each picker method first rebuilds the
 * shared static lists year, month and day. Its bind callback then loads those lists into three
 * WheelPickers, restores an earlier choice by matching label strings, and uses selection listeners
 * to keep yearM, monthM, dayM and the default* indices in step with the wheels. Month and year
 * changes call the day builders, which resize the day list and clamp the stored index; confirm
 * joins the labels and passes them back to the activity, with a date string where one applies.
 * Because all state is static, a picker opened while another is showing would replace the lists
 * that the first one's listeners index.
 */
package com.raldator.timereminder_android.util;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.timereminder_android.AddEventActivity;
import com.raldator.timereminder_android.MainActivity;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.calendarist.utils.CalendaristUtils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.timereminder_android.R;
import com.itheima.wheelpicker.WheelPicker;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.layer.core.DialogLayer;
import lib.layer.core.LayerAnimations;
import lib.layer.core.LayerListeners;

/**
 * Every member is static, so the class is used without instances and every picker dialog reads and
 * writes the same fields below.
 */
public class DialogUtil {
    /**
     * Set to the default Realm instance when the delete dialog is built; no other method here
     * reads it.
     */
    public static Realm realm;
    /**
     * MONTH and DAY are written by the yearly picker's wheels as one-based positions. defaultMonth
     * and defaultDay are zero-based gregorian wheel indices, and the Lunar pair are zero-based
     * lunar indices. These indices size the day column, clamp the selection and build the
     * confirmed month-day string.
     */
    public static int YEAR, MONTH, DAY, defaultMonth, defaultDay, defaultMonthLunar, defaultDayLunar;
    /**
     * True while the yearly picker shows lunar months and days; it is set when that dialog opens
     * and flipped by its two calendar tabs.
     */
    public static boolean ISLUNAR = false;
    /**
     * Labels currently selected on the left, middle and right wheels. Confirm handlers join them,
     * so each must hold an entry of the matching list.
     */
    public static String yearM, monthM, dayM;
    /**
     * Format the current year, month and day as strings, which the init methods parse into
     * todayYear, todayMonth and todayDay.
     */
    public static SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
    public static SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
    /**
     * Data lists for the three wheels. Each picker rebuilds them before binding, and the listeners
     * index them by wheel position, so a list should only be replaced while its new version is
     * also handed to its wheel.
     */
    public static List<String> year, month, day;
    /**
     * Current date as ints, refreshed by each init. Dates sent to the activity are built from them
     * without zero padding, so month 3 appears as "-3-" rather than "-03-".
     */
    public static int todayYear, todayMonth, todayDay;
    /**
     * Label chosen in the age dialog, such as "85岁"; confirm parses its leading number.
     */
    public static String age = "";

    /**
     * Fills the absolute-date lists by appending to them, so year and month must already be
     * non-null lists; setSelectLifeTime creates them just before calling this.
     */
    public static void dataInit(){
        int year_add = Integer.valueOf(sdfYear.format(new Date()));
        // Counts down from 2100 while above 1900, giving 200 entries from "2100年" to "1901年", so
        // index 0 is the latest year.
        for (int i = 2100; i > 1900; i--) {
            year.add(i + "年");
        }
        // Months are "1月" to "12月", so position i is month i + 1.
        for (int i = 1; i < 13; i++) {
            month.add(i + "月");
        }
    }
    /**
     * Prepares the monthly picker: three relative month entries, an empty day list that
     * monthDayInit fills later, cleared labels and indices, and today's date.
     */
    public static void dataInitMonth(){
        month = new ArrayList<>();
        day = new ArrayList<>();
        monthM = "";
        dayM = "";
        defaultMonth = 0;
        defaultDay = 0;
        month.add("每月");
        month.add("本月");
        month.add("下月");
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        todayMonth = Integer.valueOf(sdfMonth.format(new Date()));
        todayDay = Integer.valueOf(sdfDay.format(new Date()));
    }
    /**
     * Prepares the first two columns of the yearly picker; DayInitYear builds the day column
     * afterwards. Lunar months are labelled "一月" to "十二月" and gregorian months "1月" to "12月". Both
     * lists have twelve entries, so a copied index selects the same row in either calendar.
     */
    public static void dataInitYear(boolean isLunar){
        year = new ArrayList<>();
        month = new ArrayList<>();
        day = new ArrayList<>();
        year.add("每年");
        year.add("今年");
        year.add("明年");
        if(isLunar){
            for (int i = 0; i < 12; i++) {
                month.add(getMonthChinese(i) + "月");
            }
        }else {
            for (int i = 1; i < 13; i++) {
                month.add(i + "月");
            }
        }
    }
    /**
     * Prepares the weekly picker: the left column is every/this/next, the middle column lists the
     * seven weekdays starting Monday, and the right column holds morning, afternoon and evening.
     */
    public static void weekInit(){
        defaultDay = 0;
        defaultMonth = 0;
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        todayMonth = Integer.valueOf(sdfMonth.format(new Date()));
        todayDay = Integer.valueOf(sdfDay.format(new Date()));
        year = new ArrayList<>();
        month = new ArrayList<>();
        day = new ArrayList<>();
        year.add("每");
        year.add("本");
        year.add("下");
        for (int i = 0; i < 7; i++) {
            // Index 6 is labelled 周日 because getMonthChinese(6) would give 七. Indices 0 to 5 give
            // 周一 to 周六, which matches the Monday-first 0 to 6 numbering of chooseWeek and
            // chooseWeekTwo.
            if(i == 6)
                month.add("周日");
            else
                month.add("周" + getMonthChinese(i));
        }

        day.add("上午");
        day.add("下午");
        day.add("晚上");
    }
    /**
     * Maps a zero-based index to the Chinese numeral for index + 1, so 0 gives 一 and 11 gives 十二.
     * Any index outside 0 to 11 matches no case and returns the initial 一. Lunar month names,
     * weekday names and lunar day names are all built from it.
     */
    public static String getMonthChinese(int index){
        String numeral = "一";
        switch (index){
            case 0:
                numeral = "一";
                break;
            case 1:
                numeral = "二";
                break;
            case 2:
                numeral = "三";
                break;
            case 3:
                numeral = "四";
                break;
            case 4:
                numeral = "五";
                break;
            case 5:
                numeral = "六";
                break;
            case 6:
                numeral = "七";
                break;
            case 7:
                numeral = "八";
                break;
            case 8:
                numeral = "九";
                break;
            case 9:
                numeral = "十";
                break;
            case 10:
                numeral = "十一";
                break;
            case 11:
                numeral = "十二";
                break;
        }
        return numeral;
    }



    /**
     * Prepares the daily picker: every day, today or tomorrow, then hours "0点" to "23点" and
     * minutes "0分" to "59分". The labels are unpadded so they match the "H" and "m" formats used
     * for the default selection.
     */
    public static void dayInit(){
        defaultDay = 0;
        defaultMonth = 0;
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        todayMonth = Integer.valueOf(sdfMonth.format(new Date()));
        todayDay = Integer.valueOf(sdfDay.format(new Date()));
        year = new ArrayList<>();
        month = new ArrayList<>();
        day = new ArrayList<>();
        year.add("每天");
        year.add("今天");
        year.add("明天");
        for (int i = 0; i < 24; i++) {
            month.add(i + "点");
        }
        for (int i = 0; i < 60; i++) {
            day.add(i + "分");
        }
    }
    /**
     * Rebuilds the monthly picker's day column from monthM, which must already hold one of the
     * three month labels. 每月 always offers 31 days so any day can recur, and 本月 uses the current
     * month's length.
     */
    public static void monthDayInit(){
        day = new ArrayList<>();
        int DayOfMonth = 0;
        if(monthM.equals("每月"))
            DayOfMonth = 31;
        else if(monthM.equals("本月"))
            DayOfMonth = getMonthOfDay(todayYear,todayMonth);
        else {
            // The next-month case wraps at year end: todayMonth 12 asks getMonthOfDay for January
            // of todayYear + 1, which gives 31.
            if(todayMonth == 12){
                DayOfMonth = getMonthOfDay(todayYear + 1,1);
            }else {
                DayOfMonth = getMonthOfDay(todayYear,todayMonth + 1);
            }
        }

        // Day labels run from "1日" to "N日", so position i holds day i + 1.
        for (int i = 1; i < DayOfMonth + 1; i++) {
            day.add(i + "日");
        }
        // Keeps the old index inside the new list. For example, defaultDay 30 (the 31st) in a
        // 30-day month becomes 29, which shows "30日". A 31-day list needs no clamp because its
        // largest index is 30.
        if(DayOfMonth == 30 && defaultDay > 29){
            defaultDay = 29;
        }else if(DayOfMonth == 29 && defaultDay > 28){
            defaultDay = 28;
        }else if(DayOfMonth == 28 && defaultDay > 27){
            defaultDay = 27;
        }
        // Only dayM is refreshed here; callers set the wheel position themselves.
        dayM = day.get(defaultDay);
    }
    /**
     * Rebuilds the absolute-date day column by passing yearM and monthM through
     * CommonUtil.returnNumber into getMonthOfDay. It then clamps defaultDay to the new length the
     * same way monthDayInit does, and sets dayM from it.
     */
    public static void DayInit(){
        day = new ArrayList<>();
        int dayOfMonth = getMonthOfDay(CommonUtil.returnNumber(yearM),CommonUtil.returnNumber(monthM));
        for (int i = 1; i < dayOfMonth + 1; i++) {
            day.add(i + "日");
        }
        if(dayOfMonth == 30 && defaultDay > 29){
            defaultDay = 29;
        }else if(dayOfMonth == 29 && defaultDay > 28){
            defaultDay = 28;
        }else if(dayOfMonth == 28 && defaultDay > 27){
            defaultDay = 27;
        }
        dayM = day.get(defaultDay);
    }
    /**
     * Returns the number of days in a gregorian month. The leap rule is divisible by 4 but not by
     * 100, or divisible by 400, so February 2000 has 29 days and February 1900 has 28. A month
     * outside 1 to 12 reaches default and returns 0, which leaves callers with an empty day list.
     */
    public static int getMonthOfDay(int year,int month)
    {
        int days=0;
        if ((year%4==0&&year%100!=0)||(year%400==0)) {
            days = 29;
        } else {
            days = 28;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days= 31;
                break;
            // February keeps the 28 or 29 already computed above, so this case only breaks.
            case 2:
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days= 30;
                break;
            default:
                days = 0;
                break;
        }
        return days;
    }
    /**
     * Shows the daily-time picker. liveTime is an earlier choice in the form confirm builds, such
     * as "每天8点30分"; an empty value starts at the current hour and minute.
     */
    public static void setSelectDayTime(AddEventActivity activity, String liveTime) {
        // The lists are rebuilt before the dialog is created because the bind callback reads them
        // when it runs.
        dayInit();
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_select_life); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                //绑定数据
                LinearLayout llt_lunar = dialog.getView(R.id.llt_lunar);
                TextView tv_gregorian = dialog.getView(R.id.tv_title_left);
                TextView tv_lunar = dialog.getView(R.id.tv_title_center);
                tv_lunar.setText("事件时间");
                // The right wheel shows minutes, the left wheel shows every/today/tomorrow, and
                // the middle wheel shows hours.
                WheelPicker wheel_commodity_three = dialog.getView(R.id.whellpicker_threed);
                wheel_commodity_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_three.setData(day);
                WheelPicker wheel_commodity_time = dialog.getView(R.id.whellpicker_time);
                wheel_commodity_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_time.setData(year);
                WheelPicker wheel_commodity_two = dialog.getView(R.id.whellpicker_two);
                wheel_commodity_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_two.setData(month);

                // Selects the first row of each wheel as a default, which the branches below
                // overwrite when a match is found. Each label and its wheel position are set
                // together so that confirm reports what the wheels display.
                monthM = month.get(0);
                wheel_commodity_two.setSelectedItemPosition(0);
                dayM = day.get(0);
                wheel_commodity_three.setSelectedItemPosition(0);
                yearM = year.get(0);
                wheel_commodity_time.setSelectedItemPosition(0);
                if(TextUtils.isEmpty(liveTime)){
                    Log.e("2312312", "bind: 11111111");
                    yearM = year.get(0);
                    wheel_commodity_time.setSelectedItemPosition(0);
                    // "H" and "m" give the hour and minute without leading zeros, so minute 5 is
                    // "5" and matches "5分".
                    SimpleDateFormat sdf_hh = new SimpleDateFormat("H");
                    SimpleDateFormat sdf_mm = new SimpleDateFormat("m");
                    for (int i = 0; i < month.size(); i++) {
                        if((sdf_hh.format(new Date()) + "点").equals(month.get(i))){
                            Log.e("2312312", "bind: 22222222");
                            monthM = month.get(i);
                            wheel_commodity_two.setSelectedItemPosition(i);
                            break;
                        }
                    }
                    for (int i = 0; i < day.size(); i++) {
                        if((sdf_mm.format(new Date()) + "分").equals(day.get(i))){
                            Log.e("2312312", "bind: 33333333");
                            dayM = day.get(i);
                            wheel_commodity_three.setSelectedItemPosition(i);
                            break;
                        }
                    }
                }else {
                    Log.e("2312312", "bind: 44444444");
                    // Turns "每天8点30分" into "每-8-30-". split drops the trailing empty piece and
                    // leaves 每, 8 and 30.
                    String[] dislivertime = liveTime.replace("天","-").replace("点","-").replace("分","-").split("-");
                    for (int i = 0; i <year.size() ; i++) {
                        // The first piece is matched with contains, so "每" finds "每天"; the hour
                        // and minute pieces get their unit appended back and are compared exactly.
                        if(year.get(i).contains(dislivertime[0])){
                            yearM = year.get(i);
                            wheel_commodity_time.setSelectedItemPosition(i);
                            break;
                        }
                    }
                    for (int i = 0; i <month.size() ; i++) {
                        if((dislivertime[1] + "点").equals(month.get(i))){
                            monthM = month.get(i);
                            wheel_commodity_two.setSelectedItemPosition(i);
                            break;
                        }
                    }
                    for (int i = 0; i <day.size() ; i++) {
                        if((dislivertime[2] + "分").equals(day.get(i))){
                            dayM = day.get(i);
                            wheel_commodity_three.setSelectedItemPosition(i);
                            break;
                        }
                    }
                }


                // The lists stay fixed for this dialog, so these listeners only track labels and
                // no column needs rebuilding.
                wheel_commodity_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        yearM  = year.get(position);
                    }
                });
                wheel_commodity_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        monthM  = month.get(position);
                    }
                });
                wheel_commodity_three.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        dayM  = day.get(position);
                    }
                });
            }
        });

        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                //数据绑定 监听dialog 内view控件的点击事件
                String showTime = "";
                String dateTime = "";
                // showTime is the joined labels in every case; the prefix of the left label
                // decides only the date. 每 sends no date, 今 sends today as year-month-day, and
                // tomorrow passes today and 1 to CommonUtil.getDateAfter.
                if(yearM.contains("每"))
                {
                    showTime = yearM + monthM + dayM;
                    //每天
                }else if(yearM.contains("今")){
                    showTime = yearM + monthM + dayM;
                    dateTime = todayYear + "-" + todayMonth + "-" +todayDay;
                }else{
                    showTime = yearM + monthM + dayM;
                    dateTime = CommonUtil.getDateAfter(todayYear + "-" + todayMonth + "-" +todayDay,1);
                    //明天
                }
                activity.showTimeWithValue(showTime,dateTime);
                dialog.dismiss();
            }
        }, R.id.tv_confirm
        );
        // An empty handler still makes rtl_bottom clickable, so taps on it are consumed there.
        // They do not fall through to an enclosing clickable view.
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
            }
        }, R.id.rtl_bottom);
        // Taps on csl_top close the dialog, in addition to the outside taps allowed by
        // cancelableOnTouchOutside.
        dialog.onClickToDismiss(R.id.csl_top); //点击外围区域
        dialog.show(); //显示弹窗

    }
    /**
     * Shows the absolute-date picker, with years from 2100 down to 1901. timeValue is an earlier
     * choice in the "Y年M月D日" form that confirm builds; an empty value starts at today.
     */
    public static void setSelectLifeTime(AddEventActivity activity,String timeValue) {
        defaultDay = 0;
        defaultMonth = 0;
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        todayMonth = Integer.valueOf(sdfMonth.format(new Date()));
        todayDay = Integer.valueOf(sdfDay.format(new Date()));
        year = new ArrayList<>();
        month = new ArrayList<>();
        day = new ArrayList<>();
        // dataInit appends, so the fresh lists created above must exist first; otherwise it would
        // add to the previous picker's entries.
        dataInit();
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_select_life); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                //绑定数据
                WheelPicker wheel_commodity_three = dialog.getView(R.id.whellpicker_threed);
                wheel_commodity_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                WheelPicker wheel_commodity_time = dialog.getView(R.id.whellpicker_time);
                wheel_commodity_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_time.setData(year);
                WheelPicker wheel_commodity_two = dialog.getView(R.id.whellpicker_two);
                wheel_commodity_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_two.setData(month);
                // Seeds the labels with the first rows ("2100年" and "1月") so DayInit can size the
                // day column before any restore.
                yearM = year.get(0);
                monthM = month.get(0);
                DayInit();
                wheel_commodity_three.setData(day);
                if(!TextUtils.isEmpty(timeValue)){
                    if(year != null && year.size()!=0){
                        for (int i = 0; i < year.size(); i++) {
                            // getYear splits timeValue around 年 and 月. The year and month pieces
                            // get their unit added back before the exact comparison, while the day
                            // piece already ends in 日 and is compared as is.
                            if(year.get(i).equals(getYear(timeValue,0) + "年")){
                                yearM = year.get(i);
                                wheel_commodity_time.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                    if(month != null && month.size()!=0){
                        for (int i = 0; i < month.size(); i++) {
                            if(month.get(i).equals(getYear(timeValue,1) + "月")){
                                monthM = month.get(i);
                                // Stores the restored month and day indices so that DayInit and
                                // MonthInit keep the same rows when columns are rebuilt.
                                defaultMonth = i;
                                wheel_commodity_two.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                    if(day != null && day.size()!=0){
                        for (int i = 0; i < day.size(); i++) {
                            if(day.get(i).equals(getYear(timeValue,2))){
                                dayM = day.get(i);
                                defaultDay = i;
                                wheel_commodity_three.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                }else {
                    // Without a stored value the wheels start at today. Today's year is among 1901
                    // to 2100 only while the clock is in that range; outside it, the year label
                    // stays at its seed.
                    if(year != null && year.size()!=0){
                        for (int i = 0; i < year.size(); i++) {
                            if(year.get(i).equals(todayYear + "年")){
                                yearM = year.get(i);
                                wheel_commodity_time.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                    if(month != null && month.size()!=0){
                        for (int i = 0; i < month.size(); i++) {
                            if(month.get(i).equals(todayMonth + "月")){
                                monthM = month.get(i);
                                defaultMonth = i;
                                wheel_commodity_two.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                    if(day != null && day.size()!=0){
                        for (int i = 0; i < day.size(); i++) {
                            if(day.get(i).equals(todayDay + "日")){
                                dayM = day.get(i);
                                defaultDay = i;
                                wheel_commodity_three.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                }
                // The day column follows the restored year and month.
                DayInit();
                wheel_commodity_three.setData(day);

                wheel_commodity_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // A new year can change February's length, so the months are rebuilt
                        // keeping defaultMonth, and the day column is resized and clamped.
                        yearM  = year.get(position);
                        MonthInit();
                        wheel_commodity_two.setData(month);
                        DayInit();
                        wheel_commodity_three.setData(day);

                    }
                });
                wheel_commodity_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Moving to a shorter month clamps defaultDay inside DayInit, for example
                        // from the 31st to index 29 in a 30-day month.
                        monthM  = month.get(position);
                        defaultMonth = position;
                        DayInit();
                        wheel_commodity_three.setData(day);

                    }
                });
                wheel_commodity_three.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        dayM  = day.get(position);
                        defaultDay = position;
                    }
                });
            }
        });

        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                //数据绑定 监听dialog 内view控件的点击事件
                activity.showTime(yearM + monthM + dayM);
                dialog.dismiss();
            }
        }, R.id.tv_confirm
        );
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
            }
        }, R.id.rtl_bottom);
        dialog.onClickToDismiss(R.id.csl_top); //点击外围区域
        dialog.show(); //显示弹窗

    }

    /**
     * Shows the monthly picker. value is an earlier choice such as "本月15日"; an empty value starts
     * at today's day of the month.
     */
    public static void setSelectMonthTime(AddEventActivity activity,String value) {
        dataInitMonth();
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_month); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                //绑定数据
                WheelPicker wheelPicker_two = dialog.getView(R.id.whellpicker_two);
                wheelPicker_two.setTypeface(Typeface.DEFAULT_BOLD);
                WheelPicker wheelPicker_three = dialog.getView(R.id.whellpicker_threed);
                wheelPicker_three.setTypeface(Typeface.DEFAULT_BOLD);
                TextView tv_confirm = dialog.getView(R.id.tv_confirm);
                wheelPicker_two.setData(month);
                // defaultMonth is 0 after dataInitMonth, so 每月 is preselected before any restore.
                monthM = month.get(defaultMonth);
                wheelPicker_two.setSelectedItemPosition(defaultMonth);

                if(!TextUtils.isEmpty(value)){
                    for (int i = 0; i < month.size(); i++) {
                        // The loop matches with contains and does not break, so if several labels
                        // occur in value the last one found wins.
                        if(value.contains(month.get(i))){
                            defaultMonth = i;
                            monthM = month.get(i);
                            wheelPicker_two.setSelectedItemPosition(i);
                        }
                    }
                    // The day list depends on the month label just restored, so it is built only
                    // after the month loop.
                    monthDayInit();
                    wheelPicker_three.setData(day);
                    dayM = day.get(defaultDay);
                    wheelPicker_three.setSelectedItemPosition(defaultDay);
                    // "本月15日" becomes "本-15日", so date[1] is the day label itself and is compared
                    // exactly with the entries.
                    String[] date = value.replace("月","-").split("-");
                    for (int i = 0; i < day.size(); i++) {
                        if(date[1].equals(day.get(i))){
                            defaultDay = i;
                            dayM = day.get(defaultDay);
                            wheelPicker_three.setSelectedItemPosition(defaultDay);

                        }
                    }
                }else {
                    // monthM is still 每月 here, and its 31 entries always include today's day, so
                    // the loop below always sets defaultDay to today.
                    monthDayInit();
                    Date d3 = new Date();
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd");
                    String day_today = simpleDateFormat3.format(d3);
                    int day_today_int = Integer.parseInt(day_today);

                    wheelPicker_three.setData(day);
                    for (int i = 0; i < day.size(); i++) {
                        if( day.get(i).equals(day_today_int + "日")){
                            defaultDay = i;

                        }
                    }
                    dayM = day.get(defaultDay);
                    wheelPicker_three.setSelectedItemPosition(defaultDay);


                }


                wheelPicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        monthM = month.get(position);
                        defaultMonth = position;
                        // Switching among 每月, 本月 and 下月 can shorten the list. For example, the
                        // 31st under 每月 followed by 下月 in a 30-day month clamps defaultDay to 29.
                        monthDayInit();
                        wheelPicker_three.setData(day);

                    }
                });
                wheelPicker_three.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        dayM  = day.get(position);
                        defaultDay = position;
                    }
                });
                // In this picker the confirm button is wired directly in bind, not through
                // addOnClickListener.
                tv_confirm.setOnClickListener(v -> {
                    String showTime = "";
                    String dateTime = "";
                    // 每 sends an empty date, and 本 sends year-month. The next-month case wraps, so
                    // todayMonth 12 sends todayYear + 1 with month 1; any other month sends
                    // todayMonth + 1 of the same year. The result goes to showTimeWithDate.
                    if(monthM.contains("每"))
                    {
                        showTime = monthM + dayM;
                        dateTime = "";
                    }else if(monthM.contains("本")){
                        showTime = monthM + dayM;
                        dateTime = todayYear + "-" + todayMonth;
                    }else{
                        showTime = monthM + dayM;
                        if(todayMonth == 12){
                            dateTime = (todayYear + 1) + "-" + 1;
                        }else{
                            dateTime = todayYear + "-" + (todayMonth + 1);
                        }
                    }
                    activity.showTimeWithDate(showTime,dateTime);
                    dialog.dismiss();
                });

            }
        });

        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
            }
        }, R.id.rtl_bottom);
        dialog.onClickToDismiss(R.id.csl_top); //点击外围区域
        dialog.show(); //显示弹窗

    }

    /**
     * Rebuilds the gregorian month labels "1月" to "12月" and reselects defaultMonth, which must lie
     * in 0 to 11. It is used when the absolute-date year wheel moves.
     */
    public static void MonthInit() {
        month = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            month.add(i + "月");
        }
        monthM = month.get(defaultMonth );
    }

    /**
     * Shows the weekly picker. value is an earlier choice such as "每周三上午"; an empty value starts
     * at every week, today's weekday and the first period.
     */
    public static void setSelectWeekTime(AddEventActivity activity,String value) {
        weekInit();
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_select_life); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失

        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                //绑定数据
                LinearLayout llt_lunar = dialog.getView(R.id.llt_lunar);
                TextView tv_gregorian = dialog.getView(R.id.tv_title_left);
                TextView tv_lunar = dialog.getView(R.id.tv_title_center);
                WheelPicker wheel_commodity_three = dialog.getView(R.id.whellpicker_threed);
                wheel_commodity_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_three.setData(day);
                WheelPicker wheel_commodity_time = dialog.getView(R.id.whellpicker_time);
                wheel_commodity_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_time.setData(year);
                WheelPicker wheel_commodity_two = dialog.getView(R.id.whellpicker_two);
                wheel_commodity_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_two.setData(month);

                if(!TextUtils.isEmpty(value)) {
                    // "每周三上午" becomes "每-三上午", so date[0] is the left label and date[1] holds both
                    // the weekday numeral and the period.
                    String[] date = value.replace("周", "-").split("-");
                    for (int i = 0; i < year.size(); i++) {
                        if(date[0].equals(year.get(i))){
                            yearM  = year.get(i);
                            wheel_commodity_time.setSelectedItemPosition(i);
                            break;
                        }
                    }
                    for (int i = 0; i < month.size(); i++) {
                        // For Monday to Saturday, the numeral from getMonthChinese(i) is searched
                        // for in date[1]; only the last entry, Sunday, is found by 日. None of the
                        // numerals 一 to 六 occur in 上午, 下午 or 晚上, so the period text cannot match a
                        // weekday.
                        if( i != month.size() - 1){
                            if(date[1].contains(getMonthChinese(i))){
                                monthM  = month.get( i );
                                wheel_commodity_two.setSelectedItemPosition(i);
                                break;
                            }
                        } else {
                            if(date[1].contains("日")){
                                monthM  = month.get( i );
                                wheel_commodity_two.setSelectedItemPosition(i);
                            }
                        }
                    }
                    // The period is found inside date[1] with contains; for example, "三上午"
                    // contains "上午".
                    for (int i = 0; i < day.size(); i++) {
                        if(date[1].contains(day.get(i))){
                            dayM  = day.get(i);
                            wheel_commodity_three.setSelectedItemPosition(i);
                            break;
                        }
                    }
                }else {
                    yearM  = year.get(0);
                    wheel_commodity_time.setSelectedItemPosition(0);
                    // chooseWeek returns today's weekday as 0 for Monday through 6 for Sunday, the
                    // same order as this list.
                    monthM  = month.get( chooseWeek() );
                    wheel_commodity_two.setSelectedItemPosition(chooseWeek());
                    dayM  = day.get(0);
                    wheel_commodity_three.setSelectedItemPosition(0);
                }


                wheel_commodity_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        yearM  = year.get(position);
                    }
                });
                wheel_commodity_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        monthM  = month.get(position);
                    }
                });
                wheel_commodity_three.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        dayM  = day.get(position);
                    }
                });
            }
        });

        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {


                //数据绑定 监听dialog 内view控件的点击事件
                String showTime = "";
                String dateTime = "";
                // 每 sends no date. For 本, days is today's index minus the chosen one. If today is
                // Thursday (3), 周一 (0) gives 3, a date 3 days back, and 周六 (5) gives -2, which is
                // sent as 2 days ahead.
                if(yearM.contains("每"))
                {
                    showTime = yearM + monthM + dayM;
                    dateTime = "";
                }else if(yearM.contains("本")){
                    int days = chooseWeek() - chooseWeekTwo(monthM);
                    Log.e("321312", "setSelectWeekTime: " + days );
                    if(days >=0 ){
                        showTime = yearM + monthM + dayM;
                        dateTime = CommonUtil.getDateBefore( todayYear + "-" + todayMonth + "-" +todayDay, days);
                    }else {
                        showTime = yearM + monthM + dayM;
                        dateTime = CommonUtil.getDateAfter(todayYear + "-" + todayMonth + "-" +todayDay,-days);
                    }

                }else{
                    // For the next week the offset is 7 minus that same difference, so Thursday
                    // with 周一 gives 4 days ahead, the following Monday.
                    int days = 7 -(chooseWeek() - chooseWeekTwo(monthM));
                    showTime = yearM + monthM + dayM;
                    dateTime = CommonUtil.getDateAfter(todayYear + "-" + todayMonth + "-" +todayDay,days);
                }
                activity.showTimeWithValue(showTime,dateTime);
                dialog.dismiss();
            }
        }, R.id.tv_confirm
        );
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
            }
        }, R.id.rtl_bottom);
        dialog.onClickToDismiss(R.id.csl_top); //点击外围区域
        dialog.show(); //显示弹窗

    }

    /**
     * Maps a weekday label from 周一 to 周日 onto 0 to 6. Any other string, including the left-column
     * labels, returns 0.
     */
    public static int chooseWeekTwo(String month) {
        CommonUtil.getWeek(new Date());
        int weekday = 0;
        switch (month) {
            case "周日":
                weekday = 6;
                break;
            case "周六":
                weekday = 5;
                break;
            case "周五":
                weekday = 4;
                break;
            case "周四":
                weekday = 3;
                break;
            case "周三":
                weekday = 2;
                break;
            case "周二":
                weekday = 1;
                break;
            case "周一":
                weekday = 0;
                break;
        }
       return weekday;
    }

    /**
     * Maps the result of CommonUtil.getWeek for now, expected to be 星期一 to 星期日, onto 0 to 6 with
     * Monday first; any other value gives 0.
     */
    public static int chooseWeek() {
        int weekday = 0;

        switch (CommonUtil.getWeek(new Date())) {
            case "星期日":
                weekday = 6;
                break;
            case "星期六":
                weekday = 5;
                break;
            case "星期五":
                weekday = 4;
                break;
            case "星期四":
                weekday = 3;
                break;
            case "星期三":
                weekday = 2;
                break;
            case "星期二":
                weekday = 1;
                break;
            case "星期一":
                weekday = 0;
                break;
        }
        return weekday;
    }
    /**
     * Parses the digits before 岁, so "85岁" gives 85. If the leading part is not a number,
     * Integer.parseInt throws NumberFormatException.
     */
    public static int returnAge(String ageNow){
        int reuturnAge = 0;
        reuturnAge = Integer.parseInt(ageNow.split("岁")[0]);
        return reuturnAge;
    }
    /**
     * Shows the yearly picker. liveTime is a gregorian choice such as "每年3月5日", and liveTimeLunar
     * is a lunar choice as one-based "month-day", such as "8-15". isLunars picks the calendar that
     * opens, and needLunar false forces gregorian and hides the switch.
     */
    public static void setSelectYearTime(AddEventActivity activity,String liveTime,boolean isLunars,String liveTimeLunar,boolean needLunar) {
        defaultDay = 0;
        defaultMonth = 0;
        defaultDayLunar = 0;
        defaultMonthLunar = 0;
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        todayMonth = Integer.valueOf(sdfMonth.format(new Date()));
        todayDay = Integer.valueOf(sdfDay.format(new Date()));
        year = new ArrayList<>();
        month = new ArrayList<>();
        day = new ArrayList<>();
        // After this step ISLUNAR is true only when both isLunars and needLunar are true.
        ISLUNAR = isLunars;
        if(!needLunar){
            ISLUNAR = needLunar;
        }
        dataInitYear(ISLUNAR);
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_select_life); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                //绑定数据
                LinearLayout llt_lunar = dialog.getView(R.id.llt_lunar);
                TextView tv_gregorian = dialog.getView(R.id.tv_gregorian);
                TextView tv_lunar = dialog.getView(R.id.tv_lunar);
                llt_lunar.setVisibility(View.VISIBLE);
                if(!needLunar){
                    llt_lunar.setVisibility(View.GONE);
                }
                WheelPicker wheel_commodity_three = dialog.getView(R.id.whellpicker_threed);
                wheel_commodity_three.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                WheelPicker wheel_commodity_time = dialog.getView(R.id.whellpicker_time);
                wheel_commodity_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_time.setData(year);
                WheelPicker wheel_commodity_two = dialog.getView(R.id.whellpicker_two);
                wheel_commodity_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheel_commodity_two.setData(month);
                yearM = year.get(0);
                monthM = month.get(0);
                // MONTH restarts at 1 to match the first month row selected here.
                MONTH  = 1;
                // Builds a first day column so that the restore loops below have a list to search.
                DayInitYear(ISLUNAR);

                wheel_commodity_three.setData(day);

                if(ISLUNAR){
                    tv_gregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose));
                    tv_gregorian.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                    tv_lunar.setBackground(activity.getResources().getDrawable(R.drawable.lunar_choose_not));
                    tv_lunar.setTextColor(activity.getResources().getColor(R.color.color_323234_100));
                    // In the lunar case the year still comes from liveTime through getYear, while
                    // the month and day come from liveTimeLunar.
                    if(!TextUtils.isEmpty(liveTimeLunar)){
                        if(year != null && year.size()!=0){
                            for (int i = 0; i < year.size(); i++) {
                                if(year.get(i).equals(getYear(liveTime,0) + "年")){
                                    yearM = year.get(i);
                                    wheel_commodity_time.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if(!TextUtils.isEmpty(liveTimeLunar)){
                            // "8-15" gives indices 7 and 14. Both are clamped to the lists as they
                            // stand. The day list at this point was sized for lunar month index 0,
                            // and the DayInitYear call after the branches resizes it for the
                            // restored month.
                            String[] liveTimeStr = liveTimeLunar.split("-");
                            Log.e("3415241", "bind: " + liveTimeStr[0]  + liveTimeStr[1]);
                            defaultMonthLunar = Integer.parseInt(liveTimeStr[0]) - 1;
                            defaultDayLunar = Integer.parseInt(liveTimeStr[1]) - 1;
                            if(defaultMonthLunar >= month.size()){
                                defaultMonthLunar = month.size() - 1;
                            }
                            if(defaultDayLunar >= day.size()){
                                defaultDayLunar = day.size() - 1;
                            }
                            monthM = month.get(defaultMonthLunar);
                            wheel_commodity_two.setSelectedItemPosition(defaultMonthLunar);
                            dayM = day.get(defaultDayLunar);
                            wheel_commodity_three.setSelectedItemPosition(defaultDayLunar);
                        }
                    }else {
                        // Without a stored lunar value, the first row of each column is selected:
                        // 每年, 一月, 初一.
                        yearM = year.get(0);
                        wheel_commodity_time.setSelectedItemPosition(0);
                        monthM = month.get(0);
                        wheel_commodity_two.setSelectedItemPosition(0);
                        dayM = day.get(0);
                        wheel_commodity_three.setSelectedItemPosition(0);
                    }
                }else {
                    tv_lunar.setBackground(activity.getResources().getDrawable(R.drawable.lunar_choose));
                    tv_lunar.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                    tv_gregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_not));
                    tv_gregorian.setTextColor(activity.getResources().getColor(R.color.color_323234_100));
                    if(!TextUtils.isEmpty(liveTime)){
                        if(year != null && year.size()!=0){
                            for (int i = 0; i < year.size(); i++) {
                                if(year.get(i).equals(getYear(liveTime,0) + "年")){
                                    yearM = year.get(i);
                                    wheel_commodity_time.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if(month != null && month.size()!=0){
                            for (int i = 0; i < month.size(); i++) {
                                // As in the absolute-date picker, the month and day pieces from
                                // getYear are compared with the labels, and their indices are
                                // stored for later resizing.
                                if(month.get(i).equals(getYear(liveTime,1) + "月")){
                                    monthM = month.get(i);
                                    defaultMonth = i;
                                    wheel_commodity_two.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if(day != null && day.size()!=0){
                            for (int i = 0; i < day.size(); i++) {
                                if(day.get(i).equals(getYear(liveTime,2))){
                                    dayM = day.get(i);
                                    defaultDay = i;
                                    wheel_commodity_three.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                    }else {
                        // Without a stored value the year is 每年 and the month and day are today's.
                        // The first DayInitYear call built a 31-day list for month index 0, so
                        // today's day is always found.
                        yearM = year.get(0);
                        wheel_commodity_time.setSelectedItemPosition(0);
                        if(month != null && month.size()!=0) {
                            for (int i = 0; i < month.size(); i++) {
                                if (month.get(i).equals(todayMonth + "月")) {
                                    monthM = month.get(i);
                                    defaultMonth = i;
                                    wheel_commodity_two.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if(day != null && day.size()!=0){
                            for (int i = 0; i < day.size(); i++) {
                                if(day.get(i).equals(todayDay + "日")){
                                    dayM = day.get(i);
                                    defaultDay = i;
                                    wheel_commodity_three.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The day column follows the restored year and month.
                DayInitYear(ISLUNAR);
                wheel_commodity_three.setData(day);
                // The year restored from liveTime reports its own year, as the year wheel does.
                todayYear = Integer.valueOf(sdfYear.format(new Date())) + (yearM.equals("明年") ? 1 : 0);

                wheel_commodity_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Moving among 每年, 今年 and 明年 changes todayYear inside DayInitYear, which
                        // can change February's length or the lunar day count. The stored index of
                        // the active calendar is then reselected after clamping.
                        yearM  = year.get(position);
                        DayInitYear(ISLUNAR);
                        wheel_commodity_three.setData(day);
                        // The wheel position is set from the clamped index, so it matches the dayM
                        // set by DayInitYear.
                        wheel_commodity_three.setSelectedItemPosition(ISLUNAR ? defaultDayLunar : defaultDay);

                    }
                });
                wheel_commodity_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // MONTH is the one-based month number of the selected row.
                        MONTH = position + 1;
                        monthM  = month.get(position);
                        // Lunar and gregorian selections keep separate indices so each calendar
                        // is sized by its own; a toggle copies them across.
                        if(ISLUNAR){
                            defaultMonthLunar = position;
                        }else {
                            defaultMonth = position;
                        }

                        DayInitYear(ISLUNAR);
                        wheel_commodity_three.setData(day);
                        wheel_commodity_three.setSelectedItemPosition( ISLUNAR ? defaultDayLunar : defaultDay);

                    }
                });
                wheel_commodity_three.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // DAY is one-based, matching the label position.
                        DAY  = position + 1;
                        dayM  = day.get(position);
                        if(ISLUNAR){
                            defaultDayLunar = position;
                        }else {
                            defaultDay = position;
                        }
                    }
                });
                tv_gregorian.setOnClickListener(v -> {
                    // Rapid taps are ignored, and tapping the gregorian tab while gregorian is
                    // already active does nothing.
                    if (BaseActivity.isRapidClick()) return;
                    if(!ISLUNAR) return;
                    ISLUNAR = false;
                    tv_lunar.setBackground(activity.getResources().getDrawable(R.drawable.lunar_choose));
                    tv_lunar.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                    tv_gregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_not));
                    tv_gregorian.setTextColor(activity.getResources().getColor(R.color.color_323234_100));


                    // dataInitYear also gives year a fresh list with the same three labels, so the
                    // year wheel's rows still line up with what its listener reads.
                    dataInitYear(ISLUNAR);
                    // positions are taken over from the lunar selection
                    wheel_commodity_two.setData(month);
                    // The lunar indices become the gregorian ones, so the same wheel row stays
                    // selected and confirm stores what the wheels show.
                    defaultMonth = defaultMonthLunar; defaultDay = defaultDayLunar;
                    wheel_commodity_two.setSelectedItemPosition(defaultMonthLunar);
                    monthM = month.get(defaultMonthLunar);

                    // The copied day index may exceed the gregorian month's length; DayInitYear
                    // clamps it. For example, index 29 in a 28-day February becomes 27.
                    DayInitYear(ISLUNAR);
                    wheel_commodity_three.setData(day);
                    wheel_commodity_three.setSelectedItemPosition(defaultDay);
                    dayM = day.get(defaultDay);
                });

                tv_lunar.setOnClickListener(v -> {
                    // Rapid taps on the lunar tab are ignored.
                    if (BaseActivity.isRapidClick()) return;
                    ISLUNAR = true;
                    tv_gregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose));
                    tv_gregorian.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                    tv_lunar.setBackground(activity.getResources().getDrawable(R.drawable.lunar_choose_not));
                    tv_lunar.setTextColor(activity.getResources().getColor(R.color.color_323234_100));


                    dataInitYear(ISLUNAR);
                    // positions are taken over from the gregorian selection
                    wheel_commodity_two.setData(month);
                    // The gregorian indices become the lunar ones, so the same wheel row stays
                    // selected and confirm stores what the wheels show.
                    defaultMonthLunar = defaultMonth; defaultDayLunar = defaultDay;
                    wheel_commodity_two.setSelectedItemPosition(defaultMonth);
                    monthM = month.get(defaultMonth);

                    // getLunarDay, reached through DayInitYear, clamps the copied day index to the
                    // lunar month's day count before the wheel and dayM use it.
                    DayInitYear(ISLUNAR);
                    wheel_commodity_three.setData(day);
                    wheel_commodity_three.setSelectedItemPosition(defaultDayLunar);
                    dayM = day.get(defaultDayLunar);


                });
            }
        });

        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {


                //数据绑定 监听dialog 内view控件的点击事件
                String showTime = "";
                String showTimeLunar = "";
                String dateTime = "";
                boolean isLunar = false;
                // Both calendars report the joined labels plus a one-based "month-day" from the
                // active calendar's indices. Java adds defaultMonthLunar + 1 numerically before
                // joining the strings, so indices 7 and 14 give "8-15".
                if(yearM.contains("每"))
                {
                    if(ISLUNAR){
                        showTime = yearM + monthM + dayM;
                        isLunar = ISLUNAR;
                        showTimeLunar =defaultMonthLunar+1 + "-" + (defaultDayLunar+1);
                    }else {
                        showTime = yearM + monthM + dayM;
                        isLunar = ISLUNAR;
                        showTimeLunar =defaultMonth+1 + "-" + (defaultDay+1);
                    }

                    // 每年 sends no year. The other branch sends todayYear, which DayInitYear set to
                    // the current year, or the next year for 明年.
                    dateTime = "";
                }else {
                    if(ISLUNAR){
                        showTime = yearM + monthM + dayM;
                        isLunar = ISLUNAR;
                        showTimeLunar =defaultMonthLunar+1 + "-" + (defaultDayLunar+1);
                        dateTime = todayYear + "";
                    }else{
                        showTime = yearM + monthM + dayM;
                        isLunar = ISLUNAR;
                        showTimeLunar =defaultMonth+1 + "-" + (defaultDay+1);
                        dateTime = todayYear + "";
                    }

                }
                activity.showTimeWithLunar(showTime,isLunar,showTimeLunar,dateTime);
                dialog.dismiss();
            }
        }, R.id.tv_confirm
        );
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
            }
        }, R.id.rtl_bottom);
        dialog.onClickToDismiss(R.id.csl_top); //点击外围区域
        dialog.show(); //显示弹窗

    }

    /**
     * Extracts one part of a "Y年M月D日" string by walking its characters. po 0 collects the
     * characters before 年, po 1 those between 年 and 月, and po 2 everything after 月, keeping 日. For
     * "每年3月5日" the results are "每", "3" and "5日"; any other po gives "".
     */
    public static String getYear(String liveTime,int po) {
        String result = "";
        boolean bo_year = true;
        boolean bo_month = true;
        // Splitting on the empty pattern gives one string per character, so each piece can be
        // compared with 年 and 月.
        String[] sourceStrArray = liveTime.split("");

        for (String tempStr : sourceStrArray) {

                if(tempStr.equals("年")){
                    bo_year = false;
                }else if(tempStr.equals("月")){
                    bo_month = false;
                }else {

                    if(po == 0 && bo_year){
                        result+=tempStr;
                    }
                    if(po == 1 &&bo_month &&!bo_year){
                        result+=tempStr;
                    }
                    if(po == 2 && !bo_month){
                        result+=tempStr;
                    }
                }

            }

        return result;
    }


    /**
     * Builds the yearly picker's day column for the calendar chosen by lunar. It first sets
     * todayYear to the current year, or to the next year when yearM is 明年. Gregorian sizing uses
     * defaultMonth and lunar sizing uses defaultMonthLunar, so the active calendar's month index
     * must be stored before calling.
     */
    public static void DayInitYear(boolean lunar){
        todayYear = Integer.valueOf(sdfYear.format(new Date()));
        todayYear = yearM.equals("明年") ? (todayYear += 1) : (Integer.valueOf(sdfYear.format(new Date())));
        day = new ArrayList<>();
        if(lunar){
            if(yearM.equals("每年")){
                // Recurring lunar dates always get 30 days. Indices 0 to 9 are 初一 to 初十, 10 to 18
                // are 十一 to 十九, 19 is 廿十, 20 to 28 are 廿一 to 廿九, and 29 is 三十.
                for (int i = 0; i < 30; i++) {
                    if(i < 10){
                        day.add("初" + getMonthChinese(i));
                    }else if(i < 19 ){
                        day.add("十" + getMonthChinese(i - 10));
                    }else if(i == 19) {
                        day.add("廿十");
                    }else if(i == 29) {
                        day.add("三十");
                    }else {
                        day.add("廿" + getMonthChinese(i-20));
                    }
                }
                // Caps the lunar index at the last row, 三十. In the lunar branches dayM changes
                // only when a cap applies; callers set it otherwise.
                if(defaultDayLunar>29){
                    defaultDayLunar = 29;
                    dayM = day.get(29);
                }
            }else {
                // For 今年/明年 the day count comes from CalendaristUtils for todayYear and
                // defaultMonthLunar + 1.
                getLunarDay(false);
            }

        }else {
            // defaultMonth + 1 turns the zero-based index into the month number that getMonthOfDay
            // expects.
            int dayOfMonth = getMonthOfDay(todayYear,(defaultMonth + 1));
            // Recurring dates list 29 days for February whatever the current year, so a 29
            // February event can be picked. 今年 and 明年 follow getMonthOfDay.
            if(yearM.equals("每年") && (defaultMonth+1) == 2){
                dayOfMonth = 29;
            }
            for (int i = 1; i < dayOfMonth + 1; i++) {
                day.add(i + "日");
            }
            // Same clamp as in DayInit: an index past the new month's end moves to its last day.
            if(dayOfMonth == 30 && defaultDay > 29){
                defaultDay = 29;
            }else if(dayOfMonth == 29 && defaultDay > 28){
                defaultDay = 28;
            }else if(dayOfMonth == 28 && defaultDay > 27){
                defaultDay = 27;
            }
            dayM = day.get(defaultDay);
        }
    }

    /**
     * Builds the lunar day column for todayYear and month defaultMonthLunar + 1. The day count
     * comes from CalendaristUtils.daysOfMonth, and the labels follow the same scheme as
     * DayInitYear.
     */
    public static void getLunarDay(boolean isLunar) {
        day = new ArrayList<>();
        int countDay = CalendaristUtils.daysOfMonth(todayYear,(defaultMonthLunar + 1));
        for (int i = 0; i < countDay; i++) {
            if(i < 10){
                day.add("初" + getMonthChinese(i));
            }else if(i < 19 ){
                day.add("十" + getMonthChinese(i - 10));
            }else if(i == 19) {
                day.add("廿十");
            }else if(i == 29) {
                day.add("三十");
            }else {
                day.add("廿" + getMonthChinese(i-20));
            }
        }

        // If the stored lunar day is past the month's end, for example index 29 in a 29-day month,
        // it moves to 28 and dayM becomes that row's label.
        if(defaultDayLunar> countDay-1){
            defaultDayLunar = countDay-1;
            dayM = day.get(countDay-1);
        }
    }
    /**
     * Rebuilds the twelve lunar month labels 一月 to 十二月 and sets monthM from defaultMonthLunar,
     * first capping it at 11.
     */
    public static void getLunarMonth(int selectyear) {
        month = new ArrayList<>();

        CalendaristUtils.leapMonth(selectyear);
        for (int i = 0; i < 12; i++) {

            month.add(getMonthChinese(i) + "月");
        }
        if(defaultMonthLunar > month.size() - 1){
            defaultMonthLunar = month.size() - 1;
            monthM = month.get(defaultMonthLunar);
        }else {
            monthM = month.get(defaultMonthLunar);
        }
    }



    /**
     * Bottom confirmation sheet. Cancel only closes it; delete runs
     * rewardCallBack.onRewardSuccessShow() and then closes it. It also stores
     * Realm.getDefaultInstance() in the static realm field.
     */
    public static void setDeleteDialog(Activity activity, RewardCallBack rewardCallBack) {
        realm = Realm.getDefaultInstance();
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_delete); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
            }
        });

        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                //数据绑定 监听dialog 内view控件的点击事件
                dialog.dismiss();
            }
        }, R.id.tv_cancel
        );
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                // The callback runs before dismiss, while the dialog is still attached.
                rewardCallBack.onRewardSuccessShow();
                dialog.dismiss();
            }
        }, R.id.tv_delete
        );
        dialog.show(); //显示弹窗

    }

    /**
     * Uses the same layer setup with dialog_close_password. tv_delete calls close.finish() and
     * then dismisses; tv_cancel only dismisses.
     */
    public static void setClsePassword(Activity activity, DialogUtil.Close close) {
        DialogLayer dialog = DialogLayer.with(activity);
        dialog.contentView(R.layout.dialog_close_password); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(activity, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
            }
        });

        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                //数据绑定 监听dialog 内view控件的点击事件
                dialog.dismiss();
            }
        }, R.id.tv_cancel
        );
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                close.finish();
                dialog.dismiss();
            }
        }, R.id.tv_delete
        );
        dialog.show(); //显示弹窗

    }
    /**
     * Age picker offering 60 to 120 in steps of 5. The preselected entry comes from the stored
     * "age" preference, or 85 when none is stored.
     */
    public static void setAge(Context context) {

        DialogLayer dialog = DialogLayer.with(context);
        dialog.contentView(R.layout.dialog_age); //设置弹窗布局文件，只需设置一次
        dialog.backgroundColor(ContextCompat.getColor(context, R.color.color_000000_80));//设置背景灰色值
        dialog.gravity(Gravity.BOTTOM); //设置弹窗在底部
        dialog.cancelableOnTouchOutside(true);  //是否可以点击空白处消失
        dialog.contentAnim(new LayerListeners.AnimatorCreator() {
            @Override
            public Animator inAnim(View root) {
                return LayerAnimations.createBottomInAnim(root);
            }  //为弹窗容器设置入场动画

            @Override
            public Animator outAnim(View root) {
                return LayerAnimations.createBottomOutAnim(root);
            } //为弹窗容器设置出场动画
        });
        dialog.bindData(new LayerListeners.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                //绑定数据
                WheelPicker wheelpicker_time = dialog.getView(R.id.whellpicker_time);
                wheelpicker_time.setTypeface(Typeface.DEFAULT_BOLD);
                TextView tv_confirm = dialog.getView(R.id.tv_confirm);

                List<String> strings_c = new ArrayList<>();
                strings_c.add("60岁");
                strings_c.add("65岁");
                strings_c.add("70岁");
                strings_c.add("75岁");
                strings_c.add("80岁");
                strings_c.add("85岁");
                strings_c.add("90岁");
                strings_c.add("95岁");
                strings_c.add("100岁");
                strings_c.add("105岁");
                strings_c.add("110岁");
                strings_c.add("115岁");
                strings_c.add("120岁");
                wheelpicker_time.setData(strings_c);
                // The stored number is matched with 岁 appended, so 85 finds "85岁" at index 5. If
                // the stored value is not one of these entries, nothing is preselected and age
                // keeps its earlier value.
                for (int i = 0; i <strings_c.size() ; i++) {
                    if(strings_c.get(i).equals(PreferenceUtil.getInt("age",85) + "岁")){
                        age = strings_c.get(i);
                        wheelpicker_time.setSelectedItemPosition(i);
                    }
                }


                // Updates the static age label on each wheel move; only confirm writes it to
                // preferences.
                wheelpicker_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        age  = strings_c.get(position);
                    }
                });
                tv_confirm.setOnClickListener(v -> {
                    // Saves the number parsed from the label, then notifies through
                    // MainActivity.postEvent, so context must be a MainActivity.
                    PreferenceUtil.put("age", returnAge(age));
                    ((MainActivity)context).postEvent(MessageEvent.UpdateLife);
                    dialog.dismiss();
                });

            }
        });

        // The empty listener makes rtl_center consume its own taps, while taps on csl_main close
        // the dialog.
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
            }
        }, R.id.rtl_center
        );
        dialog.addOnClickListener(new LayerListeners.OnLayerClickListener() {
            @Override
            public void onClick(DialogLayer dialog, View v) {
                dialog.dismiss();
            }
        }, R.id.csl_main);

        dialog.show(); //显示弹窗

    }

    public static void set_update(BaseActivity activity, boolean update) {
        // Centred dialog with a 1000 ms animation that the back key cannot close. When update is
        // true the cancel icon is set to INVISIBLE, which hides it but keeps its space in the
        // layout.
        DialogLayer.with(activity).contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(true)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerListeners.AnimatorCreator() {
                    @Override
                    public Animator inAnim(View root) {
                        return LayerAnimations.createInAnim(root);
                    }

                    @Override
                    public Animator outAnim(View root) {
                        return LayerAnimations.createOutAnim(root);
                    }
                })
                .bindData(dialog -> dialog.getView(R.id.iv_cancle).setVisibility(update ? View.INVISIBLE : View.VISIBLE))
                .addOnClickListener(((dialog, v) -> {
                    // With update true the cancel icon is invisible and neither click handler
                    // calls dialog.dismiss(), while the update button still calls BFYMethod.updateApk.
                    if (!update) {
                        dialog.dismiss();
                    }
                }), R.id.iv_cancle)
                .addOnClickListener(((dialog, v) -> {
                    if (!update) {
                        dialog.dismiss();
                    }
                    // Runs after dismiss when update is false, and with the dialog still showing
                    // when update is true.
                    BFYMethod.updateApk(activity);
                }), R.id.btn_update)
                .show();
    }


    /**
     * Centred prompt: the cancel icon closes it, and tv_sure closes it and calls
     * PreferenceUtil.toSetting with the activity.
     */
    public static void set_push(BaseActivity activity) {
        DialogLayer.with(activity).contentView(R.layout.dialog_push)
                .cancelableOnTouchOutside(true)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerListeners.AnimatorCreator() {
                    @Override
                    public Animator inAnim(View root) {
                        return LayerAnimations.createInAnim(root);
                    }

                    @Override
                    public Animator outAnim(View root) {
                        return LayerAnimations.createOutAnim(root);
                    }
                })
                .onClickToDismiss(R.id.iv_cancle)
                .addOnClickToDismissListener((dialog, v) -> PreferenceUtil.toSetting(activity), R.id.tv_sure)
                .show();
    }

    /**
     * Rating prompt. tv_sure closes it and calls BFYMethod.score; tv_feedback closes it and opens
     * the feedback URL type through BFYMethod.openUrl; the cancel icon only closes it.
     */
    public static void set_score(BaseActivity activity) {
        DialogLayer.with(activity).contentView(R.layout.dialog_score)
                .cancelableOnTouchOutside(true)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerListeners.AnimatorCreator() {
                    @Override
                    public Animator inAnim(View root) {
                        return LayerAnimations.createInAnim(root);
                    }

                    @Override
                    public Animator outAnim(View root) {
                        return LayerAnimations.createOutAnim(root);
                    }
                })
                .onClickToDismiss(R.id.iv_cancle)
                .addOnClickToDismissListener((dialog, v) -> BFYMethod.score(activity), R.id.tv_sure)
                .addOnClickToDismissListener((dialog, v) -> BFYMethod.openUrl(activity, UrlType.UrlTypeFeedBack), R.id.tv_feedback)
                .show();
    }

    /**
     * Share prompt: tv_share closes it and calls BFYMethod.share; the cancel icon only closes it.
     */
    public static void set_share(BaseActivity activity) {
        DialogLayer.with(activity).contentView(R.layout.dialog_share)
                .cancelableOnTouchOutside(true)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerListeners.AnimatorCreator() {
                    @Override
                    public Animator inAnim(View root) {
                        return LayerAnimations.createInAnim(root);
                    }

                    @Override
                    public Animator outAnim(View root) {
                        return LayerAnimations.createOutAnim(root);
                    }
                })
                .onClickToDismiss(R.id.iv_cancle)
                .addOnClickToDismissListener((dialog, v) -> BFYMethod.share(activity), R.id.tv_share)
                .show();
    }

    /**
     * Callback for the close-password dialog's tv_delete button; it is invoked before that dialog
     * is dismissed.
     */
    public interface Close{
        void finish();
    }
}
