/*
 * Shows yearly reminders as bubbles on a ring of 120 slots, ten per month. The constructor
 * inflates the layout, opens the default Realm and calls refreshYearBubbles. That method turns
 * each queried record with timeRemind set into an EventBean carrying its slot index, then rebuilds
 * the ring with one BubbleText per slot. bindEventToBubble decides which slots receive a bean, and
 * only those bubbles are made visible.
 */
package com.raldator.timereminder_android.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.timereminder_android.bean.EventBean;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.timereminder_android.util.calendarist.Calendarist;
import com.raldator.timereminder_android.R;
import com.nelson.circlelayout.CircleLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoundViewYear extends ConstraintLayout{
    public CircleLayout circleLayout;
    public Realm realm;
    public RealmResults<DataDB> yearEvents;

    public RoundViewYear(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.view_round,this);
        circleLayout = v.findViewById(R.id.clb_main);
        realm = Realm.getDefaultInstance();
        refreshYearBubbles(context, false);
    }


    /**
     * 设置气泡
     */
    public void refreshYearBubbles(Context context, boolean isShowDate) {
        yearEvents = DataDB.getAllDateYearTime(realm);
        List<EventBean> eventsLists = new ArrayList<>();
        if (yearEvents.size() != 0) {
            for (DataDB dataDB : yearEvents) {
                // Records without the remind flag get no bubble; isTimeAlarm becomes the bean's
                // visibility flag.
                if (dataDB.isTimeRemind()) {
                    EventBean bean = new EventBean();
                    bean.setName(dataDB.getName());
                    bean.setVisibility(dataDB.isTimeAlarm());
                    bean.setCreateDate(dataDB.getCreate_date());
                    bean.setColor(dataDB.getColor());
                    if (dataDB.isLunar()) {
                        // The text is split on "-", and split[0] and split[1] are passed after the
                        // year to Calendarist.fromLunar.
                        String[] split = dataDB.getLunarDate().split("-");
                        Calendarist c = Calendarist.fromLunar(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                        // Time text containing 每 keeps the current year; other records convert
                        // from the year stored in getTodayYear.
                        if (!dataDB.getTime().contains("每")) {
                            c = Calendarist.fromLunar(Integer.parseInt(dataDB.getTodayYear()), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                        }
                        int month = c.toSolar().getMonth();
                        int day = c.toSolar().getDay();
                        // Each month owns ten slots from (month-1)*10, and every three days move
                        // one slot; day 31 would reach 10, so it drops to 9. For example, 15 March
                        // gives 14/3 = 4, plus 20, which is slot 24; 31 December gives 9 + 110 =
                        // 119, the last slot.
                        int monthLoc = ((day - 1) / 3 >= 10 ? (day - 1) / 3 - 1 : (day - 1) / 3) + ((month * 10) - 10);
                        bean.setTime(monthLoc);
                    } else {
                        int month = TimerUtils.getYear(dataDB.getTime(), 1);
                        int day = TimerUtils.getYear(dataDB.getTime(), 2);
                        // Same slot formula as the lunar branch, with month and day read from the
                        // time text through TimerUtils.getYear with selectors 1 and 2.
                        int monthLoc = ((day - 1) / 3 >= 10 ? (day - 1) / 3 - 1 : (day - 1) / 3) + ((month * 10) - 10);
                        bean.setTime(monthLoc);
                    }
                    eventsLists.add(bean);
                }
            }
        }

        // Clearing comes before the empty check so a year without reminders leaves an empty ring.
        circleLayout.removeAllViews();
        if (eventsLists.size() == 0) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int outerSpaceWidth = wm.getDefaultDisplay().getWidth();//宽
        // Half the screen width less width*79/375 in integer math: a 1080 px screen gives 540 -
        // 227 = 313 px.
        circleLayout.setRadius((outerSpaceWidth / 2) - (outerSpaceWidth * 79 / 375));//内圆区域半径
        for (int i = 0; i < 120; i++) {//绘制十二个月气泡
            BubbleText view = new BubbleText(context);
            // Hidden slots still get a child, so the id and the child index both equal the slot
            // number 0..119.
            view.setId(i);
            if (bindEventToBubble(i, eventsLists, view, isShowDate)) {//是否绑定有数据的气泡
                view.setVisibility(VISIBLE);
            } else {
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
    public final boolean bindEventToBubble(int i, List<EventBean> yearEvent, BubbleText view, boolean isShowDate) {
        // A null or empty list binds nothing; otherwise the first bean whose slot equals i wins,
        // so beans sharing a slot show only once.
        boolean findTaskEvent = false;
        if (yearEvent != null) {
            if (yearEvent.size() == 0) return false;
            for (EventBean bean : yearEvent) {
                if (Math.abs(i - bean.getTime()) == 0) {
                    view.setData(getContext(), bean, bean.isVisibility(), bean.getCreateDate());
                    return true;
                }
            }
        }
        return findTaskEvent;
    }
}
