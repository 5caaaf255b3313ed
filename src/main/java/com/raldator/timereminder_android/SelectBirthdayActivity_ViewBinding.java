/*
 * Finds SelectBirthdayActivity's three wheel pickers in a root view and assigns them to its year,
 * month and day fields, and on unbind clears those fields. The constructor must run before the
 * activity uses the wheels.
 */
package com.raldator.timereminder_android;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;

public class SelectBirthdayActivity_ViewBinding implements Unbinder {
  public SelectBirthdayActivity target;

  @UiThread
  public SelectBirthdayActivity_ViewBinding(SelectBirthdayActivity target, View source) {
    this.target = target;

    target.whellpicker_time = Utils.findRequiredViewAsType(source, R.id.whellpicker_time, "field 'whellpicker_time'", WheelPicker.class);
    target.whellpicker_two = Utils.findRequiredViewAsType(source, R.id.whellpicker_two, "field 'whellpicker_two'", WheelPicker.class);
    target.whellpicker_threed = Utils.findRequiredViewAsType(source, R.id.whellpicker_threed, "field 'whellpicker_threed'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBirthdayActivity target = this.target;
    // Unbind works only once: it nulls target first, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whellpicker_time = null;
    target.whellpicker_two = null;
    target.whellpicker_threed = null;
  }
}
