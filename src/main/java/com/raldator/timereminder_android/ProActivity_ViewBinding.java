/*
 * Looks up ProActivity's two price text views in a root view and stores them in the activity's
 * fields; unbind nulls them again and may be called only once, since a second call throws
 * IllegalStateException.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class ProActivity_ViewBinding implements Unbinder {
  public ProActivity target;

  @UiThread
  public ProActivity_ViewBinding(ProActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks that id or the view is
    // not a TextView.
    target.tv_pro_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_pro_tips_one, "field 'tv_pro_tips_one'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pro_tips_one = null;
    target.tv_price = null;
  }
}
