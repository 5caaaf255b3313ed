/*
 * Binds MonthBean events to rows of a RecyclerView, with gap text from TimerUtils.getGapCountWeek,
 * and handles two taps per row. Each bind paints a rounded background in the bean's color and
 * fills icon, name, gap text and date. It shows the foreground overlay only for gap text
 * containing 前. Tapping the circle flips the remind flag of the record found by create_date in the
 * shared Realm, then asks the host MainActivity to reload the week list. Tapping the row starts
 * DetailActivity with that create_date.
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

import java.util.List;
import java.util.Objects;

public class MainEventWeekAdapter extends RecyclerView.Adapter<MainEventWeekAdapter.ViewHolder> {
    public Activity activity;
    public List<MonthBean> beans;
    /**
     * Shared Realm whose write transactions the circle handler opens and commits on the main
     * thread, so it must be open there while rows can be tapped.
     */
    public Realm realm;

    public MainEventWeekAdapter(Realm realm, Activity activity, List<MonthBean> beans) {
        this.realm = realm;
        this.activity = activity;
        this.beans = beans;
        DataDB.getAllDateWeekTime(realm);
    }

    /**
     * Only swaps the reference and notifies nothing, so the caller must notify the adapter before
     * new items appear. The list must not be null, or getItemCount throws.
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
    public MainEventWeekAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the year list inflates
        // the same item_main_event layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_event, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The suppression covers setGradientType getting the shape constant RECTANGLE, whose value 0
     * equals LINEAR_GRADIENT. With one solid setColor, no gradient shows.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull MainEventWeekAdapter.ViewHolder holder, int position) {
        MonthBean bean = beans.get(position);
        GradientDrawable drawable = new GradientDrawable();  //创建drawable
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // SizeUtils.dp2px scales by screen density and rounds: at density 3.0, 360dp gives 1080px.
        drawable.setCornerRadius(SizeUtils.dp2px(360.0F));        //设置背景圆角Radius
        // bean.getColor() goes to Resources.getColor, so it must be a color resource id, not an
        // ARGB value.
        drawable.setColor(activity.getResources().getColor(bean.getColor()));
        holder.rtl_background.setBackground(drawable);
        holder.iv_icon.setImageResource(bean.getIcon());
        holder.tv_leave.setText(TimerUtils.getGapCountWeek(bean.getTime(),bean.getTodayWeek()));
        // Gap text containing 前 switches the row: the overlay shows, and tv_date shows
        // getTodayWeek() rather than the event time. getGapCountWeek runs again here with the same
        // arguments as above. Both branches set the overlay's visibility because holders are
        // recycled and would otherwise keep the last bound row's state.
        if (TimerUtils.getGapCountWeek(bean.getTime(), bean.getTodayWeek()).contains("前")) {
            holder.foreground.setVisibility(View.VISIBLE);
            holder.tv_date.setText(bean.getTodayWeek());
        } else {
            holder.foreground.setVisibility(View.GONE);
            // If getWeekTrue holds, a "下周" time is shown as "本周". The bean's stored time is not
            // changed.
            if (bean.getTime().contains("下周") && TimerUtils.getWeekTrue(bean.getTodayWeek())) {
                String name = bean.getTime().replace("下周", "本周");
                holder.tv_date.setText(name);
            } else {
                holder.tv_date.setText(bean.getTime());
            }
        }
        holder.tv_name.setText(bean.getName());
        holder.iv_circle.setImageResource((bean.isTimeRemind() ? R.mipmap.icon_circle_choose : R.mipmap.icon_circel));
        holder.iv_open.setVisibility(bean.isTimeRemind() ? View.VISIBLE : View.GONE);
        holder.iv_circle.setOnClickListener(v -> {
            if (BaseActivity.isRapidClick()) {
                return;
            }
            // getAdapterPosition returns -1 (NO_POSITION) when the holder has no current item, so
            // such taps are dropped; the record lookups below use getLayoutPosition instead.
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < beans.size()) {
                // Holds the record matched by the bean's create_date. Each branch looks it up and
                // opens the write transaction, then leaves it for the single commit below.
                DataDB theMomentDate;
                // The new remind state is the opposite of iv_open's visibility, which the bind
                // sets from bean.isTimeRemind().
                if (holder.iv_open.getVisibility() == View.VISIBLE) {
                    holder.iv_open.setVisibility(View.GONE);
                    theMomentDate = DataDB.getTheMomentDate(realm, beans.get(holder.getLayoutPosition()).getCreate_date());
                    realm.beginTransaction();
                    theMomentDate.setTimeRemind(false);
                } else {
                    holder.iv_open.setVisibility(View.VISIBLE);
                    theMomentDate = DataDB.getTheMomentDate(realm, beans.get(holder.getLayoutPosition()).getCreate_date());
                    realm.beginTransaction();
                    theMomentDate.setTimeRemind(true);
                }
                // timeAlarm is set true whether the reminder was turned on or off, and the one
                // commit saves it together with the remind flag.
                theMomentDate.setTimeAlarm(true);
                realm.commitTransaction();
                // This rebinds every row, then the host reloads with
                // postEvent(MessageEvent.UpdateWeek). activity must be a MainActivity, or the cast
                // throws ClassCastException.
                notifyDataSetChanged();
                ((MainActivity) activity).postEvent(MessageEvent.UpdateWeek);
            }
        });
        // Unlike the circle handler, the row tap uses the adapter position for both the bounds
        // check and the lookup.
        holder.itemView.setOnClickListener(view -> {
            if (BaseActivity.isRapidClick()) return;
            int pos = holder.getAdapterPosition();
            if (pos < 0 || pos >= beans.size()) return;
            Intent intent = new Intent(activity, DetailActivity.class);
            // This list writes 3 under add_from; the year list writes 1 for the same tap.
            PreferenceUtil.put("add_from", 3);
            // requireNonNull throws NullPointerException when the list holds null at this
            // position.
            intent.putExtra("create_date", Objects.requireNonNull(beans.get(holder.getAdapterPosition())).getCreate_date());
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
