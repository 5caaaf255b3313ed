/*
 * Connects InputPasswordActivity to its inflated layout: the constructor looks up the title and
 * the four input views by id and assigns them to the activity's public fields, and unbind sets
 * those fields back to null. Each lookup throws if the id is missing or the view has a different
 * type.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class InputPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public InputPasswordActivity target;

  @UiThread
  public InputPasswordActivity_ViewBinding(InputPasswordActivity target, View source) {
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
    InputPasswordActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edit_one = null;
    target.edit_two = null;
    target.edit_three = null;
    target.edit_four = null;
  }
}
