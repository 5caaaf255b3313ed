/*
 * Shows the records returned by DataDB.getAllDateLifetime as rows with a coloured round icon, gap
 * text, name, date and a remind toggle. Tapping the circle flips the record's timeRemind inside a
 * Realm transaction and sets timeAlarm to true. It then rebinds all rows and posts UpdateLifeEVent
 * through MainActivity, so the activity passed in has to be a MainActivity. Tapping elsewhere on
 * the row stores add_from 0 and opens DetailActivity with the record's create_date.
 */
package com.raldator.timereminder_android.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.timereminder_android.DetailActivity;
import com.raldator.timereminder_android.MainActivity;
import com.raldator.timereminder_android.View.marqueeText;
import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

public class MainEventAdapter extends RecyclerView.Adapter<MainEventAdapter.ViewHolder> {
    /**
     * Realm query results read once at construction; getItemCount and each bind read from this
     * same object.
     */
    public RealmResults<DataDB> eventList;
    public Realm realm;
    /**
     * Used for resources, for starting DetailActivity and, after a cast, for posting events to
     * MainActivity.
     */
    public Activity activity;

    public MainEventAdapter(Realm realm, Activity activity) {
        this.realm = realm;
        this.activity = activity;
        eventList = DataDB.getAllDateLifetime(realm);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataDB dataDB = eventList.get(position);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(gradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(gradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(360.0F));
        // getColor receives the colour resource id stored on the record.
        gradientDrawable.setColor(activity.getResources().getColor(dataDB.getColor()));
        holder.rtl_background.setBackground(gradientDrawable);
        holder.iv_icon.setImageResource(dataDB.getIcon());
        holder.tv_leave.setText(TimerUtils.getGapCount(dataDB.getTime()));
        // The foreground overlay appears only when the gap text contains 前; the text is computed a
        // second time for this test.
        if (TimerUtils.getGapCount(dataDB.getTime()).contains("前")) {
            holder.foreground.setVisibility(View.VISIBLE);
        } else {
            holder.foreground.setVisibility(View.GONE);
        }
        holder.tv_name.setText(dataDB.getName());
        holder.tv_date.setText(TimerUtils.turnDateFormat(dataDB.getTime()));
        // iv_circle's image here and iv_open's visibility below both follow isTimeRemind, so they
        // agree after each rebind.
        if (dataDB.isTimeRemind()) {
            holder.iv_circle.setImageResource(R.mipmap.icon_circle_choose);
        } else {
            holder.iv_circle.setImageResource(R.mipmap.icon_circel);
        }
        holder.iv_open.setVisibility(dataDB.isTimeRemind() ? View.VISIBLE : View.GONE);
        holder.iv_circle.setOnClickListener(view -> {
            // Repeated taps reported by BaseActivity.isRapidClick are ignored before any write.
            if (BaseActivity.isRapidClick()) {
                return;
            }
            // An adapter position of -1 means the row is no longer bound to data, so the tap is
            // dropped.
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < eventList.size()) {
                DataDB data;
                // The toggle is decided from iv_open's visibility, bound from isTimeRemind above.
                if (holder.iv_open.getVisibility() == View.VISIBLE) {
                    // The icon is hidden at once; notifyDataSetChanged then rebinds it from the
                    // stored flag.
                    holder.iv_open.setVisibility(View.GONE);
                    data = eventList.get(holder.getAdapterPosition());
                    // The setters below stay between the beginTransaction() and commitTransaction() calls; keep that
                    // order when changing them.
                    realm.beginTransaction();
                    data.setTimeRemind(false);
                } else {
                    holder.iv_open.setVisibility(View.VISIBLE);
                    data = eventList.get(holder.getAdapterPosition());
                    realm.beginTransaction();
                    data.setTimeRemind(true);
                }
                // timeAlarm is set to true whichever way the toggle went, still inside the open
                // transaction.
                data.setTimeAlarm(true);
                realm.commitTransaction();
                // Rebinding every row redraws the circle images from the committed values.
                notifyDataSetChanged();
                ((MainActivity) activity).postEvent(MessageEvent.UpdateLifeEVent);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (BaseActivity.isRapidClick()) {
                return;
            }
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < eventList.size()) {
                Intent intent = new Intent(activity, DetailActivity.class);
                // add_from 0 is written before the start, so it is already stored when
                // DetailActivity is launched.
                PreferenceUtil.put("add_from", 0);
                // requireNonNull throws NullPointerException if the results hold no object at this
                // position; the record's create_date is the only extra passed.
                intent.putExtra("create_date", Objects.requireNonNull(eventList.get(holder.getAdapterPosition())).getCreate_date());
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * ButterKnife.bind fills these fields through MainEventAdapter$ViewHolder_ViewBinding; tv_name
     * is a marqueeText, so long names scroll.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_leave)
        public TextView tv_leave;
        @BindView(R.id.rtl_background)
        public RelativeLayout rtl_background;
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.tv_name)
        public marqueeText tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.iv_open)
        public ImageView iv_open;
        @BindView(R.id.iv_circle)
        public ImageView iv_circle;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;
        @BindView(R.id.foreground)
        public RelativeLayout foreground;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
