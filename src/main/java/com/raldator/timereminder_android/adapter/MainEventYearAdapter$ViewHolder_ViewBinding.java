/*
 * Fills the nine view fields of a MainEventYearAdapter.ViewHolder from a row view, and clears them
 * again on unbind. Each view is found by its R.id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws IllegalStateException if the view is absent or not of
 * the requested type. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name plus _ViewBinding.
 */
package com.raldator.timereminder_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.View.marqueeText;
import com.raldator.timereminder_android.R;

public class MainEventYearAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  public MainEventYearAdapter.ViewHolder target;

  @UiThread
  public MainEventYearAdapter$ViewHolder_ViewBinding(MainEventYearAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", marqueeText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.foreground, "field 'foreground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and nulling the field first makes any second unbind call
    // throw rather than clear the fields again.
    MainEventYearAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_leave = null;
    target.rtl_background = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_date = null;
    target.iv_open = null;
    target.iv_circle = null;
    target.csl_main = null;
    target.foreground = null;
  }
}
