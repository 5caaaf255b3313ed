/*
 * Binds the activity's annotated view fields: the constructor looks up each view by id in source
 * and assigns it to the matching public field of the target. unbind clears every one of those
 * fields and the target reference, and a second unbind throws.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.View.LightningView;

public class SelfIconActivity_ViewBinding implements Unbinder {
    public SelfIconActivity target;

    @UiThread
    public SelfIconActivity_ViewBinding(SelfIconActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type fails here at bind time rather than later at
        // use.
        target.icon_recyclerview = Utils.findRequiredViewAsType(source, R.id.icon_recyclerview, "field 'icon_recyclerview'", RecyclerView.class);
        target.background_recyclerview = Utils.findRequiredViewAsType(source, R.id.background_recyclerview, "field 'background_recyclerview'", RecyclerView.class);
        target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
        target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        target.flt_main_ad = Utils.findRequiredViewAsType(source, R.id.flt_main_ad, "field 'flt_main_ad'", FrameLayout.class);
        target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfIconActivity target = this.target;
        // target is null only after an earlier unbind, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what lets the activity's delayed tasks detect released views
        // through their null checks.
        target.icon_recyclerview = null;
        target.background_recyclerview = null;
        target.rtl_background = null;
        target.iv_icon = null;
        target.iv_save = null;
        target.cl_show_ad_over_tips = null;
        target.ll_tips = null;
        target.iv_tips = null;
        target.flt_main_ad = null;
        target.lv_light = null;
    }
}
