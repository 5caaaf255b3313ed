/*
 * Fragment for the current day. It shows status badges, wires four header buttons, builds a list
 * of upcoming and past events from Realm into a horizontal RecyclerView, and fills a ring with the
 * share of the day that has passed. initData runs these steps in order, and loadEvents must come
 * before initRecyclerView because the adapter is built from monthBeans. A listener given to
 * setMessageListener reacts to MessageEvent codes: UpdateDay rebuilds the list and redraws the
 * clock, round view and progress, while other codes refresh the round view, hide the paid and ad
 * views, or hide the red point.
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
import com.raldator.timereminder_android.View.ClockViewDay;
import com.raldator.timereminder_android.View.RoundViewDay;
import com.raldator.timereminder_android.adapter.MainEventDayAdapter;
import com.raldator.timereminder_android.app.app;
import com.raldator.timereminder_android.base.BaseFragment;
import com.raldator.timereminder_android.bean.MonthBean;
import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayFragment extends BaseFragment {
    /**
     * Each loadEvents call creates a new list, so the adapter keeps the old list until setDates
     * passes it the new one.
     */
    public List<MonthBean> monthBeans;
    public MainEventDayAdapter eventAdapter;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.progress_view)
    public ColorfulRingProgressView progress_view;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.rtl_no_data_day)
    public RelativeLayout rtl_no_data_day;
    @BindView(R.id.iv_pro_day)
    public ImageView iv_pro_day;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_message_day)
    public ImageView iv_message_day;
    @BindView(R.id.flt_ad_day)
    public FrameLayout flt_ad_day;
    @BindView(R.id.iv_close_day)
    public ImageView iv_close_day;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    /**
     * All records from DataDB.getAllDateDayTime, read again on every loadEvents call.
     */
    public RealmResults<DataDB> allEvents;
    @BindView(R.id.rv_event)
    public RoundViewDay rv_event;
    @BindView(R.id.cliv_year)
    public ClockViewDay cliv_year;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The red point shows when the stored HomeFragment_point value differs from the remote
        // PrivacyPolicy parameter and no update is pending; when an update is pending, the update
        // icon shows instead.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")) && !app.hasNewUpdate){
            iv_point.setVisibility(View.VISIBLE);
        }
        if (app.hasNewUpdate){
            iv_new_update.setVisibility(View.VISIBLE);
        }
        initClickListeners();
        // Must run before initRecyclerView, which hands monthBeans to the adapter; in the other
        // order the adapter would get null.
        loadEvents();
        initRecyclerView();
        setMessageListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent message) {
                if (message.getMessage() == MessageEvent.UpdateDay) {
                    loadEvents();
                    // Needed because loadEvents replaced monthBeans with a new list object that
                    // the adapter does not hold yet.
                    eventAdapter.setDates(monthBeans);
                    eventAdapter.notifyDataSetChanged();
                    cliv_year.invalidate();
                    rv_event.refresh(requireActivity(),false);
                    updateProgress();
                } else if (message.getMessage() == MessageEvent.UpdateDayEVent) {
                    // UpdateDayEVent only refreshes the round view; the list and the progress ring
                    // stay as they are.
                    rv_event.refresh(requireActivity(),false);
                } else if (message.getMessage() == MessageEvent.UpdatePro) {
                    iv_pro_day.setVisibility(View.GONE);
                    flt_ad_day.setVisibility(View.GONE);
                    iv_close_day.setVisibility(View.GONE);
                } else if (message.getMessage() == MessageEvent.Shake) {
                    // A Shake refreshes the round view only when the stored position preference
                    // equals 4, and then passes true as the second argument instead of false.
                    if (PreferenceUtil.getInt("position", 0) == 4) {
                        rv_event.refresh(requireActivity(),true);
                    }
                } else if (message.getMessage() == MessageEvent.point) {
                    iv_point.setVisibility(View.GONE);
                }
            }
        });
        // Hidden from the start, so message UpdatePro only repeats this.
        iv_pro_day.setVisibility(View.GONE);
        flt_ad_day.setVisibility(View.GONE);
        iv_close_day.setVisibility(View.GONE);
        // The message button stays visible only while the ad state is on and the review state is
        // off.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            iv_message_day.setVisibility(View.GONE);
        }
        updateProgress();
    }

    public final void initClickListeners() {
        // 获取视图并设置点击监听器
        setOnClickListeners(new int[]{R.id.tv_create_day, R.id.iv_setting_day, R.id.iv_pro_day, R.id.iv_message_day}, v -> {
            if (isRapidClick()) return;

            switch (v.getId()) {
                case R.id.tv_create_day:
                    PreferenceUtil.put("add_from", 4);
                    PreferenceUtil.put("edit", false);
                    startActivity(new Intent(requireActivity(), AddEventActivity.class));
                    break;
                case R.id.iv_setting_day:
                    // Settings are not opened here; an UpdateSetting event is posted for whatever
                    // subscriber handles it.
                    postEvent(MessageEvent.UpdateSetting);
                    break;
                case R.id.iv_pro_day:
                    PreferenceUtil.put("is_from_setting", 0);
                    startActivity(new Intent(requireActivity(), ProActivity.class));
                    break;
                case R.id.iv_message_day:
                    startActivity(new Intent(requireActivity(), MessageActivity.class));
                    break;
                default:
                    break;
            }
        });
    }

    public final void loadEvents() {

        // Three passes over every minute of the day, each checking every record, order the list by
        // clock time within each pass. The first pass takes today's slots from now on; the second
        // takes tomorrow's records and undated records earlier than now; the third takes today's
        // past slots and earlier-dated records. A record is picked when its time text contains
        // 天h点m分 for the slot, and the 天 and 分 around the numbers stop 天1点5分 from matching 天11点5分
        // or 天1点15分.
        allEvents = DataDB.getAllDateDayTime(realm);
        monthBeans = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date());
        String s = dateString.split("-")[0];
        String s2 = dateString.split("-")[1];
        String s3 = dateString.split("-")[2];
        // Leading zeros are dropped, so month 03 and day 07 become 3 and 7, and getDay() is
        // compared against this unpadded form.
        String ydmString = Integer.parseInt(s) + "-" + Integer.parseInt(s2) + "-" + Integer.parseInt(s3);
        SimpleDateFormat simpleDateFormatH = new SimpleDateFormat("HH");
        SimpleDateFormat simpleDateFormatM = new SimpleDateFormat("mm");
        // The current hour i and minute i2 split the day into slots still ahead and slots already
        // passed.
        int i = Integer.parseInt(simpleDateFormatH.format(new Date()));
        int i2 = Integer.parseInt(simpleDateFormatM.format(new Date()));
        for (int h = 0; h < 24; h++) {
            for (int i1 = 0; i1 < 60; i1++) {
                if (allEvents != null && allEvents.size() != 0) {
                    for (DataDB allEvent : allEvents) {
                        Log.e("2321313", "DataInit: " + allEvent.getTime() + "/" + allEvent.getDay()+"/"+ydmString);
                        Log.e("2321313", "DataInit: " + !allEvent.getDay().equals("") +"/"+(h>i || ((h==i) && ((i1>=i2))))+"/"+allEvent.getTime().contains("天" + h + "点" + i1 + "分")+"/"+allEvent.getDay().equals(ydmString)
                        );
                        // A slot passes when it is at or after now: at 14:30, the slot 14:30
                        // passes and the slot 14:29 does not.
                        if (
                                !allEvent.getDay().equals("") &&
                                        ((h>i || ((h==i) && ((i1>=i2))))) &&
                                        allEvent.getTime().contains("天" + h + "点" + i1 + "分") &&
                                        allEvent.getDay().equals(ydmString)
                        ) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(allEvent.getName());
                            monthBean.setTime(allEvent.getTime());
                            monthBean.setCreate_date(allEvent.getCreate_date());
                            monthBean.setColor(allEvent.getColor());
                            monthBean.setIcon(allEvent.getIcon());
                            monthBean.setDay(allEvent.getDay());
                            monthBean.setTimeRemind(allEvent.isTimeRemind());
                            monthBeans.add(monthBean);
                        }
                        // Records with an empty day have no date and are placed by time alone:
                        // here if the slot is still ahead today, otherwise in the second pass.
                        if (
                                allEvent.getDay().equals("") &&
                                        ((h>i || ((h==i) && ((i1>=i2))))) &&
                                        allEvent.getTime().contains("天" + h + "点" + i1 + "分")
                        ) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(allEvent.getName());
                            monthBean.setTime(allEvent.getTime());
                            monthBean.setCreate_date(allEvent.getCreate_date());
                            monthBean.setColor(allEvent.getColor());
                            monthBean.setIcon(allEvent.getIcon());
                            monthBean.setDay(allEvent.getDay());
                            monthBean.setTimeRemind(allEvent.isTimeRemind());
                            monthBeans.add(monthBean);
                        }
                    }
                }
            }
        }
        // Tomorrow is derived from the unpadded today string by CommonUtil.getDateAfter with an
        // offset of 1.
        String tomorrow = CommonUtil.getDateAfter(ydmString,1);
        for (int h = 0; h < 24; h++) {
            for (int i1 = 0; i1 < 60; i1++) {
                if (allEvents != null && allEvents.size() != 0) {
                    for (DataDB allEvent : allEvents) {
                        // Records dated tomorrow enter at every matching slot, without any check
                        // against the current time.
                        if (
                                !allEvent.getDay().equals("") &&
                                        allEvent.getTime().contains("天" + h + "点" + i1 + "分") &&
                                        allEvent.getDay().equals(tomorrow)
                        ) {
                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(allEvent.getName());
                            monthBean.setTime(allEvent.getTime());
                            monthBean.setCreate_date(allEvent.getCreate_date());
                            monthBean.setColor(allEvent.getColor());
                            monthBean.setIcon(allEvent.getIcon());
                            monthBean.setDay(allEvent.getDay());
                            monthBean.setTimeRemind(allEvent.isTimeRemind());
                            monthBeans.add(monthBean);
                        }
                        // This test is the exact complement of the first pass's test, so at 14:30
                        // the slot 14:29 is taken here. An undated record matching one slot
                        // therefore appears in exactly one of the two passes.
                        if (
                                allEvent.getDay().equals("") &&
                                        ((h<i || ((h==i) && ((i1<i2)))))&&
                                        allEvent.getTime().contains("天" +  h + "点" + i1 + "分")
                        ) {

                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(allEvent.getName());
                            monthBean.setTime(allEvent.getTime());
                            monthBean.setCreate_date(allEvent.getCreate_date());
                            monthBean.setColor(allEvent.getColor());
                            monthBean.setIcon(allEvent.getIcon());
                            monthBean.setDay(allEvent.getDay());
                            monthBean.setTimeRemind(allEvent.isTimeRemind());
                            monthBeans.add(monthBean);
                        }
                    }
                }
            }
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateString2 = sdf2.format(new Date());
        String s21 = dateString2.split("-")[0];
        String s22 = dateString2.split("-")[1];
        String s23 = dateString2.split("-")[2];
        // Same format as ydmString, recomputed from the clock; the two differ only if midnight
        // passes while the earlier passes run.
        String ydmString2 = Integer.parseInt(s21) + "-" + Integer.parseInt(s22) + "-" + Integer.parseInt(s23);
        for (int h = 0; h < 24; h++) {
            for (int i1 = 0; i1 < 60; i1++) {
                if (allEvents != null && allEvents.size() != 0) {
                    for (DataDB allEvent : allEvents) {
                        // Today-dated records whose slot is before now are placed after all
                        // upcoming entries.
                        if (
                                !allEvent.getDay().equals("") &&
                                        ((h<i || ((h==i) && ((i1<i2)))))&&
                                        allEvent.getTime().contains("天" +  h + "点" + i1 + "分")
                                        &&
                                        allEvent.getDay().equals(ydmString2)

                        ) {

                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(allEvent.getName());
                            monthBean.setTime(allEvent.getTime());
                            monthBean.setCreate_date(allEvent.getCreate_date());
                            monthBean.setColor(allEvent.getColor());
                            monthBean.setIcon(allEvent.getIcon());
                            monthBean.setDay(allEvent.getDay());
                            monthBean.setTimeRemind(allEvent.isTimeRemind());
                            monthBeans.add(monthBean);
                        }
                        // A dated record is added at every matching slot, with no time check, when
                        // CommonUtil.isDateOneBiggerDate returns 小于 for the record's day and
                        // today's zero-padded yyyy-MM-dd text.
                        if (
                                !allEvent.getDay().equals("") &&
                                        CommonUtil.isDateOneBiggerDate(allEvent.getDay(),sdf2.format(new Date())).equals("小于")&&
                                        allEvent.getTime().contains("天" +  h + "点" + i1 + "分")

                        ) {

                            MonthBean monthBean = new MonthBean();
                            monthBean.setName(allEvent.getName());
                            monthBean.setTime(allEvent.getTime());
                            monthBean.setCreate_date(allEvent.getCreate_date());
                            monthBean.setColor(allEvent.getColor());
                            monthBean.setIcon(allEvent.getIcon());
                            monthBean.setDay(allEvent.getDay());
                            monthBean.setTimeRemind(allEvent.isTimeRemind());
                            monthBeans.add(monthBean);
                        }
                    }
                }
            }
        }
    }

    public final void updateProgress() {
        // The empty-state layout depends on whether any record exists at all, not on whether
        // loadEvents found entries for the list.
        RealmResults<DataDB> allEvent = DataDB.getAllDateDayTime(realm);
        if (allEvent == null || allEvent.size() == 0) {
            rtl_no_data_day.setVisibility(View.VISIBLE);
        } else {
            rtl_no_data_day.setVisibility(View.GONE);

        }
        SimpleDateFormat simpleDateFormatH = new SimpleDateFormat("HH");
        SimpleDateFormat simpleDateFormatM = new SimpleDateFormat("mm");
        int i = Integer.parseInt(simpleDateFormatH.format(new Date()));
        int i2 = Integer.parseInt(simpleDateFormatM.format(new Date()));
        // Hours elapsed as a fraction: at 14:30 this is 14.5, so 14.5 × 100 / 24 = 60.4, which
        // rounds to 60%. At 23:59 it is about 23.98, which gives 100%, so the value stays within 0
        // to 100.
        float cFloat = i+(float)i2/60;
        tv_percent.setText(Math.round((cFloat * 100) / 24) + "%");
        // The ring gets the same rounded integer as the label.
        progress_view.setPercent(Math.round((cFloat * 100) / 24));
    }


    public final void initRecyclerView() {
        LinearLayoutManager manager1 = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(manager1);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        // The adapter receives the Realm and the list built by the first loadEvents call; later
        // rebuilds reach the adapter only through setDates.
        eventAdapter = new MainEventDayAdapter(realm, requireActivity(), monthBeans);
        recyclerview.setAdapter(eventAdapter);
    }
}
