/*
 * Binds MonthBean events to RecyclerView rows with yearly gap text from
 * TimerUtils.getGapCountYear, and handles circle and row taps. Binding picks a lunar or solar path
 * by isLunar, and builds the shown date by splitting the bean's time text on 年, 月 and 日. Toggling
 * the circle writes timeAlarm and timeRemind for the record matched by create_date into the shared
 * Realm. It then asks MainActivity to reload the year list, while tapping the row opens
 * DetailActivity.
 */
package com.raldator.timereminder_android.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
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

public class MainEventYearAdapter extends RecyclerView.Adapter<MainEventYearAdapter.ViewHolder> {
    /**
     * Shared Realm; the circle handler's write transactions run on it, so it must be open while
     * rows can be tapped.
     */
    public Realm realm;
    public Activity activity;
    public List<MonthBean> beans;

    public MainEventYearAdapter(Realm realm, Activity activity, List<MonthBean> beans) {
        this.realm = realm;
        this.activity = activity;
        this.beans = beans;
        DataDB.getTheMomentDateToday(realm);
    }

    /**
     * Swaps the reference only: the caller must notify the adapter. The list must not be null,
     * because getItemCount reads its size.
     */
    public void setBeans(List<MonthBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public MainEventYearAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same item_main_event layout as the week list, inflated with attachToRoot false so
        // RecyclerView can add it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Covers setGradientType getting RECTANGLE, whose value 0 equals LINEAR_GRADIENT; the single
     * solid setColor leaves no visible gradient.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull MainEventYearAdapter.ViewHolder holder, int position) {
        MonthBean bean = beans.get(position);
        GradientDrawable drawable = new GradientDrawable();  //创建drawable
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // At density 3.0, dp2px turns 360dp into 1080px.
        drawable.setCornerRadius(SizeUtils.dp2px(360.0F));        //设置背景圆角Radius
        drawable.setColor(activity.getResources().getColor(bean.getColor()));
        holder.rtl_background.setBackground(drawable);
        holder.iv_icon.setImageResource(bean.getIcon());
        // Lunar events pass getLunarDate() with true and the time text as the third argument.
        // Solar events pass the time text with false and an empty third argument. Each path
        // computes the gap text twice with identical arguments.
        if (bean.isLunar()) {
            holder.tv_leave.setText(TimerUtils.getGapCountYear(bean.getLunarDate(), true, bean.getTime(), bean.getTodayYear()));
            // Gap text containing 前 shows the overlay and swaps the time text's year for
            // getTodayYear(). Every branch sets the overlay's visibility because holders are
            // recycled.
            if (TimerUtils.getGapCountYear(bean.getLunarDate(), true, bean.getTime(), bean.getTodayYear()).contains("前")) {
                holder.foreground.setVisibility(View.VISIBLE);
                // The time text must split into at least three parts, or strings[2] throws
                // ArrayIndexOutOfBoundsException. For N年6月12日 the replacements give N-6-12, so
                // strings[1] is 6 and strings[2] is 12.
                String[] strings = bean.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                // On this lunar path the date gets no trailing 日, e.g. todayYear年6月12.
                holder.tv_date.setText(bean.getTodayYear() + "年" + strings[1] + "月" + strings[2]);
            } else {
                holder.foreground.setVisibility(View.GONE);
                // Current year as four digits from the device clock in the default time zone. 明年
                // becomes 今年 only when getTodayYear() equals this exact string.
                String currentYear = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
                if (bean.getTime().contains("明年") && currentYear.equals(bean.getTodayYear())) {
                    // 明年 itself contains 年, so 明年6月12日 becomes 明-6-12. That gives strings[1] = 6
                    // and strings[2] = 12, and the text 今年6月12.
                    String[] strings = bean.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                    holder.tv_date.setText("今年" + strings[1] + "月" + strings[2]);
                } else {
                    holder.tv_date.setText(bean.getTime());
                }
            }
        } else {
            // Solar path: the same overlay and 明年 rules as above, but every date it builds ends in
            // 日.
            holder.tv_leave.setText(TimerUtils.getGapCountYear(bean.getTime(), false, "", bean.getTodayYear()));
            if (TimerUtils.getGapCountYear(bean.getTime(), false, "", bean.getTodayYear()).contains("前")) {
                holder.foreground.setVisibility(View.VISIBLE);
                // Same split as the lunar path; the time text needs at least three parts after the
                // replacements.
                String[] strings = bean.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                holder.tv_date.setText(bean.getTodayYear() + "年" + strings[1] + "月" + strings[2] + "日");
            } else {
                holder.foreground.setVisibility(View.GONE);
                String currentYear = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
                // With 明年6月12日 and a matching year this shows 今年6月12日.
                if (bean.getTime().contains("明年") && currentYear.equals(bean.getTodayYear())) {
                    String[] strings = bean.getTime().replace("年", "-").replace("月", "-").replace("日", "").split("-");
                    holder.tv_date.setText("今年" + strings[1] + "月" + strings[2] + "日");
                } else {
                    holder.tv_date.setText(bean.getTime());
                }
            }
        }
        holder.tv_name.setText(bean.getName());
        holder.iv_circle.setImageResource((bean.isTimeRemind() ? R.mipmap.icon_circle_choose : R.mipmap.icon_circel));
        holder.iv_open.setVisibility(bean.isTimeRemind() ? View.VISIBLE : View.GONE);
        holder.iv_circle.setOnClickListener(v -> {
            if (BaseActivity.isRapidClick()) return;
            // Unlike the week list, this guard and the lookups use the layout position. No
            // notifyDataSetChanged runs here; postEvent(MessageEvent.UpdateYear) reloads the list.
            int pos = holder.getLayoutPosition();
            if (pos < 0 || pos >= beans.size()) return;
            // Both setters run inside each branch after beginTransaction, so timeAlarm is set true
            // whether the reminder turns on or off.
            if (holder.iv_open.getVisibility() == View.VISIBLE) {
                holder.iv_open.setVisibility(View.GONE);
                // The record is matched by create_date; its writes are saved by the single
                // commitTransaction after the branches.
                DataDB theMomentDate = DataDB.getTheMomentDate(realm, beans.get(holder.getLayoutPosition()).getCreate_date());
                realm.beginTransaction();
                theMomentDate.setTimeAlarm(true);
                theMomentDate.setTimeRemind(false);
            } else {
                holder.iv_open.setVisibility(View.VISIBLE);
                DataDB theMomentDate = DataDB.getTheMomentDate(realm, beans.get(holder.getLayoutPosition()).getCreate_date());
                realm.beginTransaction();
                theMomentDate.setTimeAlarm(true);
                theMomentDate.setTimeRemind(true);
            }
            realm.commitTransaction();
            ((MainActivity) activity).postEvent(MessageEvent.UpdateYear);
        });
        holder.itemView.setOnClickListener(view -> {
            if (BaseActivity.isRapidClick()) return;
            int pos = holder.getLayoutPosition();
            if (pos < 0 || pos >= beans.size()) return;
            Intent intent = new Intent(activity, DetailActivity.class);
            // This list writes 1 under add_from; the week list writes 3.
            PreferenceUtil.put("add_from", 1);
            // Logs the tapped layout position at error level.
            Log.e("4235124", "onBindViewHolder: " + holder.getLayoutPosition());
            // requireNonNull throws NullPointerException when the list holds null at this
            // position.
            intent.putExtra("create_date", Objects.requireNonNull(beans.get(holder.getLayoutPosition())).getCreate_date());
            activity.startActivity(intent);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_background)
        public RelativeLayout rtl_background;
        @BindView(R.id.iv_icon)
        public ImageView iv_icon;
        @BindView(R.id.tv_name)
        public marqueeText tv_name;
        @BindView(R.id.tv_leave)
        public TextView tv_leave;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.iv_open)
        public ImageView iv_open;
        @BindView(R.id.iv_circle)
        public ImageView iv_circle;
        @BindView(R.id.foreground)
        public RelativeLayout foreground;
        @BindView(R.id.csl_main)
        public ConstraintLayout csl_main;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
