/*
 * Renders the week tab: it reads weekly and dated reminders from Realm, turns them into an ordered
 * list of MonthBean rows for a horizontal RecyclerView, and fills a ring with the share of the
 * week already gone. initData wires the click handlers, then runs loadEvents, then
 * setupRecyclerView, so the adapter receives the list that loadEvents has just built.
 * updateProgress reads the same dbEvents field to show or hide the empty placeholder. Later
 * changes arrive as bus messages: UpdateWeek rebuilds the list, hands it to the adapter and
 * redraws the clock, round view and ring, while other messages only refresh the round view or
 * toggle icons.
 */
package com.raldator.timereminder_android.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.raldator.timereminder_android.View.ClockViewWeek;
import com.raldator.timereminder_android.View.RoundViewWeek;
import com.raldator.timereminder_android.adapter.MainEventWeekAdapter;
import com.raldator.timereminder_android.app.app;
import com.raldator.timereminder_android.bean.MonthBean;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.DialogUtil;
import com.raldator.timereminder_android.util.MessageEvent;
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

public class WeekFragment extends BaseFragment {

    /**
     * Placeholder that updateProgress shows when the event query gave nothing.
     */
    @BindView(R.id.rtl_no_data_day)
    public RelativeLayout rtl_no_data_day;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.rv_event)
    public RoundViewWeek rv_event;

    /**
     * Red point that initData may show and that the point message hides again.
     */
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;

    @BindView(R.id.progress_view)
    public ColorfulRingProgressView progress_view;

    @BindView(R.id.tv_percent)
    public TextView tv_percent;

    @BindView(R.id.cliv_year)
    public ClockViewWeek cliv_year;

    /**
     * The ad frame, pro icon and close icon start hidden in initData and are hidden again by
     * UpdatePro.
     */
    @BindView(R.id.flt_ad_week)
    public FrameLayout flt_ad_week;

    @BindView(R.id.iv_pro_week)
    public ImageView iv_pro_week;

    @BindView(R.id.iv_close_week)
    public ImageView iv_close_week;

    @BindView(R.id.iv_message_week)
    public ImageView iv_message_week;

    /**
     * Realm result from getAllDateWeekTime. Both loadEvents and updateProgress treat null and
     * empty the same way, as no events.
     */
    public RealmResults<DataDB> dbEvents;

    /**
     * Rebuilt as a new list on every loadEvents call. Rows run in this order: the rest of this
     * week from today, then next week, then the dated rows chosen by the final block.
     */
    public List<MonthBean> weekEvents;
    /**
     * Created once in setupRecyclerView. The message listener is registered after that call, so
     * UpdateWeek always finds it non-null.
     */
    public MainEventWeekAdapter adapter;

    public WeekFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week;
    }

    //    获取永远日期对应的周
    public final int getWeekIndex(String week_name) {
        // Maps the weekday named in a recurring event's time text to its slot in the week, from 周日
        // as 6 down to 周二 as 1. Text naming none of these, including 周一, falls through to 0.
        // Sunday is tested first, so text holding two names gets the one tested earlier.
        // loadEvents compares this slot with the position of a day within the seven-day lists it
        // walks.
        if (week_name.contains("周日")) {
            return 6;
        }
        if (week_name.contains("周六")) {
            return 5;
        }
        if (week_name.contains("周五")) {
            return 4;
        }
        if (week_name.contains("周四")) {
            return 3;
        }
        if (week_name.contains("周三")) {
            return 2;
        }
        if (week_name.contains("周二")) {
            return 1;
        }
        return 0;
    }

    /**
     * Runs the setup in a fixed order: indicator icons first, then data, then the list, then the
     * message listener, then the ring.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // Example: when neither the stored "HomeFragment_point" nor the remote "PrivacyPolicy"
        // value is set, both default to "0" and match, so the point stays hidden. It appears only
        // when they differ and no update is pending; when an update is pending, the update icon
        // shows instead.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")) && !app.hasNewUpdate) {

            iv_point.setVisibility(View.VISIBLE);
        }
        if (app.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        }

        setupClickListeners();
        // loadEvents must come before setupRecyclerView, because the adapter is built from
        // weekEvents, which is null until the first load.
        loadEvents();
        setupRecyclerView();

        setMessageListener(new BaseFragment.MessageListener() {
            @Override
            public void onMessage(MessageEvent event) {
                // loadEvents replaces weekEvents with a new list, so the adapter gets that list
                // through setBeans before notifyDataSetChanged. updateProgress runs after the
                // reload, so the placeholder reflects the fresh dbEvents.
                if (event.getMessage() == MessageEvent.UpdateWeek) {
                    loadEvents();

                    adapter.setBeans(weekEvents);
                    adapter.notifyDataSetChanged();

                    cliv_year.invalidate();
                    rv_event.refresh(requireActivity(),false);

                    updateProgress();
                } else if (event.getMessage() == MessageEvent.UpdateWeekEVent) {
                    rv_event.refresh(requireActivity(),false);
                } else if (event.getMessage() == MessageEvent.UpdatePro) {
                    // These are the same three views that initData hides at start.
                    iv_pro_week.setVisibility(View.GONE);
                    flt_ad_week.setVisibility(View.GONE);
                    iv_close_week.setVisibility(View.GONE);

                } else if (event.getMessage() == MessageEvent.Shake) {
                    // Message Shake refreshes the round view only while the stored position is 3. In
                    // every other case it is ignored.
                    if(PreferenceUtil.getInt("position",0)!=3){
                        return;
                    }
                    rv_event.refresh(requireActivity(),true);

                } else if (event.getMessage() == MessageEvent.point) {
                    // Stays hidden until initData runs again and re-checks the preference.
                    iv_point.setVisibility(View.GONE);
                }
            }
        });
        // These start hidden whatever the state. Message UpdatePro hides them again later.
        iv_pro_week.setVisibility(View.GONE);
        iv_close_week.setVisibility(View.GONE);
        flt_ad_week.setVisibility(View.GONE);
        // The message entry stays visible only while the ad state is on and the app is not in
        // review state.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_week.setVisibility(View.GONE);
        }

        // The ring is computed last, after loadEvents has set dbEvents for the placeholder check.
        updateProgress();
    }


    //    获取周期时间时间段
    public final int getTimePeriod(String time_name) {
        // Classifies an event's time text: 上午 gives 0, 下午 gives 1, anything else gives 2.
        // loadEvents walks periods 0, 1 and 2 in turn for each day, so within a day morning rows
        // come before afternoon rows, and those before the rest. It tests the same words in the
        // same order to pick the cutoff hour of 9, 14 or 19.
        if (time_name.contains("上午")) {
            return 0;
        }
        if (time_name.contains("下午")) {
            return 1;

        }
        return 2;
    }

    /**
     * Fills weekEvents in three stages from the same dbEvents result. The first covers the current
     * week from today on. The second covers the following seven days and holds future dated events
     * and the next occurrence of recurring ones. The last appends dated events by comparing their
     * end with now. Each stage builds a MonthBean by copying the same seven fields from the DataDB
     * row.
     */
    public final void loadEvents() {
        dbEvents = DataDB.getAllDateWeekTime(realm);
        weekEvents = new ArrayList<>();

        // Current hour, 0 to 23, compared against each event's cutoff hour to decide whether
        // today's occurrence is still shown.
        int h = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
        // Unpadded "y-M-d", the form of getDays and of the stored todayWeek, so today is found.
        SimpleDateFormat sdf = new SimpleDateFormat("y-M-d");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd-HH-mm");

        // first_day acts as today's slot within the week. The current list starts first_day days
        // before today and ends last_day days after it, and each loop compares its index with
        // first_day to tell past days, today and later days apart.
        int first_day = DialogUtil.chooseWeek();

        int last_day = 6 - first_day;

        List<String> data_list_1 = CommonUtil.getDays(CommonUtil.getDateBefore(sdf.format(new Date()), first_day), CommonUtil.getDateAfter(sdf.format(new Date()), last_day));

        int index = 0;
        for (String s : data_list_1) {

            // Days of this week before today add nothing here; dated events on those days can only
            // come back through the final block.
            if (index < first_day) {

            } else {
                if (dbEvents == null || dbEvents.size() == 0) {


                } else {
                    for (DataDB dataDB : dbEvents) {
                        // Cutoff hour by period: 9 for 上午, 14 for 下午, 19 otherwise. A row for
                        // today is kept while the current hour is at most the cutoff. For example,
                        // at 10:xx a morning event today drops out because 10 > 9, but an
                        // afternoon event stays because 10 <= 14.
                        int time = 19;
                        if (dataDB.getTime().contains("上午")) {
                            time = 9;
                        } else if (dataDB.getTime().contains("下午")) {
                            time = 14;
                        }
                        // Dated event: todayWeek holds its y-M-d date and must equal this
                        // day.
                        if (dataDB.getTodayWeek().equals(s) && getTimePeriod(dataDB.getTime()) == 0) {

                            // Any other day reached here lies after today, so its row is kept at
                            // any hour.
                            if (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h <= time)) {

                                MonthBean monthBean = new MonthBean();
                                monthBean.setName(dataDB.getName());
                                monthBean.setTime(dataDB.getTime());
                                monthBean.setCreate_date(dataDB.getCreate_date());
                                monthBean.setColor(dataDB.getColor());
                                monthBean.setIcon(dataDB.getIcon());
                                monthBean.setTodayWeek(dataDB.getTodayWeek());
                                monthBean.setTimeRemind(dataDB.isTimeRemind());
                                weekEvents.add(monthBean);
                            }
                        }

                        // Recurring event: its todayWeek is empty, and the weekday slot from
                        // getWeekIndex must equal this day's position in the list, with the same
                        // today-cutoff test as dated rows.
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 0 && (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h <= time))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }

                    }

                    // Second pass, for afternoon events only, under the same rules. The pass below
                    // takes all remaining periods.
                    for (DataDB dataDB : dbEvents) {
                        int time = 19;
                        if (dataDB.getTime().contains("上午")) {
                            time = 9;
                        } else if (dataDB.getTime().contains("下午")) {
                            time = 14;
                        }
                        if (dataDB.getTodayWeek().equals(s) && getTimePeriod(dataDB.getTime()) == 1) {
                            if (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h <= time)) {
                                MonthBean monthBean = new MonthBean();
                                monthBean.setName(dataDB.getName());
                                monthBean.setTime(dataDB.getTime());
                                monthBean.setCreate_date(dataDB.getCreate_date());
                                monthBean.setColor(dataDB.getColor());
                                monthBean.setIcon(dataDB.getIcon());
                                monthBean.setTodayWeek(dataDB.getTodayWeek());
                                monthBean.setTimeRemind(dataDB.isTimeRemind());
                                weekEvents.add(monthBean);
                            }
                        }
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 1 && (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h <= time))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }

                    }

                    for (DataDB dataDB : dbEvents) {
                        int time = 19;
                        if (dataDB.getTime().contains("上午")) {
                            time = 9;
                        } else if (dataDB.getTime().contains("下午")) {
                            time = 14;
                        }
                        if (dataDB.getTodayWeek().equals(s) && getTimePeriod(dataDB.getTime()) == 2) {
                            if (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h <= time)) {
                                MonthBean monthBean = new MonthBean();
                                monthBean.setName(dataDB.getName());
                                monthBean.setTime(dataDB.getTime());
                                monthBean.setCreate_date(dataDB.getCreate_date());
                                monthBean.setColor(dataDB.getColor());
                                monthBean.setIcon(dataDB.getIcon());
                                monthBean.setTodayWeek(dataDB.getTodayWeek());
                                monthBean.setTimeRemind(dataDB.isTimeRemind());
                                weekEvents.add(monthBean);
                            }
                        }
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 2 && (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h <= time))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }
                    }


                }


            }


            index++;
        }


        // Next week runs from 7 - first_day to 13 - first_day days after today, which is the seven
        // days after the current list. index restarts at 0 so it again lines up with the weekday
        // slots. Today never falls in this list.
        List<String> data_list_2 = CommonUtil.getDays(CommonUtil.getDateAfter(sdf.format(new Date()), 7 - first_day), CommonUtil.getDateAfter(sdf.format(new Date()), 13 - first_day));

        index = 0;
        for (String s : data_list_2) {

            if (dbEvents == null || dbEvents.size() == 0) {

            } else {
                for (DataDB dataDB : dbEvents) {
                    int time = 19;
                    if (dataDB.getTime().contains("上午")) {
                        time = 9;
                    } else if (dataDB.getTime().contains("下午")) {
                        time = 14;
                    }
                    // Dated events next week are added without any hour test, since every day here
                    // is after today.
                    if (dataDB.getTodayWeek().equals(s) && getTimePeriod(dataDB.getTime()) == 0) {

                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(dataDB.getName());
                        monthBean.setTime(dataDB.getTime());
                        monthBean.setCreate_date(dataDB.getCreate_date());
                        monthBean.setColor(dataDB.getColor());
                        monthBean.setIcon(dataDB.getIcon());
                        monthBean.setTodayWeek(dataDB.getTodayWeek());
                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                        weekEvents.add(monthBean);
                    }

                    // Recurring events whose weekday comes before today's slot get their next
                    // occurrence here, because this week's occurrence has already passed. The
                    // today test inside always passes, since s is never today.
                    if (index < first_day) {
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 0 && (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h > time))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }
                    }
                    // For today's weekday, next week's occurrence is added only once the current
                    // hour is past the cutoff, which is exactly when this week's row was dropped.
                    // Example: with first_day 2 at hour 15, a recurring afternoon event in slot 2
                    // fails 15 <= 14 this week and passes 15 > 14 here, so it appears once.
                    // Weekdays after today's slot add nothing here, because they already appear in
                    // the current week.
                    if (index == first_day) {
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 0 && h > time) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }
                    }


                }

                // Second pass over next week, for afternoon events, with the same three cases as
                // the morning pass.
                for (DataDB dataDB : dbEvents) {
                    int time = 19;
                    if (dataDB.getTime().contains("上午")) {
                        time = 9;
                    } else if (dataDB.getTime().contains("下午")) {
                        time = 14;
                    }
                    if (dataDB.getTodayWeek().equals(s) && getTimePeriod(dataDB.getTime()) == 1) {
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(dataDB.getName());
                        monthBean.setTime(dataDB.getTime());
                        monthBean.setCreate_date(dataDB.getCreate_date());
                        monthBean.setColor(dataDB.getColor());
                        monthBean.setIcon(dataDB.getIcon());
                        monthBean.setTodayWeek(dataDB.getTodayWeek());
                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                        weekEvents.add(monthBean);
                    }
                    if (index < first_day) {
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 1 && (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h > time))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }
                    }

                    if (index == first_day) {
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 1 && h > time) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }
                    }

                }

                // Third pass over next week, for events that are neither morning nor afternoon.
                for (DataDB dataDB : dbEvents) {
                    int time = 19;
                    if (dataDB.getTime().contains("上午")) {
                        time = 9;
                    } else if (dataDB.getTime().contains("下午")) {
                        time = 14;
                    }
                    if (dataDB.getTodayWeek().equals(s) && getTimePeriod(dataDB.getTime()) == 2) {
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(dataDB.getName());
                        monthBean.setTime(dataDB.getTime());
                        monthBean.setCreate_date(dataDB.getCreate_date());
                        monthBean.setColor(dataDB.getColor());
                        monthBean.setIcon(dataDB.getIcon());
                        monthBean.setTodayWeek(dataDB.getTodayWeek());
                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                        weekEvents.add(monthBean);
                    }
                    if (index < first_day) {
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 2 && (!(sdf.format(new Date()).equals(s)) || ((sdf.format(new Date()).equals(s)) && h > time))) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }
                    }

                    if (index == first_day) {
                        if (dataDB.getTodayWeek().equals("") && getWeekIndex(dataDB.getTime()) == index && getTimePeriod(dataDB.getTime()) == 2 && h > time) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(dataDB.getName());
                            monthBean.setTime(dataDB.getTime());
                            monthBean.setCreate_date(dataDB.getCreate_date());
                            monthBean.setColor(dataDB.getColor());
                            monthBean.setIcon(dataDB.getIcon());
                            monthBean.setTodayWeek(dataDB.getTodayWeek());
                            monthBean.setTimeRemind(dataDB.isTimeRemind());
                            weekEvents.add(monthBean);
                        }
                    }

                }

            }


            index++;
        }

        //   已过去的单次事件
        if (dbEvents != null && dbEvents.size() != 0) {
            for (DataDB dataDB : dbEvents) {
                // The cutoff follows the same period rule as the passes above, so the end used
                // here matches the hour at which a today row stops being shown.
                int time = 19;
                if (dataDB.getTime().contains("上午")) {
                    time = 9;
                } else if (dataDB.getTime().contains("下午")) {
                    time = 14;
                }
                if (!dataDB.getTodayWeek().equals("")) {
                    // Builds a date-hour-minute string from the last minute of the cutoff hour,
                    // which the lists above still show, e.g. an afternoon event becomes its date
                    // followed by -14-59, for comparison with now in yyyy-MM-dd-HH-mm.
                    String endDate = dataDB.getTodayWeek() + "-" + time + "-" + 59;

                    // sdf1 formats now as yyyy-MM-dd-HH-mm; at 15:30 it gives the current date
                    // followed by -15-30.
                    String new_state = CommonUtil.isDateOneBiggerDateThree(endDate, sdf1.format(new Date()));


                    if (new_state.equals("小于")) {
                        MonthBean monthBean = new MonthBean();
                        monthBean.setName(dataDB.getName());
                        monthBean.setTime(dataDB.getTime());
                        monthBean.setCreate_date(dataDB.getCreate_date());
                        monthBean.setColor(dataDB.getColor());
                        monthBean.setIcon(dataDB.getIcon());
                        monthBean.setTodayWeek(dataDB.getTodayWeek());
                        monthBean.setTimeRemind(dataDB.isTimeRemind());
                        weekEvents.add(monthBean);
                    }
                }


            }
        }


    }

    /**
     * One listener serves all four ids. When isRapidClick reports true, the tap is dropped before
     * any action runs.
     */
    public final void setupClickListeners() {
        setOnClickListeners(new int[]{R.id.tv_create_week, R.id.iv_setting_week, R.id.iv_pro_week, R.id.iv_message_week}, new BaseFragment.OnViewClickListener() {
            @Override
            public void onClick(View view) {
                if (isRapidClick())
                    return;
                switch (view.getId()) {
                    case R.id.tv_create_week:
                        // add_from 3 and edit false are written first, so they are already stored
                        // when AddEventActivity starts.
                        PreferenceUtil.put("add_from", 3);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddEventActivity.class));


                        break;

                    case R.id.iv_setting_week:
                        // Settings are not opened here; the request goes out as bus message
                        // UpdateSetting.
                        postEvent(MessageEvent.UpdateSetting);
                        break;
                    case R.id.iv_pro_week:
                        // is_from_setting is set to 0 before ProActivity opens.
                        PreferenceUtil.put("is_from_setting", 0);
                        startActivity(new Intent(requireActivity(), ProActivity.class));


                        break;

                    case R.id.iv_message_week:

                        // Opens the message screen; this entry is hidden in initData unless the ad
                        // state is on and the app is not in review state.
                        startActivity(new Intent(requireActivity(), MessageActivity.class));
                        break;


                }
            }

        });

    }


    /**
     * Shows or hides the empty placeholder from dbEvents, then sets the ring and its label to the
     * share of the week elapsed, counting whole days from chooseWeek plus the fraction of today
     * given by the current hour.
     */
    public final void updateProgress() {


        // dbEvents is null only if this runs before any load, and that case also shows the
        // placeholder.
        if (dbEvents == null || dbEvents.size() == 0) {
            rtl_no_data_day.setVisibility(View.VISIBLE);
        } else {
            rtl_no_data_day.setVisibility(View.GONE);
        }

        CommonUtil.getWeek(new Date());
        int h_s = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        // Example: with slot 2 at hour 12 the value is 2 + 12/24 = 2.5, and 100 × 2.5 / 7 ≈ 35.7,
        // which rounds to 36%. Minutes are ignored, so the value moves once per hour.
        float percent = DialogUtil.chooseWeek() + h_s / (float) 24;

        percent = 100f * percent / 7f;
        // Both the text and the ring use the same rounded integer, so they always agree.
        tv_percent.setText(Math.round(percent) + "%");
        progress_view.setPercent(Math.round(percent));
    }

    /**
     * Sets up a horizontal list whose adapter is bound to the realm and to the current weekEvents;
     * loadEvents must already have run.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new MainEventWeekAdapter(realm, requireActivity(), weekEvents);
        recyclerview.setAdapter(adapter);
    }

}
