/*
 * Draws the numbers of the current month's days in a ring around the view's center and dims the
 * ones up to today. onLayout stores the center. onDraw moves the canvas origin there, sets
 * dayCount from DialogUtil.getMonthOfDay for the current year and month, and calls drawDayNumbers,
 * which places each label through drawRotatedText. onDraw ends with invalidate, so the view
 * redraws frame after frame and the dimming follows the date without any outside trigger.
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

import com.raldator.timereminder_android.util.DialogUtil;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockViewMonth extends View implements View.OnClickListener {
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
     * Holds the number of labels in the ring and stays 0 until the first onDraw sets it;
     * drawDayNumbers uses it both as the loop bound and as the divisor for the spacing angle.
     */
    public int dayCount = 0;

    public ClockViewMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);

    }

    public ClockViewMonth(Context context) {
        super(context);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewMonth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);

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
        // The ring labels are drawn with this paint, 14 dp converted to pixels for the screen
        // density; drawDayNumbers rewrites its alpha for each label.
        textPaint.setTextSize(SizeUtils.dp2px(14.0f));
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

    public void drawDayNumbers(float centerX, float centerY, float radius, int stepSizeDegrees, Canvas canvas) {
        // Today's day of month as two digits, e.g. "07", which parseInt turns into 7.
        String format = new SimpleDateFormat("dd").format(new Date());
        // Labels sit 360/dayCount degrees apart, clockwise from the top: with 30 days, label i+1
        // is at 12*i degrees, so day 1 is at 0 and day 16 at 180.
        for (int i = 0; i < dayCount; i++) {
            // days up to and including today are dimmed
            if (Integer.parseInt(format) - 1 >= i) {
                // If today is the 15th the test is 14 >= i, so i 0 to 14 (labels 1 to 15) get
                // alpha 50 and the rest 255; both branches set alpha because textPaint is shared
                // by every label.
                textPaint.setAlpha(50);
            } else {
                textPaint.setAlpha(255);
            }
            drawRotatedText(canvas, (360.0f / dayCount) * i, (i + 1) + "", textPaint);
        }
    }

    // Draws upright text at the given angle near the outer edge of the dial
    public final void drawRotatedText(Canvas canvas, float degrees, String s, Paint paint) {
        // getWidth is an int, so the offset below uses integer division: a 375 px wide view gives
        // -187 + 19 = -168, which puts the label 168 px from the center.
        Rect rect = new Rect();
        paint.getTextBounds(s, 0, s.length(), rect);
        // Rotating, stepping out along the rotated up axis, then rotating back puts the label at
        // its angle while its glyphs stay upright.
        canvas.rotate(degrees);
        canvas.translate(0, (-getWidth() / 2) + (19 * getWidth()) / 375);
        canvas.rotate(-degrees);
        canvas.drawText(s, -rect.width() / 2, (rect.height() / 2), paint);
        // These undo the three moves above in reverse order and return the origin to the center;
        // without them each later label would start from the previous label's position.
        canvas.rotate(degrees);
        canvas.translate(0, (getWidth() / 2) - (19 * getWidth()) / 375);
        canvas.rotate(-degrees);

    }



    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewMonth.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        Log.e(ClockViewMonth.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewMonth.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Two fifths of the shorter side, e.g. 1000 x 800 gives min(400, 320) = 320.
        radius = Math.min(viewWidth * 2 / 5, viewHeight * 2 / 5);
        Log.e(ClockViewMonth.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewMonth.class.getSimpleName(), "onMeasure()");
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
        // Moves the origin first, so the offsets in drawRotatedText are measured from the center
        // and not from the top-left corner.
        canvas.translate(centerX, centerY);
        String format = new SimpleDateFormat("yyyy").format(new Date());
        String strMonth = new SimpleDateFormat("MM").format(new Date());
        // Recomputed on every frame, so the ring changes when the month changes.
        dayCount = DialogUtil.getMonthOfDay(Integer.parseInt(format), Integer.parseInt(strMonth));
        int stepSizeDegrees = expanded ? 120 : 60;
        drawDayNumbers(centerX, centerY, radius, stepSizeDegrees, canvas);

        // Asks for another draw right away, so the view keeps redrawing.
        invalidate();

    }

    @Override
    public void onClick(View v) {

    }
}
