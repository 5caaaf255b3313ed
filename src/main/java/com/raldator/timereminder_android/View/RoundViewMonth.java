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
import com.raldator.timereminder_android.util.TimerUtils;
import com.raldator.timereminder_android.util.DialogUtil;
import com.nelson.circlelayout.CircleLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Month ring view: each reminder-enabled monthly event sits on the bubble slot of its day, one slot
 * per day of the current month as ClockViewMonth draws them, so slot 0 is the 1st.
 */
public class RoundViewMonth extends ConstraintLayout {
    public CircleLayout circleLayout;
    public Realm realm;
    public RealmResults<DataDB> monthEvents;

    public RoundViewMonth(@NonNull Context context, @Nullable AttributeSet attrs) {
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
        monthEvents = DataDB.getAllDateMonthTimeTwo(realm);
        List<EventBean> eventsLists = new ArrayList<>();
        if (monthEvents.size() != 0) {
            for (DataDB dataDB : monthEvents) {
                if (dataDB.isTimeRemind()) {
                    EventBean bean = new EventBean();
                    bean.setName(dataDB.getName());
                    bean.setVisibility(dataDB.isTimeAlarm());
                    bean.setCreateDate(dataDB.getCreate_date());
                    bean.setColor(dataDB.getColor());
                    // Time is "每月15日", "本月15日" or "下月15日": the slot is the day less one.
                    bean.setTime(TimerUtils.getYear(dataDB.getTime(), 2) - 1);
                    eventsLists.add(bean);
                }
            }
        }

        circleLayout.removeAllViews();
        if (eventsLists.size() == 0) return;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int outerSpaceWidth = wm.getDefaultDisplay().getWidth();//宽
        circleLayout.setRadius((outerSpaceWidth / 2) - (outerSpaceWidth * 79 / 375));//内圆区域半径
        Date now = new Date();
        int slots = DialogUtil.getMonthOfDay(Integer.parseInt(new SimpleDateFormat("yyyy").format(now)), Integer.parseInt(new SimpleDateFormat("MM").format(now)));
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
    public final boolean bindEventToBubble(int i, List<EventBean> monthEvent, BubbleText view, boolean isShowDate) {
        if (monthEvent == null || monthEvent.size() == 0) return false;
        for (EventBean bean : monthEvent) {
            // When several events share a slot, only the first one in list order is shown.
            if (i == bean.getTime()) {
                view.setData(getContext(), bean, bean.isVisibility(), bean.getCreateDate());
                return true;
            }
        }
        return false;
    }
}
