/*
 * Builds the month page: a horizontal list of events drawn from Realm, a ring and a text showing
 * how far the current month has gone, and a row of header buttons and badges. initData() runs the
 * setup in order: badge visibility, click handlers, loadDateEvents() to fill monthBeans,
 * setupRecyclerView() to hand that list to a new adapter, then the message listener and the first
 * updateProgress(). Later MessageEvent values reload the list, refresh the custom views or hide
 * views, all through the shared monthBeans, dbList and adapter fields. The list order comes only
 * from the three passes in loadDateEvents(); nothing sorts it.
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
import com.raldator.timereminder_android.View.ClockViewMonth;
import com.raldator.timereminder_android.View.RoundViewMonth;
import com.raldator.timereminder_android.adapter.MainEventMonthAdapter;
import com.raldator.timereminder_android.app.app;
import com.raldator.timereminder_android.bean.MonthBean;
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

public class MonthFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.cliv_year)
    public ClockViewMonth cliv_year;
    @BindView(R.id.rv_event)
    public RoundViewMonth rv_event;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.progress_view)
    public ColorfulRingProgressView progress_view;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.flt_ad_month)
    public FrameLayout flt_ad_month;
    @BindView(R.id.iv_pro_month)
    public ImageView iv_pro_month;
    @BindView(R.id.iv_message_month)
    public ImageView iv_message_month;
    @BindView(R.id.rtl_no_data_day)
    public RelativeLayout rtl_no_data_day;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_close_month)
    public ImageView iv_close_month;

    /**
     * Filled in the order loadDateEvents() appends: first the upcoming days of this month, then
     * next-month items and passed monthly items, then passed and earlier one-off items.
     */
    public List<MonthBean> monthBeans;
    /**
     * Created once in setupRecyclerView(). The UpdateMonth branch of the listener uses it, so it
     * depends on setupRecyclerView() having run first.
     */
    public MainEventMonthAdapter adapter;
    /**
     * Result of the last query read by loadDateEvents(); updateProgress() runs its own query
     * instead of reading this.
     */
    public RealmResults<DataDB> dbList;

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound by the @BindView fields above.
        return R.layout.fragment_month;
    }

    @Override
    public void initData(Bundle bundle) {
        // The dot shows only when the stored HomeFragment_point value differs from the remote
        // PrivacyPolicy parameter and app.hasNewUpdate is false. Event point hides it.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")))
            if (!app.hasNewUpdate) {
                iv_point.setVisibility(View.VISIBLE);
            }
        // When app.hasNewUpdate is true, this badge shows and the dot above stays hidden, so at
        // most one of the two is visible.
        if (app.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        }
        // The order matters. loadDateEvents() must fill monthBeans before setupRecyclerView()
        // passes it to the adapter. The listener is registered after both, so its UpdateMonth
        // branch finds adapter already set.
        setupClicks();
        loadDateEvents();
        setupRecyclerView();
        setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent event) {
                // Event UpdateMonth rebuilds the list and redraws everything. setDates is needed
                // because loadDateEvents() swaps in a new list object.
                if (event.getMessage() == MessageEvent.UpdateMonth) {
                    loadDateEvents();
                    adapter.setDates(monthBeans);
                    adapter.notifyDataSetChanged();
                    cliv_year.invalidate();
                    // UpdateMonthEVent also passes false here; only the Shake branch passes true.
                    rv_event.refresh(requireActivity(), false);
                    updateProgress();
                } else if (event.getMessage() == MessageEvent.UpdateMonthEVent) {
                    rv_event.refresh(requireActivity(), false);
                } else if (event.getMessage() == MessageEvent.UpdatePro) {
                    iv_pro_month.setVisibility(View.GONE);
                    flt_ad_month.setVisibility(View.GONE);
                    iv_close_month.setVisibility(View.GONE);
                } else if (event.getMessage() == MessageEvent.Shake) {
                    // A Shake refreshes only when the stored "position" preference is 2; otherwise
                    // the event is ignored here.
                    if (PreferenceUtil.getInt("position", 0) == 2) {
                        rv_event.refresh(requireActivity(), true);
                    }
                } else if (event.getMessage() == MessageEvent.point) {
                    iv_point.setVisibility(View.GONE);

                }

            }
        });
        // Pro, ad and close views start hidden, the same state that event UpdatePro sets.
        iv_pro_month.setVisibility(View.GONE);
        flt_ad_month.setVisibility(View.GONE);
        iv_close_month.setVisibility(View.GONE);
        // The message button is hidden when ads are off or the review state is on; otherwise it
        // keeps the visibility from the layout.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_month.setVisibility(View.GONE);
        }
        // First fill of the percent ring and the empty-state panel; after this, only UpdateMonth
        // fills them again.
        updateProgress();
    }


    /**
     * Collects MonthBean copies of Realm events in three passes. Each pass loops over day numbers
     * on the outside and over all of dbList on the inside, so within a pass items come out by day
     * and then by query order. Matching relies on the stored time text containing 月<day>日 and on
     * todayMonth having a year-month form. Example, today being day 10 of month 5: a one-off item
     * at 月15日 with todayMonth "<year>-5" joins pass one, a 每 item at 月3日 joins pass two, and a
     * one-off item at 月3日 of the same month joins pass three.
     */
    public final void loadDateEvents() {
        dbList = DataDB.getAllDateMonthTimeTwo(realm);
        monthBeans = new ArrayList<>();
        String years = new SimpleDateFormat("yyyy").format(new Date());
        int year = Integer.parseInt(years);        //初始化年份
        String month1 = new SimpleDateFormat("MM").format(new Date());
        // The string "05" parses to 5, so the todayMonth comparisons below expect a suffix like
        // "-5", with no leading zero.
        int month = Integer.parseInt(month1);    //初始化月份
        String day1 = new SimpleDateFormat("dd").format(new Date());
        int day = Integer.parseInt(day1);        //初始化日期
        // Pass one covers day 1 through the last day of this month, inclusive.
        int currentMonthDay = SelectBirthdayActivity.getDaysInMonth(year, month);            //根据月份获取当月的天数
        for (int i = 1; i < currentMonthDay + 1; i++) {
            // A null or empty result leaves this pass adding nothing.
            if (dbList != null && dbList.size() != 0) {           //先加载当月的
                // Two separate checks run for each item. A one-off item (no 每) must belong to this
                // month through todayMonth and fall on today or later. A 每 item needs only day <=
                // i and has no todayMonth check, so a repeating item from any month shows here
                // while its day is still ahead.
                for (DataDB dataDB : dbList) {
                    //解析保存的时间 年-月 月-日
                    if (dataDB.getTime().contains("月" + i + "日") && !dataDB.getTime().contains("每") && dataDB.getTodayMonth().equals(years + "-" + month) && day <= i) {
                        Log.e("231413", "DateInit: 11111111");
                        MonthBean dateBean = new MonthBean();
                        dateBean.setName(dataDB.getName());
                        dateBean.setTime(dataDB.getTime());
                        dateBean.setCreate_date(dataDB.getCreate_date());
                        dateBean.setColor(dataDB.getColor());
                        dateBean.setIcon(dataDB.getIcon());
                        dateBean.setTodayMonth(dataDB.getTodayMonth());
                        dateBean.setTimeRemind(dataDB.isTimeRemind());
                        monthBeans.add(dateBean);       //加载当月时间之后的
                    }
                    // One check requires 每 and the other excludes it, so an item can match at most
                    // one of them for a given day number.
                    if (dataDB.getTime().contains("月" + i + "日") && dataDB.getTime().contains("每") && day <= i) {
                        Log.e("231413", "DateInit: 222222222");
                        MonthBean dateBean = new MonthBean();
                        dateBean.setName(dataDB.getName());
                        dateBean.setTime(dataDB.getTime());
                        dateBean.setCreate_date(dataDB.getCreate_date());
                        dateBean.setColor(dataDB.getColor());
                        dateBean.setIcon(dataDB.getIcon());
                        dateBean.setTodayMonth(dataDB.getTodayMonth());
                        dateBean.setTimeRemind(dataDB.isTimeRemind());
                        monthBeans.add(dateBean);       //加载当月时间之后的
                    }
                }
            }
        }
        //年份，判断月份，十二月份的话，变成明年1月，否则就是月份+1
        int toYear = month == 12 ? year + 1 : year;
        int toMonth = month == 12 ? 1 : (month + 1);
        Log.e("231413", "DateInit: " + monthBeans.size());
        // Pass two walks the days of the next month. Its length comes from toYear and toMonth, so
        // a rollover from month 12 gets the 31 days of month 1.
        int nextMonthDay = SelectBirthdayActivity.getDaysInMonth(toYear, toMonth); //下月的天数

        //加载下个月的
        for (int i = 1; i < nextMonthDay + 1; i++) {
            Log.e("5426341", "DateInit: 55555555");
            if (dbList != null && dbList.size() != 0) {
                // The first check takes items marked 下 whose todayMonth equals the next month,
                // e.g. "<year>-6" when today is in month 5. The second takes 每 items whose day is
                // already past today. A monthly item at day 3, seen on day 10, therefore lands
                // after this month's upcoming items.
                for (DataDB dataDB : dbList) {
                    if (dataDB.getTime().contains("月"+i+"日") && dataDB.getTime().contains("下") && dataDB.getTodayMonth().equals(toYear+"-"+toMonth)){
                        Log.e("231413", "DateInit: 3333333");
                        MonthBean dateBean = new MonthBean();
                        dateBean.setName(dataDB.getName());
                        dateBean.setTime(dataDB.getTime());
                        dateBean.setCreate_date(dataDB.getCreate_date());
                        dateBean.setColor(dataDB.getColor());
                        dateBean.setIcon(dataDB.getIcon());
                        dateBean.setTodayMonth(dataDB.getTodayMonth());
                        dateBean.setTimeRemind(dataDB.isTimeRemind());
                        monthBeans.add(dateBean);     //下月的
                    }
                    // 每过一个月,之前的 每月 的循环元素，都要加载出来
                    if (dataDB.getTime().contains("月"+i+"日") && dataDB.getTime().contains("每") &&  day > i){

                        Log.e("231413", "DateInit: 444444");
                        MonthBean dateBean = new MonthBean();
                        dateBean.setName(dataDB.getName());
                        dateBean.setTime(dataDB.getTime());
                        dateBean.setCreate_date(dataDB.getCreate_date());
                        dateBean.setColor(dataDB.getColor());
                        dateBean.setIcon(dataDB.getIcon());
                        dateBean.setTodayMonth(dataDB.getTodayMonth());
                        dateBean.setTimeRemind(dataDB.isTimeRemind());
                        monthBeans.add(dateBean);     //下月的
                    }
                }
            }
        }
        Log.e("231413", "DateInit: " + monthBeans.size());
        //加载当月已过去的和之前月份的
        int c_year = Integer.parseInt(years);
        int c_month = Integer.parseInt(month1);
        SelectBirthdayActivity.getDaysInMonth(c_year, c_month);
        // Pass three walks 1 to 31 whatever the month's length, because it also takes items from
        // earlier months whose lengths differ from this one.
        for (int i = 1; i < 32; i++) {
            if (dbList != null && dbList.size() != 0) {
                for (DataDB dataDB : dbList) {
                    Log.e("231413", "DateInit: " + monthBeans.size());
                    // One-off items of this month whose day is already past today; this is the
                    // counterpart of pass one's day <= i test.
                    if (dataDB.getTime().contains("月" + i + "日") && !dataDB.getTime().contains("每") && dataDB.getTodayMonth().equals(years + "-" + month) && day > i ) {
                        Log.e("231413", "DateInit: 555555");
                        Log.e("231413", "DateInit: " + monthBeans.size());
                        MonthBean dateBean = new MonthBean();
                        dateBean.setName(dataDB.getName());
                        dateBean.setTime(dataDB.getTime());
                        dateBean.setCreate_date(dataDB.getCreate_date());
                        dateBean.setColor(dataDB.getColor());
                        dateBean.setIcon(dataDB.getIcon());
                        dateBean.setTodayMonth(dataDB.getTodayMonth());
                        dateBean.setTimeRemind(dataDB.isTimeRemind());
                        monthBeans.add(dateBean);       //加载当月时间之前的
                    }
                    // The parsing happens only after both text checks pass. For such an item, a
                    // todayMonth with no '-' or with non-numeric parts throws.
                    String[] mm= dataDB.getTodayMonth().split("-");
                    // Compares the year first, then the month within the same year. With today in
                    // month 5, "<year>-4" and any month of an earlier year qualify, while
                    // "<year>-5" and "<year>-6" do not.
                    if (dataDB.getTime().contains("月" + i + "日") && !dataDB.getTime().contains("每") && (c_year > Integer.parseInt(mm[0]) || (c_year == Integer.parseInt(mm[0]) && c_month > Integer.parseInt(mm[1])) )) {
                        Log.e("231413", "DateInit: 66666666");
                        Log.e("231413", "DateInit: " + monthBeans.size());
                        MonthBean dateBean = new MonthBean();
                        dateBean.setName(dataDB.getName());
                        dateBean.setTime(dataDB.getTime());
                        dateBean.setCreate_date(dataDB.getCreate_date());
                        dateBean.setColor(dataDB.getColor());
                        dateBean.setIcon(dataDB.getIcon());
                        dateBean.setTodayMonth(dataDB.getTodayMonth());
                        dateBean.setTimeRemind(dataDB.isTimeRemind());
                        monthBeans.add(dateBean);       //加载之前月份的
                    }
                }
            }
        }
        Log.e("231413", "DateInit: " + monthBeans.size());
    }

    /**
     * Registers one handler for four ids and dispatches on the id of the clicked view.
     */
    public final void setupClicks() {
        setOnClickListeners(new int[]{R.id.tv_create_month, R.id.iv_setting_month,R.id.iv_pro_month,R.id.iv_message_month}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which isRapidClick() returns true are ignored.
                if(BaseFragment.isRapidClick()){
                    return;
                }
                switch (v.getId()) {
                    case R.id.tv_create_month:
                        // Stores add_from = 2 and edit = false in preferences just before
                        // AddEventActivity starts.
                        PreferenceUtil.put("add_from", 2);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddEventActivity.class));
                        break;
                    case R.id.iv_setting_month:
                        // Only sends event UpdateSetting; no activity is started here.
                        postEvent(MessageEvent.UpdateSetting);
                        break;
                    case R.id.iv_pro_month:
                        // Resets is_from_setting to 0 before ProActivity opens from this button.
                        PreferenceUtil.put("is_from_setting", 0);
                        startActivity(new Intent(requireActivity(), ProActivity.class));
                        break;
                    case R.id.iv_message_month:
                        startActivity(new Intent(requireActivity(), MessageActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Shows the empty-state panel when the query finds no events. Then it sets the text and the
     * ring to today's share of the month using integer division. Example: day 15 of a 30-day month
     * gives 15 * 100 / 30 = 50, shown as "50%"; day 1 of a 31-day month gives 100 / 31 = 3.
     */
    public final void updateProgress() {
        RealmResults<DataDB> allEvents = DataDB.getAllDateMonthTimeTwo(realm);
        if (allEvents != null && allEvents.size() != 0) {
            rtl_no_data_day.setVisibility(View.GONE);
        } else {
            rtl_no_data_day.setVisibility(View.VISIBLE);
        }
        String years = new SimpleDateFormat("yyyy").format(new Date());
        String month1 = new SimpleDateFormat("MM").format(new Date());
        // The divisor comes from DialogUtil.getMonthOfDay, while loadDateEvents() takes month
        // lengths from SelectBirthdayActivity.getDaysInMonth.
        int monthOfDay = DialogUtil.getMonthOfDay(Integer.parseInt(years), Integer.parseInt(month1));
        String day1 = new SimpleDateFormat("dd").format(new Date());
        tv_percent.setText(Integer.parseInt(day1) * 100 / monthOfDay + "%");
        // The ring gets the same integer as the text, recomputed from the same day string.
        progress_view.setPercent(Integer.parseInt(day1) * 100 / monthOfDay);
    }

    /**
     * Attaches the layout manager, switches it to horizontal, then builds the adapter with realm
     * and whichever monthBeans list exists at that moment.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        adapter = new MainEventMonthAdapter(realm, requireActivity(), monthBeans);
        recyclerview.setAdapter(adapter);
    }
}
