/*
 * Shows day-based reminder entries in a RecyclerView, one row per MonthBean in dates, and lets the
 * user switch a reminder on or off or open its detail screen. onBindViewHolder draws each row from
 * the bean's color, icon and name and a gap text from TimerUtils. It picks the date text by
 * whether that gap text contains 前. Toggling writes the stored record through DataDB inside a
 * Realm transaction, rebinds every row and posts MessageEvent.UpdateDay to the hosting activity,
 * so activity must be a MainActivity.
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
import com.raldator.timereminder_android.bean.MonthBean;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.MessageEvent;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MainEventDayAdapter extends RecyclerView.Adapter<MainEventDayAdapter.ViewHolder> {

    /**
     * Realm instances are confined to the thread that opened them, so this one must belong to the
     * main thread, where the click listeners run.
     */
    public Realm database;
    public Activity activity;
    public List<MonthBean> dates;

    public MainEventDayAdapter(Realm database, Activity activity, List<MonthBean> dates) {
        this.database = database;
        this.activity = activity;
        this.dates = dates;
        DataDB.getAllDateDayTime(database);
    }

    /**
     * Replaces the list without notifying. The caller must trigger a notify call afterwards, or
     * the RecyclerView keeps drawing stale rows and counts.
     */
    public void setDates(List<MonthBean> dates) {
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        // dates must not be null; an empty list shows no rows.
        return dates.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. parent is still
        // passed so the layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MonthBean monthBean = dates.get(position);
        String day = monthBean.getDay();
        int color = monthBean.getColor();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Rounded corners are limited to half the shorter side, so with 360dp any row shorter than
        // 720dp gets fully rounded ends.
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(360.0F));
        // color holds a color resource id, not an ARGB value, since it goes through
        // getResources().getColor.
        gradientDrawable.setColor(activity.getResources().getColor(color));
        holder.rtl_background.setBackground(gradientDrawable);
        holder.iv_icon.setImageResource(monthBean.getIcon());
        holder.tv_leave.setText(TimerUtils.getGapCountDay(monthBean.getTime(), day));
        // A gap text containing 前 takes the overlay branch: the foreground is shown, and the time
        // is put after the day with 明天 and 今天 blanked out. For example, a time of 明天08:00 on day D
        // shows as D followed by " 08:00".
        if (TimerUtils.getGapCountDay(monthBean.getTime(), day).contains("前")) {
            holder.foreground.setVisibility(View.VISIBLE);
            String s = monthBean.getTime().replace("明天", " ").replace("今天", " ");
            holder.tv_date.setText(day + s);
        } else {
            holder.foreground.setVisibility(View.GONE);
            // Uses the device's default locale and time zone, so the comparison follows the device
            // clock.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-M-d");
            String format = simpleDateFormat.format(new Date());
            // day is stored unpadded ("y-M-d"), so today is formatted the same way. When it
            // matches, "明天" is shown as "今天".
            if (monthBean.getTime().contains("明天") && format.equals(day)) {
                String s = monthBean.getTime().replace("明天", "今天");
                holder.tv_date.setText(s);
            } else {
                holder.tv_date.setText(monthBean.getTime());
            }
        }
        holder.tv_name.setText(monthBean.getName());
        if (monthBean.isTimeRemind()) {
            holder.iv_circle.setImageResource(R.mipmap.icon_circle_choose);
        } else {
            holder.iv_circle.setImageResource(R.mipmap.icon_circel);
        }
        holder.iv_open.setVisibility(monthBean.isTimeRemind() ? View.VISIBLE : View.GONE);
        holder.iv_circle.setOnClickListener(v -> {
            if (BaseActivity.isRapidClick()) return;
            // getAdapterPosition is -1 while the row is being removed or just after a data change,
            // so such clicks are dropped rather than indexing dates out of range.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= dates.size()) return;
            DataDB theMomentDate;
            // A visible iv_open means the reminder is currently on, so this branch turns it off
            // and the other branch turns it on.
            if (holder.iv_open.getVisibility() == View.VISIBLE) {
                holder.iv_open.setVisibility(View.GONE);
                theMomentDate = DataDB.getTheMomentDate(database, dates.get(holder.getLayoutPosition()).getCreate_date());
                // The record setters run between beginTransaction() and commitTransaction(), so that order must
                // be kept.
                database.beginTransaction();
                theMomentDate.setTimeRemind(false);

            } else {
                holder.iv_open.setVisibility(View.VISIBLE);
                theMomentDate = DataDB.getTheMomentDate(database, dates.get(holder.getLayoutPosition()).getCreate_date());
                database.beginTransaction();
                theMomentDate.setTimeRemind(true);
            }
            // Both branches set the alarm flag to true before the single commit.
            theMomentDate.setTimeAlarm(true);
            database.commitTransaction();
            // Rebinds all rows from the beans held in dates.
            notifyDataSetChanged();
            ((MainActivity) activity).postEvent(MessageEvent.UpdateDay);
        });

        holder.itemView.setOnClickListener(v -> {
            if (BaseActivity.isRapidClick()) return;
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= dates.size()) return;
            Intent intent = new Intent(activity, DetailActivity.class);
            // Stores 4 under add_from before the launch; the month adapter stores 2 at the same
            // point.
            PreferenceUtil.put("add_from", 4);
            // requireNonNull throws NullPointerException if the list holds a null entry at this
            // position.
            intent.putExtra("create_date", Objects.requireNonNull(dates.get(holder.getAdapterPosition())).getCreate_date());
            activity.startActivity(intent);
        });
    }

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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, which requires
            // item_main_event to contain all nine ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
