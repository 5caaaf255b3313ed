package com.raldator.timereminder_android.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.timereminder_android.R;
import com.raldator.timereminder_android.bean.EventBean;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.nelson.circlelayout.CircleLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Life ring view: each reminder-enabled life event sits on the bubble slot of its year of age, one
 * slot per year of the age dial (ClockView), so slot 0 is the birth year.
 */
public class RoundView extends ConstraintLayout {
    public CircleLayout circleLayout;
    public Realm realm;

    public RoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.view_round, this);
        circleLayout = v.findViewById(R.id.clb_main);
        realm = Realm.getDefaultInstance();
        // The bubbles are built once here; call updateEvent again after the data changes.
        updateEvent(context, false);
    }

    /**
     * 设置气泡
     */
    public void updateEvent(Context context, boolean isShowDate) {
        List<EventBean> eventsLists = new ArrayList<>();
        for (DataDB dataDB : events()) {
            if (dataDB.isTimeRemind()) {
                EventBean bean = new EventBean();
                bean.setName(dataDB.getName());
                bean.setVisibility(dataDB.isTimeAlarm());
                bean.setCreateDate(dataDB.getCreate_date());
                bean.setColor(dataDB.getColor());
                bean.setTime(slotOf(dataDB.getTime()));
                eventsLists.add(bean);
            }
        }

        circleLayout.removeAllViews();
        if (eventsLists.size() == 0) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int outerSpaceWidth = wm.getDefaultDisplay().getWidth();//宽
        circleLayout.setRadius((outerSpaceWidth / 2) - (outerSpaceWidth * 79 / 375));//内圆区域半径
        int slots = slots();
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

    // The ring's events, the slot of an event's time and the number of slots; the other rings override them.
    public RealmResults<DataDB> events() {
        return DataDB.getAllDateLifetime(realm);
    }

    // Time is "Y年M月D日": the slot is the age reached in year Y.
    public int slotOf(String time) {
        return TimerUtils.getYear(time, 0) - PreferenceUtil.getInt("birthday", 0);
    }

    // ClockView draws age / 5 ticks of 5 years each over the full circle.
    public int slots() {
        return PreferenceUtil.getInt("age", 85) / 5 * 5;
    }

    /**
     * 绑定数据到气泡
     *
     * @return 是否绑定了数据
     */
    public final boolean bindEventToBubble(int i, List<EventBean> events, BubbleText view, boolean isShowDate) {
        for (EventBean bean : events) {
            // When several events share a slot, only the first one in list order is shown.
            if (i == bean.getTime()) {
                view.setData(getContext(), bean, bean.isVisibility(), bean.getCreateDate());
                return true;
            }
        }
        return false;
    }
}
