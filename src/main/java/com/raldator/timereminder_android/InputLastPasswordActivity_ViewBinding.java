/*
 * Finds the four EditText boxes of InputLastPasswordActivity by id within a root view and assigns
 * them to its fields. A missing id, or a view that is not an EditText, fails in the constructor.
 * unbind nulls these fields and the activity reference, and a second unbind throws because that
 * reference is already gone.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class InputLastPasswordActivity_ViewBinding implements Unbinder {
  public InputLastPasswordActivity activity;

  @UiThread
  public InputLastPasswordActivity_ViewBinding(InputLastPasswordActivity activity, View source) {
    // Kept so that unbind can reach the fields it has to clear.
    this.activity = activity;


    activity.edit_one = Utils.findRequiredViewAsType(source, R.id.edit_one, "field 'edit_one'", EditText.class);
    activity.edit_two = Utils.findRequiredViewAsType(source, R.id.edit_two, "field 'edit_two'", EditText.class);
    activity.edit_three = Utils.findRequiredViewAsType(source, R.id.edit_three, "field 'edit_three'", EditText.class);
    activity.edit_four = Utils.findRequiredViewAsType(source, R.id.edit_four, "field 'edit_four'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLastPasswordActivity activity = this.activity;
    // Guards against unbinding twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    activity.edit_one = null;
    activity.edit_two = null;
    activity.edit_three = null;
    activity.edit_four = null;
  }
}
