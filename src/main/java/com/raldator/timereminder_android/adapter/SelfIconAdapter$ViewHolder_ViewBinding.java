/*
 * Looks up the icon, check-mark and container views of a SelfIconAdapter row by id into its
 * holder's fields, and nulls them again on unbind so the holder no longer keeps the row's views.
 */
package com.raldator.timereminder_android.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.R;

public class SelfIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelfIconAdapter.ViewHolder target;

  @UiThread
  public SelfIconAdapter$ViewHolder_ViewBinding(SelfIconAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws instead of leaving a null field when the id is missing from source or names a view of
    // another type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfIconAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_choose = null;
    target.csl_main = null;
  }
}
