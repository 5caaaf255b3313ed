/*
 * Lets the user choose a recurring weekly time on three wheel pickers and stores it as the time of
 * the weekly fitness event, then opens MainActivity. initData wires the button handlers, fills and
 * binds the pickers through init and fillData, and then loads the weekly events from Realm. Each
 * picker's selection listener keeps one of three string fields in step with its wheel, and the
 * next button joins those three strings into the event time. Both buttons set the select_birthday
 * preference to true, start MainActivity and finish this screen.
 */
package com.raldator.timereminder_android;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.raldator.timereminder_android.base.BaseActivity;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;

import com.gyf.immersionbar.ImmersionBar;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectExerciseActivity extends BaseActivity {

    @BindView(R.id.whellpicker_time)
    public WheelPicker whellpicker_time;
    @BindView(R.id.whellpicker_two)
    public WheelPicker whellpicker_two;

    @BindView(R.id.whellpicker_threed)
    public WheelPicker whellpicker_threed;
    /**
     * Weekly events from the Realm query in initData. When this is null or empty, the next button
     * creates one event; otherwise it rewrites the time of each event.
     */
    public RealmResults<DataDB> weekEvents;
    public String selectedPrefix; // 选中的前缀
    public String selectedWeekday; // 选中的星期几
    public String selectedPeriod; // 选中的时间段
    public List<String> weekdays;
    public List<String> periods;
    public List<String> prefixes;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_exercise;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(getWindow());
        initListener();
        init();
        // The query runs after init. The click handler only reads this field when a button is
        // pressed, and by then initData has returned.
        weekEvents = DataDB.getAllDateWeekTime(realm);
    }

    /**
     * fillData must run before the get(0) calls, because each list is empty until then and get(0)
     * on an empty list throws. Every selection field starts at item 0. A press of next without
     * scrolling therefore stores 每 + 周一 + 上午, giving 每周一上午.
     */
    public final void init() {
        weekdays = new ArrayList<>();
        periods = new ArrayList<>();

        prefixes = new ArrayList<>();
        fillData();

        whellpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_time.setData(prefixes);
        selectedPrefix = prefixes.get(0);
        whellpicker_time.setSelectedItemPosition(0);

        whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_two.setData(weekdays);
        selectedWeekday = weekdays.get(0);
        whellpicker_two.setSelectedItemPosition(0);

        whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_threed.setData(periods);
        selectedPeriod = periods.get(0);
        whellpicker_threed.setSelectedItemPosition(0);

        // Each listener indexes its own list with the wheel position. The index lines up because
        // the wheel was given that same list in setData.
        whellpicker_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedPrefix = prefixes.get(position);
            }
        });

        whellpicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedWeekday = weekdays.get(position);

            }
        });

        whellpicker_threed.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedPeriod = periods.get(position);

            }
        });
    }

    /**
     * 监听器设置
     */
    public final void initListener() {
        setOnClickListeners(new int[]{R.id.tv_next, R.id.tv_change}, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // When isRapidClick() reports true, the handler returns at once and the tap has no
                // effect.
                if (isRapidClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.tv_next:
                        // With no weekly event yet, one event named 健身 is saved. Its time is the
                        // three selections joined, for example 每 + 周三 + 晚上 giving 每周三晚上. The
                        // prefix is also passed on its own as a separate argument.
                        if (weekEvents == null || weekEvents.size() == 0) {
                            DataDB.saveWeekEvent(realm, "健身", selectedPrefix + selectedWeekday + selectedPeriod, false, false, R.color.color_a8ca4b_100, R.mipmap.week_1, selectedPrefix, "");
                        } else {
                            // Otherwise every existing weekly event receives the same new time.
                            // For each item, setTime stays between realm.beginTransaction() and
                            // realm.commitTransaction().
                            for (DataDB weekEvent : weekEvents) {
                                realm.beginTransaction();
                                weekEvent.setTime(selectedPrefix + selectedWeekday + selectedPeriod);
                                realm.commitTransaction();
                            }
                        }
                        // The preference is set on both buttons, whether or not an event was saved
                        // or changed.
                        PreferenceUtil.put("select_birthday", true);
                        startActivity(new Intent(SelectExerciseActivity.this, MainActivity.class));
                        finish();
                        break;
                    case R.id.tv_change:
                        PreferenceUtil.put("select_birthday", true);
                        startActivity(new Intent(SelectExerciseActivity.this, MainActivity.class));
                        finish();
                    default:
                }

            }
        });
    }

    /**
     * Fills the lists in display order: one prefix, seven weekdays from Monday to Sunday, and
     * three periods for morning, afternoon and evening. This order fixes the positions that the
     * selection listeners index by.
     */
    public final void fillData() {
        prefixes.add("每");


        weekdays.add("周一");
        weekdays.add("周二");
        weekdays.add("周三");
        weekdays.add("周四");
        weekdays.add("周五");
        weekdays.add("周六");
        weekdays.add("周日");

        periods.add("上午");
        periods.add("下午");
        periods.add("晚上");
    }
}
