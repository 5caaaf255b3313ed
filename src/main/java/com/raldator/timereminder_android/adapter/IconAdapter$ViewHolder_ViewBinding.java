/*
 * Fills the four view fields of an IconAdapter.ViewHolder from a row view by id and releases them
 * again. The constructor resolves each id through ButterKnife's Utils, and unbind nulls the target
 * and every field so the holder keeps no view references.
 */
package com.raldator.timereminder_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.timereminder_android.R;

public class IconAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IconAdapter.ViewHolder target;

  @UiThread
  public IconAdapter$ViewHolder_ViewBinding(IconAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in the message.
    target.tv_background = Utils.findRequiredViewAsType(source, R.id.tv_background, "field 'tv_background'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_background = null;
    target.iv_icon = null;
    target.iv_choose = null;
    target.rtl_main = null;
  }
}
