/*
 * Binds the two wheel pickers of SelectReturnMoneyActivity from the root view by id in the
 * constructor, each cast to WheelPicker. unbind nulls both fields and the stored target.
 */
package com.raldator.timereminder_android;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;

public class SelectReturnMoneyActivity_ViewBinding implements Unbinder {
  public SelectReturnMoneyActivity target;

  @UiThread
  public SelectReturnMoneyActivity_ViewBinding(SelectReturnMoneyActivity target, View source) {
    this.target = target;

    target.whellpicker_two = Utils.findRequiredViewAsType(source, R.id.whellpicker_two, "field 'whellpicker_two'", WheelPicker.class);
    target.whellpicker_threed = Utils.findRequiredViewAsType(source, R.id.whellpicker_threed, "field 'whellpicker_threed'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReturnMoneyActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whellpicker_two = null;
    target.whellpicker_threed = null;
  }
}
