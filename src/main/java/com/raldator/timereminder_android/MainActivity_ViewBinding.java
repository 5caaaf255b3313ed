/*
 * Connects MainActivity to its inflated layout by looking up twenty views by id and storing each
 * in a public field of the activity, then clears them all on unbind. The constructor needs the
 * activity's layout to exist already, since every lookup is required and throws when the id is
 * absent or the view is not of the requested class; the string passed with each lookup names the
 * field in that error. unbind can succeed only once per binding.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.View.LightningView;
import com.ms.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Stored first so unbind can later find the activity whose fields it must clear.
    this.target = target;

    target.flt_main = Utils.findRequiredViewAsType(source, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
    target.iv_one_life = Utils.findRequiredViewAsType(source, R.id.iv_one_life, "field 'iv_one_life'", ImageView.class);
    target.iv_year = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'iv_year'", ImageView.class);
    target.iv_month = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'iv_month'", ImageView.class);
    target.iv_week = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'iv_week'", ImageView.class);
    target.iv_day = Utils.findRequiredViewAsType(source, R.id.iv_day, "field 'iv_day'", ImageView.class);
    target.rtl_setting = Utils.findRequiredViewAsType(source, R.id.rtl_setting, "field 'rtl_setting'", RelativeLayout.class);
    target.ll_moreapp = Utils.findRequiredViewAsType(source, R.id.ll_moreapp, "field 'll_moreapp'", LinearLayout.class);
    // The banner and lv_light use library and app-specific view classes, so the layout must
    // declare exactly those types at these ids or the lookup fails.
    target.settingBannerView = Utils.findRequiredViewAsType(source, R.id.settingBannerView, "field 'settingBannerView'", Banner.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.rl_pro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rl_pro'", RelativeLayout.class);
    target.iv_password_pro = Utils.findRequiredViewAsType(source, R.id.iv_password_pro, "field 'iv_password_pro'", ImageView.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.flt_main_ad = Utils.findRequiredViewAsType(source, R.id.flt_main_ad, "field 'flt_main_ad'", FrameLayout.class);
    target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing target before clearing the fields makes any later unbind call fail the null check
    // above.
    this.target = null;

    // Nulling each view field drops the activity's references to the views it was bound to.
    target.flt_main = null;
    target.iv_one_life = null;
    target.iv_year = null;
    target.iv_month = null;
    target.iv_week = null;
    target.iv_day = null;
    target.rtl_setting = null;
    target.ll_moreapp = null;
    target.settingBannerView = null;
    target.drawerlayout = null;
    target.rl_pro = null;
    target.iv_password_pro = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.flt_main_ad = null;
    target.lv_light = null;
    target.iv_point = null;
    target.iv_close = null;
    target.iv_ad = null;
  }
}
