/*
 * Shows an event name in a colored bubble beside a dot and a pointer triangle, and lets the user
 * switch a reminder flag for that event. The constructor inflates the layout into this
 * ConstraintLayout and wires two click handlers. setData then fills in the text, colors and the
 * stamp, which is kept as text in timeStampText. Each click parses that text back into a long,
 * fetches the matching DataDB record from the default Realm, changes topLayout's visibility and
 * writes the alarm flag inside a Realm transaction, so setData must run before any click.
 */
package com.raldator.timereminder_android.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.timereminder_android.bean.EventBean;
import com.raldator.timereminder_android.util.DataDB;
import com.raldator.timereminder_android.util.UIUtil;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import io.realm.Realm;

public class BubbleText extends ConstraintLayout implements View.OnClickListener {
    public RelativeLayout topLayout;
    public TextView pointView;
    public TextView timeStampText;
    public marqueeText marqueeLabel;
    public ImageView triangleView;
    public DataDB dataRecord;
    public Realm database;

    public BubbleText(@NonNull Context context) {
        this(context, null);
    }

    public BubbleText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_text, this);
        topLayout = findViewById(R.id.rtl_top);
        pointView = findViewById(R.id.tv_point);
        marqueeLabel = findViewById(R.id.tv_text);
        triangleView = findViewById(R.id.iv_trangle);
        timeStampText = findViewById(R.id.tv_text_);

        // Tapping the bubble only hides it and clears the alarm flag; showing it again is left to
        // the dot's handler.
        topLayout.setOnClickListener((v) -> {
            database = Realm.getDefaultInstance();
            // Long.parseLong throws NumberFormatException while timeStampText is empty or not a
            // number, so this relies on setData having stored the stamp first.
            dataRecord = DataDB.getTheMomentDate(database, Long.parseLong(timeStampText.getText().toString()));
            topLayout.setVisibility(INVISIBLE);
            // Realm allows changes to a managed object only inside a write transaction, so the
            // flag is set between begin and commit.
            database.beginTransaction();
            dataRecord.setTimeAlarm(false);
            database.commitTransaction();
        });
        // Opened here so that setData, which looks up a record with this instance, has a Realm
        // before any click has run.
        database = Realm.getDefaultInstance();
        pointView.setOnClickListener((v) -> {
            database = Realm.getDefaultInstance();
            dataRecord = DataDB.getTheMomentDate(database, Long.parseLong(timeStampText.getText().toString()));
            // The dot toggles: the visibility seen now decides whether the flag becomes false
            // (hide) or true (show), which keeps the view and the record in step.
            if (topLayout.getVisibility() == VISIBLE) {
                topLayout.setVisibility(INVISIBLE);
                database.beginTransaction();
                dataRecord.setTimeAlarm(false);
                database.commitTransaction();
            } else {
                topLayout.setVisibility(VISIBLE);
                database.beginTransaction();
                dataRecord.setTimeAlarm(true);
                database.commitTransaction();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void setData(Context context, EventBean eventBean, boolean isShowTopLayout,long stamp) {
        dataRecord = DataDB.getTheMomentDate(database, stamp);
        marqueeLabel.setText(eventBean.getName());
        // The stamp is kept as decimal text, so 42L becomes "42", which the click handlers parse
        // back into the lookup key.
        timeStampText.setText(stamp + "");
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setCornerRadius(SizeUtils.dp2px(16.0F));
        // getColor receives the event's color resource id, and the triangle image below is chosen
        // from the same id, so all three parts share one color.
        gd.setColor(context.getResources().getColor(eventBean.getColor()));
        marqueeLabel.setAlpha((float) 0.9);
        marqueeLabel.setBackground(gd);
        triangleView.setImageResource(UIUtil.getBackground(eventBean.getColor()));
        triangleView.setAlpha((float) 0.9);
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setShape(GradientDrawable.RECTANGLE);
        gd2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // A radius much larger than the dot's half-size makes its ends fully round, so the dot
        // draws as a circle or pill.
        gd2.setCornerRadius(SizeUtils.dp2px(360.0F));
        gd2.setColor(context.getResources().getColor(eventBean.getColor()));
        pointView.setAlpha((float) 0.4);
        pointView.setBackground(gd2);
        // This only sets the starting visibility; unlike the click handlers, it does not write the
        // alarm flag to the record.
        if (isShowTopLayout) {
            topLayout.setVisibility(VISIBLE);
        } else {
            topLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
