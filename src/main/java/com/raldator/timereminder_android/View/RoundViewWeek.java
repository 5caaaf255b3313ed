package com.raldator.timereminder_android.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.timereminder_android.R;
import com.raldator.timereminder_android.bean.EventBean;
import com.raldator.timereminder_android.util.DataDB;
import com.nelson.circlelayout.CircleLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Week ring view: each reminder-enabled weekly event sits on one of 21 bubble slots, three per
 * weekday (上午, 下午, other) from Monday at the top, as ClockViewWeek draws the days.
 */
public class RoundViewWeek extends ConstraintLayout {
    public CircleLayout circleLayout;
    public Realm realm;
    public RealmResults<DataDB> weekEvents;

    public RoundViewWeek(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.view_round, this);
        circleLayout = v.findViewById(R.id.clb_main);
        ConstraintLayout csl_main = v.findViewById(R.id.csl_main);
        ImageView imgClock = v.findViewById(R.id.imgClock);
        CircleLayout clb_main_two = v.findViewById(R.id.clb_main_two);
        realm = Realm.getDefaultInstance();
        // The bubbles are built once here; call refresh again after the data changes.
        refresh(context, false);
    }

    /**
     * 设置气泡
     */
    public void refresh(Context context, boolean isShowDate) {
        weekEvents = DataDB.getAllDateWeekTime(realm);
        List<EventBean> eventsLists = new ArrayList<>();
        if (weekEvents.size() != 0) {
            for (DataDB dataDB : weekEvents) {
                if (dataDB.isTimeRemind()) {
                    EventBean bean = new EventBean();
                    bean.setName(dataDB.getName());
                    bean.setVisibility(dataDB.isTimeAlarm());
                    bean.setCreateDate(dataDB.getCreate_date());
                    bean.setColor(dataDB.getColor());
                    // Time is like "每周三上午": the weekday after "周" (Monday 0 .. Sunday 6) and the
                    // period, as WeekFragment's getWeekIndex and getTimePeriod read them.
                    String time = dataDB.getTime();
                    int period = time.contains("上午") ? 0 : time.contains("下午") ? 1 : 2;
                    bean.setTime("一二三四五六日".indexOf(time.charAt(time.indexOf("周") + 1)) * 3 + period);
                    eventsLists.add(bean);
                }
            }
        }

        circleLayout.removeAllViews();
        if (eventsLists.size() == 0) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int outerSpaceWidth = wm.getDefaultDisplay().getWidth();//宽
        circleLayout.setRadius((outerSpaceWidth / 2) - (outerSpaceWidth * 79 / 375));//内圆区域半径
        int slots = 21;
        for (int i = 0; i < slots; i++) {
            BubbleText view = new BubbleText(context);
            view.setId(i);
            if (bindEventToBubble(i, eventsLists, view, isShowDate)) {
                view.setVisibility(VISIBLE);
            } else {
                // Empty slots stay as GONE children so the positions stay fixed.
                view.setVisibility(GONE);
            }
            circleLayout.addView(view);
        }
    }

    /**
     * 绑定数据到气泡
     *
     * @return 是否绑定了数据
     */
    public final boolean bindEventToBubble(int i, List<EventBean> weekEvent, BubbleText view, boolean isShowDate) {
        if (weekEvent == null || weekEvent.size() == 0) return false;
        for (EventBean bean : weekEvent) {
            // When several events share a slot, only the first one in list order is shown.
            if (i == bean.getTime()) {
                view.setData(getContext(), bean, bean.isVisibility(), bean.getCreateDate());
                return true;
            }
        }
        return false;
    }
}
