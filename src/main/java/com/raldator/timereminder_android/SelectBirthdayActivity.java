/*
 * Lets the user pick a birth date on three linked wheels for year, month and day, starting at 1月
 * 1日 of 1990年 when those labels exist. The year wheel lists the current year down to 1901.
 * Changing the year rebuilds the month list, and changing the year or month rebuilds the day list;
 * each rebuild keeps the previous position but clamps it to the new length. Labels keep their
 * 年/月/日 suffix and are joined into one string when saved. On next, the year is stored in
 * preferences and every lifetime event loaded in initData gets the new date, or a birthday event
 * is created if there are none, and the flow moves on to SelectReturnMoneyActivity.
 */
package com.raldator.timereminder_android;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.itheima.wheelpicker.WheelPicker;

import com.gyf.immersionbar.ImmersionBar;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectBirthdayActivity extends BaseActivity {

    @BindView(R.id.whellpicker_time)
    public WheelPicker whellpicker_time;
    @BindView(R.id.whellpicker_two)
    public WheelPicker whellpicker_two;
    @BindView(R.id.whellpicker_threed)
    public WheelPicker whellpicker_threed;
    public List<String> yearList;
    public List<String> monthList;
    public List<String> dayList;
    /**
     * Formats today's date as a four-digit year, which initData() parses to start the year list.
     */
    public SimpleDateFormat mYearFormatter = new SimpleDateFormat("yyyy");
    private SimpleDateFormat mMonthFormatter = new SimpleDateFormat("MM");
    private SimpleDateFormat mDayFormatter = new SimpleDateFormat("dd");
    public RealmResults<DataDB> eventList;

    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;
    /**
     * These keep the last chosen index so a rebuilt list can reselect the same slot, clamped to
     * its new size.
     */
    public int monthPosition;
    public int dayPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_birthday;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(getWindow());
        setClickListeners();
        setData();
        // Events are loaded after the wheels are set up; they are only read when next is tapped.
        eventList = DataDB.getAllDateLifetime(realm);
    }

    public final void setData() {
        dayPosition = 0;
        monthPosition = 0;
        // The lists must exist before initData() fills them, and selectedYear and selectedMonth
        // must be set before updateDays() reads them.
        yearList = new ArrayList<String>();
        monthList = new ArrayList<String>();
        dayList = new ArrayList<String>();
        initData();
        whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_time.setData(yearList);
        whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_two.setData(monthList);
        // Index 0 holds the current year and 1月, a starting value that the loops below replace
        // when 1990年, 1月 and 1日 are found.
        selectedYear = yearList.get(0);
        selectedMonth = monthList.get(0);
        // The day list is built for the starting year and month before the day wheel gets it,
        // because updateDays() replaces dayList with a new list.
        updateDays();
        whellpicker_threed.setData(dayList);
        if (yearList!=null&&yearList.size()!=0){
            for (int i=0;i<yearList.size();i++){
                if (yearList.get(i).equals("1990年")){
                    selectedYear=yearList.get(i);
                    whellpicker_time.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        if (monthList!=null&&monthList.size()!=0){
            for (int i=0;i<monthList.size();i++){
                if (monthList.get(i).equals("1月")){
                    selectedMonth=monthList.get(i);
                    monthPosition=i;
                    whellpicker_two.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        if (dayList!=null&&dayList.size()!=0){
            for (int i=0;i<dayList.size();i++){
                if (dayList.get(i).equals("1日")){
                    selectedDay=dayList.get(i);
                    dayPosition=i;
                    whellpicker_threed.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        whellpicker_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // A year change rebuilds the months first, because updateMonths() may shorten the
                // list and clamp monthPosition, and the day count depends on the month chosen
                // there.
                selectedYear = yearList.get(position);
                updateMonths();
                whellpicker_two.setData(monthList);
                updateDays();
                whellpicker_threed.setData(dayList);
            }
        });
        whellpicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedMonth = monthList.get(position);
                monthPosition = position;
                //确定天数
                updateDays();
                //范围变化，重新设置数据
                whellpicker_threed.setData(dayList);
            }
        });
        whellpicker_threed.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDay = dayList.get(position);
                dayPosition = position;
            }
        });
    }

    public final void updateDays() { //取出天数
        // Builds the day labels from 1日 up to the month length, capped at birthDay when the
        // selected year and month equal birthYear and birthMonth, then picks selectedDay at the
        // kept dayPosition.
        dayList = new ArrayList<>();
        //如果是出生日年份和月份一致，天数不超过出生日
        if(CommonUtil.returnNumber(selectedYear)==birthYear&&CommonUtil.returnNumber(selectedMonth)==birthMonth){
            int curMonthDays = getDaysInMonth(CommonUtil.returnNumber(selectedYear), CommonUtil.returnNumber(selectedMonth));
            if (birthDay < curMonthDays) {
                curMonthDays = birthDay;
            }
            //取出相应月份的天数，依次放入到一个集合
            for (int i = 1; i < curMonthDays+1; i++) {
                dayList.add(i+"日");
            }
            // The clamp keeps dayPosition inside the new list. Going from 31日 (position 30) to a
            // 28-day February sets it to 27, so selectedDay becomes 28日.
            if (curMonthDays==30&&dayPosition>29){
                dayPosition=29;
            }else if (curMonthDays==29&&dayPosition>28){
                dayPosition=28;
            }else if (curMonthDays==28&&dayPosition>27){
                dayPosition=27;
            }else if (dayPosition > curMonthDays - 1) {
                dayPosition = curMonthDays - 1;
            }
        }else{
            int curMonthDays = getDaysInMonth(CommonUtil.returnNumber(selectedYear), CommonUtil.returnNumber(selectedMonth));
            //取出相应月份的天数，依次放入到一个集合
            for (int i = 1; i < curMonthDays+1; i++) {
                dayList.add(i+"日");
            }
            // Month lengths here are 28 to 31, so these three checks cover every shrink, and a
            // 31-day month needs no clamp.
            if (curMonthDays==30&&dayPosition>29){
                dayPosition=29;
            }else if (curMonthDays==29&&dayPosition>28){
                dayPosition=28;
            }else if (curMonthDays==28&&dayPosition>27){
                dayPosition=27;
            }
        }
        selectedDay = dayList.get(dayPosition);
    }
    //生成从今年到1901年的年份和1到12月
    public final void initData() {
        // Years run from the current year down to 1901, so the list has the current year minus
        // 1900 entries, with the newest at index 0.
        int year = Integer.valueOf(mYearFormatter.format(new Date()));
        while (year > 1900) {
            yearList.add(year+"年");
            year--;
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(i+"月");
        }
    }
    public final void updateMonths() {
        monthList = new ArrayList<String>();
        //组装原始月份
        if (CommonUtil.returnNumber(selectedYear)==birthYear){
            for (int i=1;i<birthMonth+1;i++){
                monthList.add(i+"月");
            }
            if (monthPosition>(birthMonth-1)){
                monthPosition=birthMonth-1;
            }
        }else{
            for (int i = 1; i < 13; i++) {
                monthList.add(i+"月");
            }
        }
        selectedMonth = monthList.get(monthPosition);
    }

    /**
     * Returns the month's length using the Gregorian leap rule, so February has 28 days in 1900
     * and 29 in 2000; a month outside 1 to 12 gives 0.
     */
    public static int getDaysInMonth(int year, int month) {
        int days = 0;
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
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            default:
                break;
        }
        return days;
    }

    /**
     * These are the upper bounds for the wheels: in birthYear the months stop at birthMonth, and
     * in that month the days stop at birthDay.
     */
    public int birthYear;//原始年
    public int birthMonth;
    public int birthDay;
    public final void setClickListeners() {
        setOnClickListeners(new int[]{R.id.tv_next,R.id.tv_change}, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                if (isRapidClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_next:
                        // Only the year number is stored under "birthday"; the month and day go
                        // into the event time.
                        PreferenceUtil.put("birthday",CommonUtil.returnNumber(selectedYear));
                        if (eventList!=null&&eventList.size()!=0){
                            // Every existing lifetime event gets the new time, each write inside
                            // its own begin/commitTransaction pair. With no events, a birthday
                            // event is created instead.
                            for (DataDB dataDB : eventList) {
                                realm.beginTransaction();
                                // The time is the three labels joined with their suffixes, for
                                // example 1990年1月1日.
                                dataDB.setTime(selectedYear+selectedMonth+selectedDay);
                                realm.commitTransaction();
                            }
                        }else{
                            DataDB.saveLifeEvent(realm,"我的出生日",selectedYear+selectedMonth+selectedDay,false,false,R.color.color_f07a46_100,R.mipmap.life_1,true);
                        }
                        startActivity(new Intent(SelectBirthdayActivity.this,SelectReturnMoneyActivity.class));
                        finish();
                        break;
                    case R.id.tv_change:
                        // Shows the selected date as year.month.day numbers, passed through
                        // CommonUtil.addMonthZero.
                        ToastUtils.showShort(CommonUtil.addMonthZero(CommonUtil.returnNumber(selectedYear)+"."+CommonUtil.returnNumber(selectedMonth)+"."+CommonUtil.returnNumber(selectedDay)));
                        break;
                }
            }
        });
    }

}
