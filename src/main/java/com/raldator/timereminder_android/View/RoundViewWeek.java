package com.raldator.timereminder_android.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.timereminder_android.util.DataDB;

import io.realm.RealmResults;

/**
 * Week ring view: each reminder-enabled weekly event sits on one of 21 bubble slots, three per
 * weekday (上午, 下午, other) from Monday at the top, as ClockViewWeek draws the days.
 */
public class RoundViewWeek extends RoundView {
    public RoundViewWeek(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(Context context, boolean isShowDate) {
        updateEvent(context, isShowDate);
    }

    @Override
    public RealmResults<DataDB> events() {
        return DataDB.getAllDateWeekTime(realm);
    }

    // Time is like "每周三上午": the weekday after "周" (Monday 0 .. Sunday 6) and the period, as
    // WeekFragment's getWeekIndex and getTimePeriod read them.
    @Override
    public int slotOf(String time) {
        int period = time.contains("上午") ? 0 : time.contains("下午") ? 1 : 2;
        return "一二三四五六日".indexOf(time.charAt(time.indexOf("周") + 1)) * 3 + period;
    }

    @Override
    public int slots() {
        return 21;
    }
}
