/*
 * Shows the year view: a horizontal list of events, a ring and text with the share of the year
 * gone by, and some header buttons. initData runs once: it sets the indicator dots, wires the
 * clicks, builds the event list with loadEvents, then hands that list to a new adapter in
 * initRecyclerView, so loadEvents must come first. loadEvents reads the stored events from realm
 * and makes four ordered passes over every day of a year, copying each match into a MonthBean, so
 * list order follows pass first and calendar day second. Later messages rebuild the list and
 * progress in place, refresh the bubble view, or hide header items.
 */
package com.raldator.timereminder_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.timereminder_android.AddEventActivity;
import com.raldator.timereminder_android.MessageActivity;
import com.raldator.timereminder_android.ProActivity;
import com.raldator.timereminder_android.SelectBirthdayActivity;
import com.raldator.timereminder_android.View.ClockViewYear;
import com.raldator.timereminder_android.View.RoundViewYear;
import com.raldator.timereminder_android.adapter.MainEventYearAdapter;
import com.raldator.timereminder_android.app.app;
import com.raldator.timereminder_android.bean.MonthBean;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.calendarist.Calendarist;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import com.raldator.timereminder_android.base.BaseFragment;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses realm, setOnClickListeners, setMessageListener, postEvent and isRapidClick, which it
 * inherits because this class does not declare them.
 */
public class YearFragment extends BaseFragment {
    /**
     * Created in initRecyclerView with the first monthBeans list; later rebuilds reach it only
     * through setBeans, because loadEvents replaces the list object.
     */
    public MainEventYearAdapter adapter;
    /**
     * ButterKnife fills these fields from the fragment_year layout, so each id below must exist
     * there with a matching view type.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.cliv_year)
    public ClockViewYear cliv_year;
    @BindView(R.id.rv_event)
    public RoundViewYear rv_event;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.rtl_no_data_day)
    public RelativeLayout rtl_no_data_day;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.iv_pro_year)
    public ImageView iv_pro_year;
    @BindView(R.id.iv_message_year)
    public ImageView iv_message_year;
    @BindView(R.id.progress_view)
    public ColorfulRingProgressView progress_view;
    @BindView(R.id.flt_ad_year)
    public FrameLayout flt_ad_year;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_close_year)
    public ImageView iv_close_year;
    /**
     * Overwritten on each loadEvents call with a fresh query result; updateProgress queries into a
     * local of the same name and leaves this field alone.
     */
    public RealmResults<DataDB> todayEvents;
    /**
     * A new list on each loadEvents call, filled in the order of its four passes.
     */
    public List<MonthBean> monthBeans;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_year;
    }

    /**
     * Order matters: loadEvents must fill monthBeans before initRecyclerView gives it to the
     * adapter, and the adapter must exist before an UpdateYear message calls setBeans on it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 判断是否显示隐私政策的提示点
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            // When an update is flagged, the privacy dot stays hidden and the update badge below
            // shows instead, so this method never makes both visible.
            if (!app.hasNewUpdate) {
                iv_point.setVisibility(View.VISIBLE);
            }
        }
        if (app.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        }
        setClickListeners();
        loadEvents();
        initRecyclerView();
        // 更新数据
        setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent event) {
                // Messages can arrive after the fragment is detached; requireActivity would then
                // throw, so the handler returns early.
                if (!isAdded()) return;
                // Message UpdateYear rebuilds the event list, the adapter, the clock, the bubbles and
                // the progress ring.
                if (event.getMessage() == MessageEvent.UpdateYear) {
                    // loadEvents builds a new list object, so the adapter keeps the old one until
                    // setBeans passes it the new list.
                    loadEvents();
                    adapter.setBeans(monthBeans);
                    adapter.notifyDataSetChanged();
                    // invalidate only schedules a redraw of the clock view.
                    cliv_year.invalidate();
                    rv_event.refreshYearBubbles( requireActivity(), false);
                    // 刷新进度
                    updateProgress();
                } else if (event.getMessage() == MessageEvent.UpdateYearEVent) {
                    // Message UpdateYearEVent refreshes only the bubble view and leaves the list
                    // and the progress ring unchanged.
                    rv_event.refreshYearBubbles( requireActivity(), false);
                } else if (event.getMessage() == MessageEvent.UpdatePro) {
                    // Message UpdatePro hides the upgrade entry, the ad frame and its close button.
                    iv_pro_year.setVisibility(View.GONE);
                    flt_ad_year.setVisibility(View.GONE);
                    iv_close_year.setVisibility(View.GONE);
                }  else if (event.getMessage() == MessageEvent.Shake) {
                    if (PreferenceUtil.getInt("position", 0) == 1) {
                        // Message Shake refreshes the bubbles, passing true, and only while the
                        // stored "position" is 1.
                        rv_event.refreshYearBubbles( requireActivity(), true);
                    }
                } else if (event.getMessage() == MessageEvent.point) {
                    // Message point hides the privacy dot that initData may have shown.
                    iv_point.setVisibility(View.GONE);
                }
            }
        });
        // The upgrade entry, ad frame and close button start hidden here whatever the ad or
        // upgrade state; nothing in this class makes them visible again.
        iv_pro_year.setVisibility(View.GONE);
        flt_ad_year.setVisibility(View.GONE);
        iv_close_year.setVisibility(View.GONE);
        // The message icon is hidden when ads are off or the review state is on; otherwise it
        // keeps the visibility the layout gives it.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_year.setVisibility(View.GONE);
        }
        // Sets the ring and percent text once at start; after that only an UpdateYear message
        // recomputes them.
        updateProgress();
    }

    /**
     * Rebuilds monthBeans from the events given by getTheMomentDateToday. getLunarDate holds a
     * month and day as "M-D" for both calendars, and getTodayYear holds a year. An event whose
     * getTime contains 每 is placed in the current or next year; any other event is placed only in
     * its stored year. Each candidate day is compared as an unpadded "year-M-D" string, so a solar
     * event stored with leading zeros, such as "03-05", never matches. Each pass costs about the
     * days of a year times the event count.
     */
    public final void loadEvents() {
        monthBeans = new ArrayList<>();
        todayEvents = DataDB.getTheMomentDateToday(realm);
        for (DataDB dataDB : todayEvents) {
            // Logs each event's stored date fields for diagnostics and changes no state.
            Log.e("e32413", "DataInit: " + dataDB.getLunarDate() + "/" + dataDB.getTime() + dataDB.getTodayYear());
        }
        // With no events the empty-state panel shows; the passes still run and leave monthBeans
        // empty.
        if (todayEvents == null || todayEvents.size() == 0) {
            rtl_no_data_day.setVisibility(View.VISIBLE);
        } else {
            rtl_no_data_day.setVisibility(View.GONE);
        }
        // formattercreate gives today as yyyy-MM-dd for the gap and comparison calls in passes 2
        // to 4.
        SimpleDateFormat formattercreate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formattery = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatterM = new SimpleDateFormat("MM");
        SimpleDateFormat formatterd = new SimpleDateFormat("dd");
        // Today's year, month and day become plain ints, for example "06" parses to 6, so they
        // compare numerically with the loop counters i and i1.
        int year = Integer.parseInt(formattery.format(new Date()));
        int month = Integer.parseInt(formatterM.format(new Date()));
        int day = Integer.parseInt(formatterd.format(new Date()));
        //今年
        for (int i = 1; i < 13; i++) {
            // Pass 1: for each month i of the current year, tries day numbers i1 up to the value
            // from getDaysInMonth(year, i), month i's own length.
            int daysInMonth = SelectBirthdayActivity.getDaysInMonth(year, i);
            for (int i1 = 1; i1 < daysInMonth + 1; i1++) {
                // With no events the day loops still run but add nothing.
                if (todayEvents != null && todayEvents.size() != 0) {
                    for (DataDB dataDB : todayEvents) {
                        // For a lunar event, lunarDate is split on "-" into lunar month and day; a
                        // value without "-" makes split[1] throw, and a non-numeric part makes
                        // parseInt throw.
                        if (dataDB.isLunar()) {
                            //时间类型日期是农历
                            String lunarDate = dataDB.getLunarDate();
                            String[] split = lunarDate.split("-");
                            // A time containing 每 marks a yearly event. Its lunar month and day
                            // are placed in the current lunar year and converted to solar; if that
                            // lands in next January or February, it never equals this year's
                            // dateStr2.
                            if (dataDB.getTime().contains("每")) {
                                Calendarist lunar = Calendarist.fromLunar(year, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                // Built from ints without zero padding so it has the same form as
                                // dateStr2; solar month 9, day 7 gives "Y-9-7", where Y is the
                                // year.
                                String dateStr1 = lunar.toSolar().getYear() + "-" + lunar.toSolar().getMonth() + "-" + lunar.toSolar().getDay();
                                String dateStr2 = year + "-" + i + "-" + i1;
                                if (dateStr1.equals(dateStr2)) {
                                    // Keeps only days from today on: with today at month 6, day
                                    // 10, day 6-10 and any day of month 7 pass, but 6-9 does not.
                                    if (i > month || (i == month && i1 >= day)) {
                                        // The bean copies the nine event fields the list uses; the
                                        // same copy repeats in every matching branch below.
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            } else {
                                // A lunar one-off is converted in its own stored year, so it
                                // matches only when that solar date falls in the current year;
                                // getTodayYear must parse as an int.
                                Calendarist lunar = Calendarist.fromLunar(Integer.parseInt(dataDB.getTodayYear()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                String dateStr1 = lunar.toSolar().getYear() + "-" + lunar.toSolar().getMonth() + "-" + lunar.toSolar().getDay();
                                String dateStr2 = year + "-" + i + "-" + i1;
                                if (dateStr1.equals(dateStr2)) {
                                    if (i > month || (i == month && i1 >= day)) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }


                        } else {
                            //时间类型日期是阳历
                            String time = dataDB.getTime();
                            if (time.contains("每")) {
                                // A yearly solar event puts the current year in front of its
                                // stored "M-D": "3-5" gives "Y-3-5", which matches at i = 3, i1 =
                                // 5.
                                String dateStr1 = year + "-" + dataDB.getLunarDate();
                                String dateStr2 = year + "-" + i + "-" + i1;
                                if (dateStr1.equals(dateStr2)) {
                                    if (i > month || (i == month && i1 >= day)) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            } else {
                                // A solar one-off keeps its own stored year, so it matches only
                                // within that year.
                                String dateStr1 = dataDB.getTodayYear() + "-" + dataDB.getLunarDate();
                                String dateStr2 = year + "-" + i + "-" + i1;
                                if (dateStr1.equals(dateStr2)) {
                                    if (i > month || (i == month && i1 >= day)) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        //明年
        for (int i = 1; i < 13; i++) {
            // Pass 2 walks next year. Yearly events are kept only on days before today's month and
            // day, so together with pass 1 each yearly event shows once, at its next date.
            // One-offs are kept when gapCount is under 365.
            int daysInMonth = SelectBirthdayActivity.getDaysInMonth(year + 1, i);
            for (int i1 = 1; i1 < daysInMonth + 1; i1++) {
                if (todayEvents != null && todayEvents.size() != 0) {
                    for (DataDB dataDB : todayEvents) {
                        if (dataDB.isLunar()) {
                            //时间类型日期是农历
                            String lunarDate = dataDB.getLunarDate();
                            String[] split = lunarDate.split("-");
                            if (dataDB.getTime().contains("每")) {
                                // A late lunar month of this lunar year already falls in next
                                // January or February; else next lunar year's date is taken.
                                Calendarist lunar = Calendarist.fromLunar(year, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                if (lunar.toSolar().getYear() == year) lunar = Calendarist.fromLunar(year + 1, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                String dateStr1 = lunar.toSolar().getYear() + "-" + lunar.toSolar().getMonth() + "-" + lunar.toSolar().getDay();
                                String dateStr2 = year + 1 + "-" + i + "-" + i1;
                                // Both sides get the same suffix, so this is a plain equality test
                                // of the two date strings.
                                if ((dateStr1 + "日").equals(dateStr2 + "日")) {
                                    //在此之前的任务
                                    if (i < month) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);

                                    } else if (i == month) {
                                        // Strictly before today, the complement of pass 1's i1 >=
                                        // day: with today at 6-10, an event on 6-10 shows this
                                        // year and one on 6-9 shows next year.
                                        if (i1 < day ){
                                            MonthBean monthBean = new MonthBean();
                                            monthBean.setName(dataDB.getName());
                                            monthBean.setTime(dataDB.getTime());
                                            monthBean.setCreate_date(dataDB.getCreate_date());
                                            monthBean.setColor(dataDB.getColor());
                                            monthBean.setIcon(dataDB.getIcon());
                                            monthBean.setLunarDate(dataDB.getLunarDate());
                                            monthBean.setTodayYear(dataDB.getTodayYear());
                                            monthBean.setLunar(dataDB.isLunar());
                                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                                            monthBeans.add(monthBean);
                                        }
                                    }
                                }
                            } else {
                                // A lunar one-off converted in its stored year; it matches here
                                // only if that solar date falls in next year.
                                Calendarist lunar = Calendarist.fromLunar(Integer.parseInt(dataDB.getTodayYear()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                String dateStr1 = lunar.toSolar().getYear() + "-" + lunar.toSolar().getMonth() + "-" + lunar.toSolar().getDay();
                                String dateStr2 = year + 1 + "-" + i + "-" + i1;
                                if ((dateStr1 + "日").equals(dateStr2 + "日")) {
                                    // Pass 3 repeats this same match with gapCount 365 or more, so
                                    // each one-off dated next year lands in exactly one of the two
                                    // passes, and those under 365 come earlier in the list.
                                    int gapCount = CommonUtil.getGapCount(formattercreate.format(new Date()), dateStr1);
                                    if (gapCount < 365) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }
                        } else {
                            //时间类型日期是阳历
                            String time = dataDB.getTime();
                            if (time.contains("每")) {
                                // The same yearly solar match as in pass 1, with next year's
                                // number in front.
                                String dateStr1 = year + 1 + "-" + dataDB.getLunarDate();
                                String dateStr2 = year + 1 + "-" + i + "-" + i1;
                                if ((dateStr1 + "日").equals(dateStr2 + "日")) {
                                    //在此之前的任务
                                    if (i < month) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    } else {if (i == month) {
                                       // The same strict before-today cut as in the lunar branch
                                       // above.
                                       if (i1 < day) {
                                           MonthBean monthBean = new MonthBean();
                                           monthBean.setName(dataDB.getName());
                                           monthBean.setTime(dataDB.getTime());
                                           monthBean.setCreate_date(dataDB.getCreate_date());
                                           monthBean.setColor(dataDB.getColor());
                                           monthBean.setIcon(dataDB.getIcon());
                                           monthBean.setLunarDate(dataDB.getLunarDate());
                                           monthBean.setTodayYear(dataDB.getTodayYear());
                                           monthBean.setLunar(dataDB.isLunar());
                                           monthBean.setTimeRemind(dataDB.isTimeRemind());
                                           monthBeans.add(monthBean);
                                           }
                                    }
                                    }
                                }
                            } else {
                                // Matches only when the stored year equals next year.
                                String dateStr1 = dataDB.getTodayYear() + "-" + dataDB.getLunarDate();
                                String dateStr2 = year + 1 + "-" + i + "-" + i1;
                                if ((dateStr1 + "日").equals(dateStr2 + "日")) {
                                    // Logs a fixed marker on each match, for diagnostics only.
                                    Log.e("q3e1231", "DataInit: 111111111");
                                    int gapCount = CommonUtil.getGapCount(formattercreate.format(new Date()), dateStr1);
                                    if (gapCount < 365) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        //明年中与今天相隔一年及以上的非每年事件
        for (int i = 1; i < 13; i++) {
            // Pass 3 collects only one-offs dated next year with gapCount of 365 or more and
            // appends them after everything from pass 2.
            int daysInMonth = SelectBirthdayActivity.getDaysInMonth(year + 1, i);
            for (int i1 = 1; i1 < daysInMonth + 1; i1++) {
                if (todayEvents != null && todayEvents.size() != 0) {
                    for (DataDB dataDB : todayEvents) {
                        if (dataDB.isLunar()) {
                            //时间类型日期是农历
                            String lunarDate = dataDB.getLunarDate();
                            String[] split = lunarDate.split("-");
                            // The negated test skips yearly events, which passes 1 and 2 already
                            // placed.
                            if (!dataDB.getTime().contains("每")) {
                                Calendarist lunar = Calendarist.fromLunar(Integer.parseInt(dataDB.getTodayYear()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                String dateStr1 = lunar.toSolar().getYear() + "-" + lunar.toSolar().getMonth() + "-" + lunar.toSolar().getDay();
                                String dateStr2 = year + 1 + "-" + i + "-" + i1;
                                if ((dateStr1 + "日").equals(dateStr2 + "日")) {
                                    int gapCount = CommonUtil.getGapCount(formattercreate.format(new Date()), dateStr1);
                                    if (gapCount >= 365) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }
                        } else {
                            //时间类型日期是阳历
                            String time = dataDB.getTime();
                            if (!time.contains("每")) {
                                // Builds the same date string as pass 2's solar one-off branch, so
                                // both passes see the same matches and split them only on
                                // gapCount.
                                String dateStr1 = dataDB.getTodayYear() + "-" + dataDB.getLunarDate();
                                String dateStr2 = year + 1 + "-" + i + "-" + i1;
                                if ((dateStr1 + "日").equals(dateStr2 + "日")) {
                                    Log.e("q3e1231", "DataInit: 111111111");
                                    int gapCount = CommonUtil.getGapCount(formattercreate.format(new Date()), dateStr1);
                                    if (gapCount >= 365) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        //今天之前已过去的非每年事件
        for (int i = 1; i < 13; i++) {
            // Pass 4 ignores the year and keeps one-offs dated before today, including those from
            // earlier years, listed last. Month i is tried in a leap year, so 29 February is too.
            int daysInMonth = SelectBirthdayActivity.getDaysInMonth(2000, i);
            for (int i1 = 1; i1 < daysInMonth + 1; i1++) {
                if (todayEvents != null && todayEvents.size() != 0) {
                    for (DataDB dataDB : todayEvents) {
                        if (dataDB.isLunar()) {
                            //时间类型日期是农历
                            String lunarDate = dataDB.getLunarDate();
                            String[] split = lunarDate.split("-");
                            // Only one-offs take part here; yearly events never show in this pass.
                            if (!dataDB.getTime().contains("每")) {
                                Calendarist lunar = Calendarist.fromLunar(Integer.parseInt(dataDB.getTodayYear()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                String dateStr1 = lunar.toSolar().getYear() + "-" + lunar.toSolar().getMonth() + "-" + lunar.toSolar().getDay();
                                // Matches on month and day only, with the leading "-" and the
                                // trailing 日 anchoring both ends: "-1-1日" is not found in
                                // "Y-1-15日" or in "Y-11-1日".
                                if ((dateStr1 + "日").contains("-"+i+"-"+i1+"日")) {
                                    // Keeps the event only when isDateOneBiggerDate returns "小于"
                                    // for its date against today; the month and day tried here
                                    // only set its place in the list.
                                    if (CommonUtil.isDateOneBiggerDate(dateStr1, formattercreate.format(new Date())).equals("小于")) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }


                        } else {
                            //时间类型日期是阳历
                            String time = dataDB.getTime();
                            if (!time.contains("每")) {
                                // A solar one-off with its stored year. A one-off dated after next
                                // year matches none of the four passes and is left out of the
                                // list.
                                String dateStr1 = dataDB.getTodayYear() + "-" + dataDB.getLunarDate();
                                if ((dateStr1 + "日").contains("-"+i+"-"+i1 +"日")) {
                                    if (CommonUtil.isDateOneBiggerDate(dateStr1, formattercreate.format(new Date())).equals("小于")) {
                                        MonthBean monthBean = new MonthBean();
                                        monthBean.setName(dataDB.getName());
                                        monthBean.setTime(dataDB.getTime());
                                        monthBean.setCreate_date(dataDB.getCreate_date());
                                        monthBean.setColor(dataDB.getColor());
                                        monthBean.setIcon(dataDB.getIcon());
                                        monthBean.setLunarDate(dataDB.getLunarDate());
                                        monthBean.setTodayYear(dataDB.getTodayYear());
                                        monthBean.setLunar(dataDB.isLunar());
                                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                                        monthBeans.add(monthBean);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    public final void setClickListeners() {
        // One shared listener serves the create, settings, upgrade and message views and branches
        // on the clicked view's id.
        setOnClickListeners(new int[]{R.id.tv_create_year, R.id.iv_setting_year, R.id.iv_pro_year, R.id.iv_message_year}, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while isRapidClick() returns true.
                if (isRapidClick()) return;
                switch (view.getId()) {
                    case R.id.tv_create_year:
                        // Both preferences are written before AddEventActivity is started.
                        PreferenceUtil.put("add_from", 1);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddEventActivity.class));
                        break;
                    case R.id.iv_setting_year:
                        // The settings button only posts event UpdateSetting, and this fragment opens
                        // no screen for it.
                        postEvent(MessageEvent.UpdateSetting);
                        break;
                    case R.id.iv_pro_year:
                        PreferenceUtil.put("is_from_setting", 0);
                        startActivity(new Intent(requireActivity(), ProActivity.class));
                        break;
                    case R.id.iv_message_year:
                        startActivity(new Intent(requireActivity(), MessageActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Estimates how much of the year has passed by counting each month as 30 days out of 365,
     * using integer division. For month 3, day 15: 3*30-30+15 = 75, and 7500/365 = 20, shown as
     * "20%". Month 12, day 31 gives 361 and 98, so the value never reaches 100.
     */
    public final void updateProgress() {
        // Runs the query again into a local that hides the field, only to set the empty-state
        // panel the same way loadEvents does.
        RealmResults<DataDB> todayEvents = DataDB.getTheMomentDateToday(realm);
        if (todayEvents == null || todayEvents.size() == 0) {
            rtl_no_data_day.setVisibility(View.VISIBLE);
        } else {
            rtl_no_data_day.setVisibility(View.GONE);
        }

        SimpleDateFormat formattercreatem = new SimpleDateFormat("MM");
        SimpleDateFormat formattercreated = new SimpleDateFormat("dd");
        String yearM = formattercreatem.format(new Date());
        String yearD = formattercreated.format(new Date());
        int i = Integer.parseInt(yearM) * 30 - 30 + Integer.parseInt(yearD);
        int i1 = (i * 100) / 365;
        tv_percent.setText(i1 + "%");
        // Recomputes the same value as i1 for the ring.
        progress_view.setPercent((Integer.parseInt(yearM) * 30 - 30 + Integer.parseInt(yearD)) * 100 / 365);
    }

    /**
     * Must run after loadEvents, because the adapter receives monthBeans as it is at this moment,
     * which is null if loadEvents has not run.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new MainEventYearAdapter(realm, requireActivity(), monthBeans);
        recyclerview.setAdapter(adapter);
    }

}
