/*
 * Looks up the four views of a SelfBackgroundAdapter row by id and stores them in that row's
 * holder, then releases them again on unbind. The constructor fills the fields; unbind may run
 * only once and nulls both its own target and the holder's fields.
 */
package com.raldator.timereminder_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.R;

public class SelfBackgroundAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelfBackgroundAdapter.ViewHolder target;

  @UiThread
  public SelfBackgroundAdapter$ViewHolder_ViewBinding(SelfBackgroundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, rather than leaving the field null, if the id is absent from source or
    // its view has another type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfBackgroundAdapter.ViewHolder target = this.target;
    // Clearing target below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_choose = null;
    target.csl_main = null;
    target.rtl_background = null;
  }
}
