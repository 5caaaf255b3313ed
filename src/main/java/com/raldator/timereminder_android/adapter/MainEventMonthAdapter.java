/*
 * Shows month-based reminder entries as RecyclerView rows, one per MonthBean in dates, and handles
 * taps to toggle a reminder or open its detail screen. Each bind styles the row from the bean and
 * asks TimerUtils.getGapCountMonth for the gap text against the bean's stored month. It then
 * rewrites the day text depending on whether that gap contains 前 or the time names 下月. A toggle
 * updates the stored record through DataDB in a Realm transaction and posts
 * MessageEvent.UpdateMonth to the host, which must therefore be a MainActivity.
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

public class MainEventMonthAdapter extends RecyclerView.Adapter<MainEventMonthAdapter.ViewHolder> {

    /**
     * Realm instance for lookups and writes on toggle. Realm instances are tied to the thread that
     * opened them, and the listeners run on the main thread.
     */
    public Realm database;
    public Activity activity;
    public List<MonthBean> dates;

    public MainEventMonthAdapter(Realm database, Activity activity, List<MonthBean> dates) {
        this.database = database;
        this.activity = activity;
        this.dates = dates;
        DataDB.getAllDateMonthTimeTwo(database);
    }

    /**
     * Swaps the backing list only. Nothing is notified here, so the caller has to refresh the
     * adapter.
     */
    public void setDates(List<MonthBean> dates) {
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        // Throws if dates is null; an empty list just yields no rows.
        return dates.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is not attached to parent, since RecyclerView attaches it when laying
        // out.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // month is stored unpadded ("y-M") and compared against the device's current month in
        // that same form.
        MonthBean monthBean = dates.get(position);
        String month = monthBean.getTodayMonth();
        int color = monthBean.getColor();
        int icon = monthBean.getIcon();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The corner radius comes from SizeUtils.dp2px(360).
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(360.0F));
        // The bean's color is looked up as a color resource id.
        gradientDrawable.setColor(activity.getResources().getColor(color));
        holder.rtl_background.setBackground(gradientDrawable);
        holder.iv_icon.setImageResource(icon);
        holder.tv_leave.setText(TimerUtils.getGapCountMonth(monthBean.getTime(), month));
        // In this 前 branch, 月 becomes - and 日 is dropped before splitting. A time of 下月15日 becomes
        // 下-15, so split[1] is 15 and is shown after the stored month as month-15. A time without
        // 月 leaves a single element, and split[1] throws.
        if (TimerUtils.getGapCountMonth(monthBean.getTime(), month).contains("前")) {
            holder.foreground.setVisibility(View.VISIBLE);
            String[] split = monthBean.getTime().replace("月", "-").replace("日", "").split("-");
            holder.tv_date.setText(monthBean.getTodayMonth() + "-" + split[1] + "");
        } else {
            holder.foreground.setVisibility(View.GONE);
            // Uses the device's default locale and time zone, so the match against month follows
            // the device clock.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-M");
            String format = simpleDateFormat.format(new Date());
            // Only when the time names 下月 and the stored month is the current one is it rewritten;
            // for example, 下月15日 shows as 本月15日.
            if (monthBean.getTime().contains("下月") && format.equals(month)) {
                String[] split = monthBean.getTime().replace("月", "-").replace("日", "").split("-");
                holder.tv_date.setText("本月" + split[1] + "日");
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
            // Drops clicks while the row has no adapter position, such as during removal, so dates
            // is never indexed out of range here.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= dates.size()) return;
            // A visible iv_open means the reminder is on. The first branch clears it and the
            // second sets it, and both also set the alarm flag to true.
            if (holder.iv_open.getVisibility() == View.VISIBLE) {
                holder.iv_open.setVisibility(View.GONE);
                DataDB theMomentDate = DataDB.getTheMomentDate(database, dates.get(holder.getLayoutPosition()).getCreate_date());
                // The setters must stay between beginTransaction() and commitTransaction().
                database.beginTransaction();
                theMomentDate.setTimeRemind(false);
                theMomentDate.setTimeAlarm(true);
                database.commitTransaction();
            } else {
                holder.iv_open.setVisibility(View.VISIBLE);
                DataDB theMomentDate = DataDB.getTheMomentDate(database, dates.get(holder.getLayoutPosition()).getCreate_date());
                database.beginTransaction();
                theMomentDate.setTimeAlarm(true);
                theMomentDate.setTimeRemind(true);
                database.commitTransaction();
                // Only this enabling branch rebinds all rows; after disabling, only the iv_open
                // change above updates the screen.
                notifyDataSetChanged();
            }
            ((MainActivity) activity).postEvent(MessageEvent.UpdateMonth);
        });

        holder.itemView.setOnClickListener(v -> {
            if (BaseActivity.isRapidClick()) return;
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= dates.size()) return;
            Intent intent = new Intent(activity, DetailActivity.class);
            // Stores 2 under add_from before the launch, where the day adapter stores 4.
            // DetailActivity receives the record's create_date as the extra.
            PreferenceUtil.put("add_from", 2);
            // requireNonNull fails with NullPointerException if the entry at this position is
            // null.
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
            // Binds all nine annotated fields via MainEventMonthAdapter$ViewHolder_ViewBinding; a
            // row layout missing any of these ids fails here.
            ButterKnife.bind(this, itemView);
        }
    }
}
