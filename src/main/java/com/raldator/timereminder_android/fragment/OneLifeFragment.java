/*
 * Drives a screen showing how much of an expected lifespan has passed, alongside a horizontal
 * event list, a clock view and an event view. initData runs its setup in a fixed order: badge
 * visibility, click handlers, the list and its adapter, then a message listener that refreshes
 * these views when MessageEvent codes arrive. updatePercent reads the stored birth year and
 * lifespan from PreferenceUtil and writes the same whole-number percent to both the text and the
 * ring. The view fields are filled by OneLifeFragment_ViewBinding from the layout returned by
 * getLayoutId.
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
import com.raldator.timereminder_android.ProActivity;
import com.raldator.timereminder_android.View.ClockView;
import com.raldator.timereminder_android.View.RoundView;
import com.raldator.timereminder_android.adapter.MainEventAdapter;
import com.raldator.timereminder_android.app.app;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import com.raldator.timereminder_android.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OneLifeFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.cliv)
    public ClockView cliv;
    @BindView(R.id.rv_event)
    public RoundView rv_event;
    @BindView(R.id.rtl_top_percent)
    public RelativeLayout rtl_top_percent;
    @BindView(R.id.progress_view)
    public ColorfulRingProgressView progress_view;
    @BindView(R.id.tv_percent)
    public TextView tv_percent;
    @BindView(R.id.iv_pro_life)
    public ImageView iv_pro_life;
    @BindView(R.id.flt_ad)
    public FrameLayout flt_ad;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_close_life)
    public ImageView iv_close_life;

    /**
     * Set in setupRecyclerView and used again by the UpdateLife branch of the message listener to
     * redraw the list.
     */
    public MainEventAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_life;
    }

    @Override
    public void initData(Bundle bundle) {
        // The dot shows only when the stored "HomeFragment_point" value differs from the
        // "PrivacyPolicy" config value (both default to "0") and app.hasNewUpdate is false.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")) && !app.hasNewUpdate) {
            iv_point.setVisibility(View.VISIBLE);
        }

        // The update badge and the dot above depend on opposite values of app.hasNewUpdate, so
        // initData never makes both visible.
        if (app.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        }


        // The adapter is built here, before the listener is registered, so the UpdateLife branch
        // finds it non-null.
        setupClickListeners();
        setupRecyclerView();
        setMessageListener(new BaseFragment.MessageListener() {
            @Override
            public void onMessage(MessageEvent messageEvent) {
                // UpdateLife refreshes every life display (list, event view, clock and percent),
                // while UpdateLifeEVent refreshes only the event view.
                if (messageEvent.getMessage() == MessageEvent.UpdateLife) {
                    Log.e("1431413", "onMessageEvent: 231433123");
                    adapter.notifyDataSetChanged();
                    rv_event.updateEvent(requireActivity(), false);
                    cliv.invalidate();
                    updatePercent();
                } else if (messageEvent.getMessage() == MessageEvent.UpdateLifeEVent) {
                    rv_event.updateEvent(requireActivity(), false);
                } else if (messageEvent.getMessage() == MessageEvent.UpdatePro) {
                    iv_pro_life.setVisibility(View.GONE);
                    flt_ad.setVisibility(View.GONE);
                    iv_close_life.setVisibility(View.GONE);
                } else if (messageEvent.getMessage() == MessageEvent.Shake) {
                    // A shake refreshes the event view with true only when the stored "position"
                    // is 0.
                    if (PreferenceUtil.getInt("position", 0) == 0) {
                        rv_event.updateEvent(requireActivity(), true);
                    }
                } else if (messageEvent.getMessage() == MessageEvent.point) {
                    iv_point.setVisibility(View.GONE);
                }
            }
        });
        // Hidden on every initData run whatever the state; the UpdatePro branch hides it again
        // together with the ad frame and close icon.
        iv_pro_life.setVisibility(View.GONE);
        updatePercent();
    }

    public final void setupClickListeners() {
        setOnClickListeners(new int[]{R.id.tv_create, R.id.iv_setting, R.id.iv_pro_life}, new BaseFragment.OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which isRapidClick() returns true are dropped before any action runs.
                if (BaseFragment.isRapidClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_create:
                        // Both preferences are written before the activity starts, so they already
                        // hold 0 and false when AddEventActivity opens.
                        PreferenceUtil.put("add_from", 0);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddEventActivity.class));
                        break;
                    case R.id.iv_setting:
                        postEvent(MessageEvent.UpdateSetting);
                        break;
                    case R.id.iv_pro_life:
                        PreferenceUtil.put("is_from_setting", 0);
                        startActivity(new Intent(requireActivity(), ProActivity.class));
                        break;
                }
            }
        });
    }

    // Share of the expected lifespan ("age") already lived since the birth year
    public final void updatePercent() {
        // The year difference is multiplied by 100 before the integer division, so the result is
        // truncated: 30 years lived with age 85 gives 3000 / 85 = 35, shown as "35%". A stored age
        // of 0 makes the division throw ArithmeticException, and with no stored birthday the
        // default 0 makes the difference the whole current year.
        String str = new SimpleDateFormat("yyyy").format(new Date());
        tv_percent.setText(((Integer.parseInt(str) - PreferenceUtil.getInt("birthday", 0)) * 100 / PreferenceUtil.getInt("age", 85)) + "%");
        progress_view.setPercent((Integer.parseInt(str) - PreferenceUtil.getInt("birthday", 0)) * 100 / PreferenceUtil.getInt("age", 85));
    }

    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Passes the realm field inherited from BaseFragment; the layout manager's orientation is
        // already set before the adapter is attached.
        adapter = new MainEventAdapter(realm, requireActivity());
        recyclerview.setAdapter(adapter);
    }
}
