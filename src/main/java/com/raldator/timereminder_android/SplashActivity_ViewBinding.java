/*
 * Binds the layout's splash_container FrameLayout to SplashActivity.container and clears it again
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity activity;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity, View view) {
    this.activity = activity;
    activity.container = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    
    this.activity = null;

    activity.container = null;
  }
}
