/*
 * Copies each view of OneLifeFragment's layout into its matching public field and later clears
 * them again. The constructor looks up every id in the given source view, and unbind nulls the
 * same eleven fields so the fragment holds no views afterwards. unbind must follow construction
 * and can succeed only once.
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

import com.raldator.timereminder_android.View.ClockView;
import com.raldator.timereminder_android.View.RoundView;
import com.raldator.timereminder_android.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class OneLifeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  public OneLifeFragment target;

  @UiThread
  public OneLifeFragment_ViewBinding(OneLifeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so every one of these views must exist in the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cliv = Utils.findRequiredViewAsType(source, R.id.cliv, "field 'cliv'", ClockView.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundView.class);
    target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    target.progress_view = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress_view'", ColorfulRingProgressView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.iv_pro_life = Utils.findRequiredViewAsType(source, R.id.iv_pro_life, "field 'iv_pro_life'", ImageView.class);
    target.flt_ad = Utils.findRequiredViewAsType(source, R.id.flt_ad, "field 'flt_ad'", FrameLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.iv_close_life = Utils.findRequiredViewAsType(source, R.id.iv_close_life, "field 'iv_close_life'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneLifeFragment target = this.target;
    // A second unbind reaches here with a null target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding keeps no reference to the fragment once the fields below are
    // reset.
    this.target = null;

    target.recyclerview = null;
    target.cliv = null;
    target.rv_event = null;
    target.rtl_top_percent = null;
    target.progress_view = null;
    target.tv_percent = null;
    target.iv_pro_life = null;
    target.flt_ad = null;
    target.iv_point = null;
    target.iv_new_update = null;
    target.iv_close_life = null;
  }
}
