/*
 * Connects AddEventActivity's six view fields to views found by id in a source view, and clears
 * them again. Each lookup is required and typed, so a missing id or wrong view type fails during
 * binding. unbind may run once; a second call throws.
 */
package com.raldator.timereminder_android;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class AddEventActivity_ViewBinding implements Unbinder {
    public AddEventActivity target;

    /**
     * Runs on the UI thread; every field is assigned before initData can use it.
     */
    @UiThread
    public AddEventActivity_ViewBinding(AddEventActivity target, View source) {
        this.target = target;

        target.edit_view = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'edit_view'", EditText.class);
        target.event_name_recyclerview = Utils.findRequiredViewAsType(source, R.id.event_name_recyclerview, "field 'event_name_recyclerview'", RecyclerView.class);
        target.icon_recyclerview = Utils.findRequiredViewAsType(source, R.id.icon_recyclerview, "field 'icon_recyclerview'", RecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEventActivity target = this.target;
        // A null target means unbind already ran. Clearing this.target before the fields makes any
        // later call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_view = null;
        target.event_name_recyclerview = null;
        target.icon_recyclerview = null;
        target.tv_time = null;
        target.tv_title = null;
        target.tv_delete = null;
    }
}
