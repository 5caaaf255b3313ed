/*
 * Draws the seven weekdays in a ring around the view's center, clockwise from the top, and dims
 * today and the days before it in the Monday-first order of getWeekIndex. onDraw moves the origin
 * to the center stored by onLayout, sets dayCount to 7 and calls drawWeekDays. drawWeekDays asks
 * getWeekIndex for today's position and places each label through drawRotatedText. Because onDraw
 * ends with invalidate, the view redraws continuously, so the dimming moves on when the day
 * changes.
 */
package com.raldator.timereminder_android.View;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.raldator.timereminder_android.util.CommonUtil;
import com.raldator.timereminder_android.util.DialogUtil;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Date;

public class ClockViewWeek extends View {
    public float centerX;
    public float centerY;
    public float radius;
    public float viewWidth;
    public float viewHeight;
    public Paint strokePaint;
    public Paint textPaint;
    public Paint hintPaint;
    public Paint bezelPaint;
    public Paint hairlinePaint;
    public Paint ringPaint;
    public Paint numeralPaint;
    public boolean expanded;
    /**
     * Stays 0 until the first onDraw sets it to 7; drawWeekDays uses it both as the loop bound and
     * as the angle divisor.
     */
    public int dayCount = 0;

    public ClockViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);

    }

    public ClockViewWeek(Context context) {
        super(context);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewWeek(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);

    }


    public void initPaints(Context context) {
        numeralPaint = new Paint();
        numeralPaint.setAntiAlias(true);
        numeralPaint.setStyle(Paint.Style.FILL);
        numeralPaint.setTextAlign(Paint.Align.CENTER);
        numeralPaint.setColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.RED);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.bebas);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Labels are drawn in the default bold typeface at 18 dp converted to pixels; drawWeekDays
        // rewrites the alpha for each label.
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.dp2px(18.0f));
        textPaint.setStrokeWidth(3.5f);
        textPaint.setColor(Color.WHITE);

        hintPaint = new Paint();
        hintPaint.setStyle(Paint.Style.FILL);
        hintPaint.setAntiAlias(true);
        hintPaint.setStrokeWidth(1.5f);
        hintPaint.setTextSize(10);
        hintPaint.setColor(Color.RED);

        bezelPaint = new Paint();
        bezelPaint.setStyle(Paint.Style.FILL);
        bezelPaint.setAntiAlias(true);
        bezelPaint.setStrokeWidth(15);
        bezelPaint.setColor(Color.BLACK);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(3);
        ringPaint.setColor(Color.RED);

        hairlinePaint = new Paint();
        hairlinePaint.setStyle(Paint.Style.STROKE);
        hairlinePaint.setAntiAlias(true);
        hairlinePaint.setStrokeWidth(1.5f);
        hairlinePaint.setColor(Color.RED);

        expanded = false;
    }

    public void drawWeekDays(float centerX, float centerY, float radius, int stepSizeDegrees, Canvas canvas) {
        // With dayCount 7 the labels are 360/7, about 51.4 degrees, apart, so index 3 sits at
        // about 154.3 degrees.
        for (int i = 0; i < dayCount; i++) {
            // days up to and including today are dimmed
            if (getWeekIndex() >= i) {
                // On a Wednesday getWeekIndex returns 2, so labels 0 to 2 get alpha 50 and labels
                // 3 to 6 stay at 255; on a Monday only label 0 is dimmed.
                textPaint.setAlpha(50);
            } else {
                textPaint.setAlpha(255);
            }
            // Index 6 gets a fixed one-character label, and indices 0 to 5 get theirs from
            // DialogUtil.getMonthChinese.
            if (i == 6) {
                drawRotatedText(canvas, (360.0f / dayCount) * i, "日", textPaint);
            } else {
                drawRotatedText(canvas, (360.0f / dayCount) * i, DialogUtil.getMonthChinese(i) + "", textPaint);
            }

        }
    }

    // Index of today in a Monday-first week (Monday = 0 ... Sunday = 6)
    public final int getWeekIndex() {
        // Starts at 0 and changes only when one of the six strings below matches, so Monday or any
        // other value from CommonUtil.getWeek gives 0.
        int index = 0;
        CommonUtil.getWeek(new Date());
        // Each branch asks CommonUtil.getWeek again for the current date and compares the result
        // with a fixed weekday name, from Sunday as 6 down to Tuesday as 1.
        if (CommonUtil.getWeek(new Date()).equals("星期日")) {
            index = 6;
        } else if (CommonUtil.getWeek(new Date()).equals("星期六")) {
            index = 5;
        } else if (CommonUtil.getWeek(new Date()).equals("星期五")) {
            index = 4;
        } else if (CommonUtil.getWeek(new Date()).equals("星期四")) {
            index = 3;
        } else if (CommonUtil.getWeek(new Date()).equals("星期三")) {
            index = 2;
        } else if (CommonUtil.getWeek(new Date()).equals("星期二")) {
            index = 1;
        }

        return index;
    }

    // Draws upright text at the given angle near the outer edge of the dial
    public final void drawRotatedText(Canvas canvas, float degrees, String s, Paint paint) {
        // getWidth is an int, so the offset is integer arithmetic: at 1080 px wide, -540 +
        // 21600/375 = -540 + 57 = -483, which puts the label 483 px from the center.
        Rect rect = new Rect();
        paint.getTextBounds(s, 0, s.length(), rect);
        // Rotating, stepping outward, then rotating back puts the label at its angle while its
        // text stays upright.
        canvas.rotate(degrees);
        canvas.translate(0, (-getWidth() / 2) + (20 * getWidth()) / 375);
        canvas.rotate(-degrees);
        canvas.drawText(s, -rect.width() / 2, (rect.height() / 2), paint);
        // Undoes the three moves above in reverse order so the origin is back at the center before
        // the next label; otherwise each label's offset would add onto the last one.
        canvas.rotate(degrees);
        canvas.translate(0, (getWidth() / 2) - (20 * getWidth()) / 375);
        canvas.rotate(-degrees);

    }


    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewWeek.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        Log.e(ClockViewWeek.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewWeek.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Two fifths of the shorter side, e.g. 600 x 900 gives min(240, 360) = 240.
        radius = Math.min(viewWidth * 2 / 5, viewHeight * 2 / 5);
        Log.e(ClockViewWeek.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewWeek.class.getSimpleName(), "onMeasure()");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to the center from onLayout so drawRotatedText can offset from it.
        canvas.translate(centerX, centerY);
        dayCount = 7;
        int stepSizeDegrees = expanded ? 120 : 60;
        drawWeekDays(centerX, centerY, radius, stepSizeDegrees, canvas);

        // Schedules the next draw at once, so the view keeps redrawing.
        invalidate();

    }

}
