/*
 * Looks up the thirteen views of a WeekFragment in an inflated layout and stores each one in the
 * matching fragment field, then sets those fields back to null when unbind is called.
 */
package com.raldator.timereminder_android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.View.ClockViewWeek;
import com.raldator.timereminder_android.View.RoundViewWeek;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

/**
 * One instance serves one bind; unbind works only once on it, so each new binding needs a fresh
 * instance.
 */
public class WeekFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs and is null afterwards; null here marks the
     * bindings as already cleared.
     */
    public WeekFragment target;

    /**
     * Must run on the main thread. source is the view whose subtree holds every listed id, and
     * each lookup throws if the id is absent or the view has another type, so a layout lacking any
     * of these views fails at bind time.
     */
    @UiThread
    public WeekFragment_ViewBinding(WeekFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewWeek.class);
        target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewWeek.class);
        target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
        target.rtl_no_data_day = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_day, "field 'rtl_no_data_day'", RelativeLayout.class);
        target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
        target.iv_pro_week = Utils.findRequiredViewAsType(source, R.id.iv_pro_week, "field 'iv_pro_week'", ImageView.class);
        target.iv_message_week = Utils.findRequiredViewAsType(source, R.id.iv_message_week, "field 'iv_message_week'", ImageView.class);
        target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", ColorfulRingProgressView.class);
        target.flt_ad_week = Utils.findRequiredViewAsType(source, R.id.flt_ad_week, "field 'flt_ad_week'", FrameLayout.class);
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.iv_close_week = Utils.findRequiredViewAsType(source, R.id.iv_close_week, "field 'iv_close_week'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekFragment target = this.target;
        // A second unbind finds target null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are reset, so any repeated call hits the
        // check above.
        this.target = null;

        // Nulling the fields lets the fragment outlive its views without holding them; code that
        // reads these fields after unbind gets null.
        target.recyclerview = null;
        target.cliv_year = null;
        target.rv_event = null;
        target.rtl_top_percent = null;
        target.rtl_no_data_day = null;
        target.tv_percent = null;
        target.iv_pro_week = null;
        target.iv_message_week = null;
        target.progress_view = null;
        target.flt_ad_week = null;
        target.iv_point = null;
        target.iv_new_update = null;
        target.iv_close_week = null;
    }
}
