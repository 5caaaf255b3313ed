/*
 * Binds the title TextView and the four code EditTexts from the view to UpdatePasswordActivity's
 * fields, using ButterKnife's required lookup by id and type. unbind sets all five fields back to
 * null and drops its reference to the activity. A second unbind throws IllegalStateException,
 * because that reference is already null.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  public UpdatePasswordActivity activity;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity activity, View view) {
    this.activity = activity;
    activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.edit_one = Utils.findRequiredViewAsType(view, R.id.edit_one, "field 'edit_one'", EditText.class);
    activity.edit_two = Utils.findRequiredViewAsType(view, R.id.edit_two, "field 'edit_two'", EditText.class);
    activity.edit_three = Utils.findRequiredViewAsType(view, R.id.edit_three, "field 'edit_three'", EditText.class);
    activity.edit_four = Utils.findRequiredViewAsType(view, R.id.edit_four, "field 'edit_four'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    
    this.activity = null;

    activity.tv_title = null;
    activity.edit_one = null;
    activity.edit_two = null;
    activity.edit_three = null;
    activity.edit_four = null;
  }
}
