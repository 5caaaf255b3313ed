/*
 * Binds the three wheel pickers of SelectExerciseActivity from the given root view in the
 * constructor and clears them again in unbind. findRequiredViewAsType looks up each view by id and
 * casts it to WheelPicker. If a view is absent, its error uses the quoted field name.
 */
package com.raldator.timereminder_android;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;

public class SelectExerciseActivity_ViewBinding implements Unbinder {
  public SelectExerciseActivity target;

  @UiThread
  public SelectExerciseActivity_ViewBinding(SelectExerciseActivity target, View source) {
    this.target = target;

    target.whellpicker_time = Utils.findRequiredViewAsType(source, R.id.whellpicker_time, "field 'whellpicker_time'", WheelPicker.class);
    target.whellpicker_two = Utils.findRequiredViewAsType(source, R.id.whellpicker_two, "field 'whellpicker_two'", WheelPicker.class);
    target.whellpicker_threed = Utils.findRequiredViewAsType(source, R.id.whellpicker_threed, "field 'whellpicker_threed'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExerciseActivity target = this.target;
    // Bindings can be cleared only once. A second call finds target already null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whellpicker_time = null;
    target.whellpicker_two = null;
    target.whellpicker_threed = null;
  }
}
