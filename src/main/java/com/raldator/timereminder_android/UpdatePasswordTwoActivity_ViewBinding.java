/*
 * Binds the activity's annotated view fields to views looked up by id under a given root view, and
 * later clears those fields through unbind. The constructor fills the fields, and unbind may run
 * only once afterwards.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class UpdatePasswordTwoActivity_ViewBinding implements Unbinder {
  public UpdatePasswordTwoActivity target;

  /**
   * Each lookup throws if the id is not found under the root view or the view has another type.
   * The exception message names the affected field.
   */
  @UiThread
  public UpdatePasswordTwoActivity_ViewBinding(UpdatePasswordTwoActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_one = Utils.findRequiredViewAsType(source, R.id.edit_one, "field 'edit_one'", EditText.class);
    target.edit_two = Utils.findRequiredViewAsType(source, R.id.edit_two, "field 'edit_two'", EditText.class);
    target.edit_three = Utils.findRequiredViewAsType(source, R.id.edit_three, "field 'edit_three'", EditText.class);
    target.edit_four = Utils.findRequiredViewAsType(source, R.id.edit_four, "field 'edit_four'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordTwoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.tv_title = null;
    target.edit_one = null;
    target.edit_two = null;
    target.edit_three = null;
    target.edit_four = null;
  }
}
