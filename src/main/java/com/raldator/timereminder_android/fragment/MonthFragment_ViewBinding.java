/*
 * Connects a MonthFragment to the views of its inflated layout and later disconnects them. The
 * constructor finds thirteen views under the source view by R.id, casts each to the type of its
 * field, and writes them straight into the fragment's public fields. unbind() releases the
 * fragment and nulls the same fields, so a second call throws.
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

import com.raldator.timereminder_android.View.ClockViewMonth;
import com.raldator.timereminder_android.View.RoundViewMonth;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class MonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() sets it to null; that null is how a repeated
   * unbind() is detected.
   */
  public MonthFragment target;

  /**
   * Expected on the UI thread. Every id is required: a missing view, or one whose class doesn't
   * match the field type, raises an exception whose message quotes the field string, such as
   * "field 'iv_close_month'".
   */
  @UiThread
  public MonthFragment_ViewBinding(MonthFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewMonth.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewMonth.class);
    target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", ColorfulRingProgressView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.flt_ad_month = Utils.findRequiredViewAsType(source, R.id.flt_ad_month, "field 'flt_ad_month'", FrameLayout.class);
    target.iv_pro_month = Utils.findRequiredViewAsType(source, R.id.iv_pro_month, "field 'iv_pro_month'", ImageView.class);
    target.iv_message_month = Utils.findRequiredViewAsType(source, R.id.iv_message_month, "field 'iv_message_month'", ImageView.class);
    // The month layout reuses the rtl_no_data_day id, so this empty-state panel binds under the
    // same name the day fragment uses.
    target.rtl_no_data_day = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_day, "field 'rtl_no_data_day'", RelativeLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.iv_close_month = Utils.findRequiredViewAsType(source, R.id.iv_close_month, "field 'iv_close_month'", ImageView.class);
  }

  /**
   * CallSuper means any subclass override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is cleared first; the nulling below then works through the local
    // copy.
    this.target = null;

    target.recyclerview = null;
    target.cliv_year = null;
    target.rv_event = null;
    target.rtl_top_percent = null;
    target.progress_view = null;
    target.tv_percent = null;
    target.flt_ad_month = null;
    target.iv_pro_month = null;
    target.iv_message_month = null;
    target.rtl_no_data_day = null;
    target.iv_point = null;
    target.iv_new_update = null;
    target.iv_close_month = null;
  }
}
