/*
 * Binds PasswordActivity's clock image and its two text views from a root view into the activity's
 * fields, and clears them again on unbind. The constructor must run before those fields are read,
 * and unbind may run only once per binding.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class PasswordActivity_ViewBinding implements Unbinder {
  public PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    target.iv_clock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'iv_clock'", ImageView.class);
    target.tv_set_set_password = Utils.findRequiredViewAsType(source, R.id.tv_set_set_password, "field 'tv_set_set_password'", TextView.class);
    target.tv_update_password = Utils.findRequiredViewAsType(source, R.id.tv_update_password, "field 'tv_update_password'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_clock = null;
    target.tv_set_set_password = null;
    target.tv_update_password = null;
  }
}
