/*
 * Fills the tv_name and csl_main fields of a NameTipsAdapter.ViewHolder by R.id lookup in the row
 * view, and nulls them on unbind. findRequiredViewAsType throws IllegalStateException if either
 * view is missing or of another type.
 */
package com.raldator.timereminder_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.R;

public class NameTipsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NameTipsAdapter.ViewHolder target;

  @UiThread
  public NameTipsAdapter$ViewHolder_ViewBinding(NameTipsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameTipsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.csl_main = null;
  }
}
