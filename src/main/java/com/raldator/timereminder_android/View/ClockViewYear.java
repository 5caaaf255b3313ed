/*
 * Draws the twelve month numbers in a ring around the view's center, clockwise from the top, and
 * dims the months up to the current one. onLayout stores the center. onDraw moves the canvas
 * origin there and calls drawMonthNumbers, which reads the current month and places each label
 * through drawRotatedText. Because onDraw ends with invalidate, the view keeps redrawing and the
 * dimming follows the calendar.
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

import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockViewYear extends View implements View.OnClickListener {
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

    public ClockViewYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);

    }

    public ClockViewYear(Context context) {
        super(context);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewYear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);

    }


    public void drawMonthNumbers(float centerX, float centerY, float radius, int stepSizeDegrees, Canvas canvas) {
        // Current month as two digits, "01" to "12", parsed again for each label.
        String strMonth = new SimpleDateFormat("MM").format(new Date());
        // Steps through every whole degree; only multiples of 30 (0, 30, ..., 330) pass both
        // checks below, because every multiple of 30 is also a multiple of 6.
        for (int i = 0; i < 360; i++) {
            if (i % 6 == 0) {
                // one label every 30 degrees, twelve months in total
                if (i % 30 == 0) {
                    // i1 runs from 0 to 11 and the label shows i1 + 1, so month 1 is at 0 degrees
                    // and month 4 at 90.
                    int i1 = i / 30;
                    // In May ("05") i1 values 0 to 4 are below 5, so labels 1 to 5, the current
                    // month included, get alpha 50 and labels 6 to 12 stay at 255.
                    if (i1 < Integer.parseInt(strMonth)) {
                        textPaint.setAlpha(50);
                    } else {
                        textPaint.setAlpha(255);
                    }
                    // The loop degree is used directly as the rotation angle.
                    drawRotatedText(canvas, i, (i1 + 1) + "", textPaint);
                }
            }
        }
    }

    public void initPaints(Context context) {
        // Registering itself as click listener also marks the view clickable; onClick has an empty
        // body.
        setOnClickListener(this);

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
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        // Each month label uses this paint: 16 dp converted to pixels, in the bebas font resource,
        // with its alpha changed for each label.
        textPaint.setTextSize(SizeUtils.dp2px(16.0f));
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


    // Draws upright text at the given angle near the outer edge of the dial
    public final void drawRotatedText(Canvas canvas, float degrees, String s, Paint paint) {
        // getWidth is an int, so the offset uses integer division: at 375 px wide, -187 + 19 =
        // -168, which is the label's distance from the center.
        Rect rect = new Rect();
        paint.getTextBounds(s, 0, s.length(), rect);
        // Rotating, stepping outward, then rotating back puts the label at its angle while its
        // glyphs stay upright.
        canvas.rotate(degrees);
        canvas.translate(0, (-getWidth() / 2) + (19 * getWidth()) / 375);
        canvas.rotate(-degrees);
        canvas.drawText(s, -rect.width() / 2, (rect.height() / 2), paint);
        // Undoes the moves above in reverse order so the next label again starts from the center.
        canvas.rotate(degrees);
        canvas.translate(0, (getWidth() / 2) - (19 * getWidth()) / 375);
        canvas.rotate(-degrees);

    }


    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewYear.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        Log.e(ClockViewYear.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewYear.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Two fifths of the shorter side, e.g. 800 x 1200 gives min(320, 480) = 320.
        radius = Math.min(viewWidth * 2 / 5, viewHeight * 2 / 5);
        Log.e(ClockViewYear.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewYear.class.getSimpleName(), "onMeasure()");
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
        // Moves the origin to the center first, so drawRotatedText offsets are measured from it.
        canvas.translate(centerX, centerY);
        int stepSizeDegrees = expanded ? 120 : 60;
        drawMonthNumbers(centerX, centerY, radius, stepSizeDegrees, canvas);
        // Requests the next draw at once, so the view keeps redrawing.
        invalidate();
    }

    @Override
    public void onClick(View v) {

    }
}
