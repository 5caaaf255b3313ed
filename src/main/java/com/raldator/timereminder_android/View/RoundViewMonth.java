package com.raldator.timereminder_android.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.DialogUtil;
import com.raldator.timereminder_android.util.TimerUtils;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Month ring view: each reminder-enabled monthly event sits on the bubble slot of its day, one slot
 * per day of the current month as ClockViewMonth draws them, so slot 0 is the 1st.
 */
public class RoundViewMonth extends RoundView {
    public RoundViewMonth(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(Context context, boolean isShowDate) {
        updateEvent(context, isShowDate);
    }

    @Override
    public RealmResults<DataDB> events() {
        return DataDB.getAllDateMonthTimeTwo(realm);
    }

    // Time is "每月15日", "本月15日" or "下月15日": the slot is the day less one.
    @Override
    public int slotOf(String time) {
        return TimerUtils.getYear(time, 2) - 1;
    }

    @Override
    public int slots() {
        Date now = new Date();
        return DialogUtil.getMonthOfDay(Integer.parseInt(new SimpleDateFormat("yyyy").format(now)), Integer.parseInt(new SimpleDateFormat("MM").format(now)));
    }
}
