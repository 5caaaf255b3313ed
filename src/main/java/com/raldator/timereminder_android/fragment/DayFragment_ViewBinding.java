/*
 * Connects the views of a DayFragment's inflated layout to that fragment's public fields, and
 * later disconnects them. The constructor finds each view under the source view by its R.id and
 * assigns it with its concrete type. unbind() drops the fragment reference and sets the same
 * thirteen fields to null, so it has to come after the constructor and may run only once.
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

import com.raldator.timereminder_android.View.ClockViewDay;
import com.raldator.timereminder_android.View.RoundViewDay;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class DayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() runs; a null value afterwards is the marker that the
   * bindings were cleared.
   */
  public DayFragment target;

  /**
   * Expected on the UI thread, with source as the root of the fragment's layout. Every lookup is
   * required: an absent id, or a view of another type, raises an exception whose message quotes
   * the field string. The layout must therefore hold all thirteen ids.
   */
  @UiThread
  public DayFragment_ViewBinding(DayFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewDay.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewDay.class);
    target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.iv_pro_day = Utils.findRequiredViewAsType(source, R.id.iv_pro_day, "field 'iv_pro_day'", ImageView.class);
    target.iv_message_day = Utils.findRequiredViewAsType(source, R.id.iv_message_day, "field 'iv_message_day'", ImageView.class);
    target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", ColorfulRingProgressView.class);
    target.flt_ad_day = Utils.findRequiredViewAsType(source, R.id.flt_ad_day, "field 'flt_ad_day'", FrameLayout.class);
    target.rtl_no_data_day = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_day, "field 'rtl_no_data_day'", RelativeLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.iv_close_day = Utils.findRequiredViewAsType(source, R.id.iv_close_day, "field 'iv_close_day'", ImageView.class);
  }

  /**
   * Marked CallSuper, so any subclass override has to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    DayFragment target = this.target;
    // A second unbind() call ends here and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment
    // even while the nulling below goes through the local copy.
    this.target = null;

    target.recyclerview = null;
    target.cliv_year = null;
    target.rv_event = null;
    target.rtl_top_percent = null;
    target.tv_percent = null;
    target.iv_pro_day = null;
    target.iv_message_day = null;
    target.progress_view = null;
    target.flt_ad_day = null;
    target.rtl_no_data_day = null;
    target.iv_point = null;
    target.iv_new_update = null;
    target.iv_close_day = null;
  }
}
