/*
 * Lets the user choose a monthly day on two wheel pickers and stores it as the time of the monthly
 * 花呗 event, then moves on to SelectExerciseActivity. Setup follows the same order as the weekly
 * screen: initData wires the buttons, init fills and binds the pickers, and then the monthly
 * events are loaded from Realm. Two selection listeners keep selectedMonth and selectedDay in step
 * with their wheels. The next button joins these two strings into the event time.
 */
package com.raldator.timereminder_android;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.DataDB;
import com.itheima.wheelpicker.WheelPicker;

import com.gyf.immersionbar.ImmersionBar;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectReturnMoneyActivity extends BaseActivity {


    @BindView(R.id.whellpicker_two)
    public WheelPicker whellpicker_two;

    @BindView(R.id.whellpicker_threed)
    public WheelPicker whellpicker_threed;
    /**
     * Monthly events loaded from Realm by getAllDateMonthTimeTwo. When this is null or empty, the
     * next button creates one event; otherwise it rewrites the time of each event.
     */
    public RealmResults<DataDB> monthEvents;
    public String selectedMonth; // 选中的月份
    public String selectedDay; // 选中的日期
    public List<String> months;
    public List<String> days;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_return_money;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(getWindow());
        initListener();
        init();
        monthEvents = DataDB.getAllDateMonthTimeTwo(realm);
    }

    /**
     * fillData has to fill both lists before the get(0) calls. The selections start at 每月 and 1日,
     * so next without scrolling stores 每月1日.
     */
    public final void init() {
        months = new ArrayList<>();
        days = new ArrayList<>();
        fillData();



        whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_two.setData(months);
        selectedMonth = months.get(0);
        whellpicker_two.setSelectedItemPosition(0);

        whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_threed.setData(days);
        selectedDay = days.get(0);
        whellpicker_threed.setSelectedItemPosition(0);


        whellpicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedMonth = months.get(position);

            }
        });

        whellpicker_threed.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDay = days.get(position);

            }
        });
    }

    /**
     * 监听器设置
     */
    public final void initListener() {
        //--------------------------------------单击监听------------------------------------------------------------------------------
        setOnClickListeners(new int[]{R.id.tv_next, R.id.tv_change}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                if (isRapidClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.tv_next:
                        // The new event's time is the month string joined with the day, for
                        // example 每月 + 15日 giving 每月15日. The month string is also passed on its
                        // own.
                        if (monthEvents == null || monthEvents.size() == 0) {
                            DataDB.saveMonthEvent(realm,"花呗",selectedMonth + selectedDay,false,false, R.color.color_5fdadf_100,R.mipmap.month_2,selectedMonth,"");
                        } else {
                            // Each setTime runs inside its own Realm write transaction, as Realm
                            // requires for changing a managed object. Each event's change is
                            // therefore committed separately.
                            for (DataDB monthEvent : monthEvents) {
                                realm.beginTransaction();
                                monthEvent.setTime(selectedMonth + selectedDay);
                                realm.commitTransaction();
                            }
                        }
                        // Neither button sets a preference on this screen. Both continue to
                        // SelectExerciseActivity and close this one.
                        startActivity(new Intent(SelectReturnMoneyActivity.this, SelectExerciseActivity.class));
                        finish();
                        break;
                    case R.id.tv_change:
                        startActivity(new Intent(SelectReturnMoneyActivity.this, SelectExerciseActivity.class));
                        finish();
                    default:
                }

            }
        });
    }

    /**
     * Builds one month entry and 31 day labels from 1日 to 31日; for example, i = 9 gives 9日. The
     * loop stops before 32, so a day's wheel position is always the day number minus one.
     */
    public final void fillData() {
        months.add("每月");

        for (int i = 1; i < 32; i++) {
            String str = "";
            str += i;
            str += "日";
            days.add(str);
        }
    }
}
