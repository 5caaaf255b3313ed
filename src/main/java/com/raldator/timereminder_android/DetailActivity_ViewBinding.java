/*
 * Looks up fifteen views by id inside a given root view and stores each one in the matching
 * DetailActivity field, then clears them again on unbind. The fields stay unset until this
 * constructor has run, so the activity can only use them after binding. Each lookup is required
 * and typed, so a missing id or a view of the wrong class fails here, at construction, rather than
 * later when the field is read. Unbinding works only once: it drops the activity reference first
 * and then nulls every field it set, which stops the activity from holding on to these views.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.View.LightningView;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity. It becomes null after unbind, and that null is how a second
   * unbind is detected.
   */
  public DetailActivity activity;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity activity, View source) {
    this.activity = activity;

    activity.tv_before_or_after = Utils.findRequiredViewAsType(source, R.id.tv_before_or_after, "field 'tv_before_or_after'", TextView.class);
    activity.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    activity.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    activity.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    activity.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
    activity.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    activity.tv_add_alarm = Utils.findRequiredViewAsType(source, R.id.tv_add_alarm, "field 'tv_add_alarm'", TextView.class);
    activity.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    activity.rtl_icon_background = Utils.findRequiredViewAsType(source, R.id.rtl_icon_background, "field 'rtl_icon_background'", RelativeLayout.class);
    activity.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    activity.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    activity.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    activity.flt_main_ad = Utils.findRequiredViewAsType(source, R.id.flt_main_ad, "field 'flt_main_ad'", FrameLayout.class);
    // LightningView is the app's own view class, so this id must resolve to a view that can be
    // cast to it.
    activity.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity activity = this.activity;
    // A second call finds the reference already null and throws, instead of quietly doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tv_before_or_after = null;
    activity.tv_leave = null;
    activity.tv_name = null;
    activity.tv_date = null;
    activity.iv_icon = null;
    activity.rtl_background = null;
    activity.tv_unit = null;
    activity.tv_add_alarm = null;
    activity.iv_delete = null;
    activity.rtl_icon_background = null;
    activity.cl_show_ad_over_tips = null;
    activity.ll_tips = null;
    activity.iv_tips = null;
    activity.flt_main_ad = null;
    activity.lv_light = null;
  }
}
