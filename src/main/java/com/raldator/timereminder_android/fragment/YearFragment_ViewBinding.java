/*
 * Looks up thirteen required views in a root view and stores them in a YearFragment's fields, then
 * sets those fields back to null in unbind. The constructor must run before the fragment uses any
 * of these fields. After unbind the fragment must not touch them. A second unbind on the same
 * binding throws.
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

import com.raldator.timereminder_android.View.ClockViewYear;
import com.raldator.timereminder_android.View.RoundViewYear;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

/**
 * Holds the link between one YearFragment and its views; each instance binds once and unbinds
 * once.
 */
public class YearFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public YearFragment target;

  @UiThread
  public YearFragment_ViewBinding(YearFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception naming the field if the id is
    // absent from source or the view has a different type, so the layout must contain all thirteen
    // ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewYear.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewYear.class);
    target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", ColorfulRingProgressView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.iv_pro_year = Utils.findRequiredViewAsType(source, R.id.iv_pro_year, "field 'iv_pro_year'", ImageView.class);
    target.iv_message_year = Utils.findRequiredViewAsType(source, R.id.iv_message_year, "field 'iv_message_year'", ImageView.class);
    target.flt_ad_year = Utils.findRequiredViewAsType(source, R.id.flt_ad_year, "field 'flt_ad_year'", FrameLayout.class);
    target.rtl_no_data_day = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_day, "field 'rtl_no_data_day'", RelativeLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.iv_close_year = Utils.findRequiredViewAsType(source, R.id.iv_close_year, "field 'iv_close_year'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy first so the field can be nulled before the view fields are cleared.
    YearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released even if a later line were to fail.
    this.target = null;

    // Nulling every view field lets the fragment's view tree be garbage-collected while the
    // fragment object itself lives on.
    target.recyclerview = null;
    target.cliv_year = null;
    target.rv_event = null;
    target.rtl_top_percent = null;
    target.progress_view = null;
    target.tv_percent = null;
    target.iv_pro_year = null;
    target.iv_message_year = null;
    target.flt_ad_year = null;
    target.rtl_no_data_day = null;
    target.iv_point = null;
    target.iv_new_update = null;
    target.iv_close_year = null;
  }
}
