package com.raldator.timereminder_android.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.timereminder_android.util.DataDB;

import io.realm.RealmResults;

/**
 * Day ring view: each reminder-enabled daily event sits on one of 120 bubble slots of 12 minutes,
 * 10 per two-hour label of ClockViewDay, so slot 0 is 0:00.
 */
public class RoundViewDay extends RoundView {
    public RoundViewDay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(Context context, boolean isShowDate) {
        updateEvent(context, isShowDate);
    }

    @Override
    public RealmResults<DataDB> events() {
        return DataDB.getAllDateDayTime(realm);
    }

    // Time is like "每天9点5分", "今天9点5分" or "明天9点5分".
    @Override
    public int slotOf(String time) {
        int hour = Integer.parseInt(time.substring(time.indexOf("天") + 1, time.indexOf("点")));
        int minute = Integer.parseInt(time.substring(time.indexOf("点") + 1, time.indexOf("分")));
        return (hour * 60 + minute) / 12;
    }

    @Override
    public int slots() {
        return 120;
    }
}
