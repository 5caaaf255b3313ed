/*
 * Draws a 24-hour dial of twelve labels, 0, 2 and so on up to 22, placed every 30 degrees
 * clockwise from the top, and fades the hours already reached today. onLayout stores the center.
 * Each onDraw sets hourCount to 12, draws the labels through drawTickLabel and calls invalidate,
 * so drawing repeats continuously. onTouchEvent converts a press into a clockwise angle with
 * angleOf. For a press on a ring near the edge within 2.5 degrees of the left-hand position, it
 * shows a toast and opens the dialog from DialogUtil.setAge.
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
import com.blankj.utilcode.util.ToastUtils;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.asin;
import static java.lang.Math.sqrt;

/**
 * 以两小时为一格的表盘，已过去的时刻显示为半透明
 */
public class ClockViewDay extends View  {
    public Paint textPaint, strokePaint, accentPaint, numberPaint,
            shadowPaint, handPaint,hourPaint;

    public float viewWidth, viewHeight, centerX, centerY, radius;
    public double touchAngle;
    public float touchX, touchY;
    /**
     * hourCount stays 0 until the first onDraw sets it to 12; hourStep is used only for the touch
     * tolerance, as half of its value in degrees.
     */
    public int hourCount = 0, hourStep = 5;
    public boolean extendedDial;

    public ClockViewDay(Context context) {
        super(context);
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_pan);

        initPaints(context);
    }

    public void initPaints(Context context) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(5.0f);
        strokePaint.setColor(Color.RED);

        numberPaint = new Paint();
        numberPaint.setStyle(Paint.Style.FILL);
        Typeface typeface = ResourcesCompat.getFont(this.getContext(), R.font.bebas);
        numberPaint.setTypeface(typeface);
        numberPaint.setAntiAlias(true);
        numberPaint.setTextSize(SizeUtils.sp2px(18.0F));
        numberPaint.setStrokeWidth(3.5f);
        numberPaint.setColor(Color.WHITE);

        accentPaint = new Paint();
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setAntiAlias(true);
        accentPaint.setStrokeWidth(1.5f);
        accentPaint.setTextSize(10f);
        accentPaint.setColor(Color.RED);

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeWidth(15.0f);
        shadowPaint.setColor(Color.BLACK);

        handPaint = new Paint();
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setAntiAlias(true);
        handPaint.setStrokeWidth(3.0f);
        handPaint.setColor(Color.RED);

        hourPaint = new Paint();
        hourPaint.setStyle(Paint.Style.STROKE);
        hourPaint.setAntiAlias(true);
        hourPaint.setStrokeWidth(1.5f);
        hourPaint.setColor(Color.RED);

        extendedDial = false;
    }

    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewDay.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        Log.e(ClockViewDay.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewDay.class.getSimpleName(), "onMeasure()");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY); // Set the underlying center of the drawing.
        // Fixed at 12 on each draw: 24 hours in steps of two gives a spacing of 30 degrees.
        hourCount = 12;
        int dialSize = extendedDial ? 120 : 60;
        drawHourDial(centerX, centerY, radius, dialSize, canvas);
        // Calling invalidate during onDraw queues the next frame, so the fading tracks the clock
        // hour without outside calls.
        invalidate();
    }

    public void drawHourDial(float centerX, float centerY, float radius, int unit,
                            Canvas canvas) {
        String time;
        int alpha = 0;
        float interval = 360f / hourCount;

        // HH is the 24-hour hour, 0 to 23, so the labels are compared against the whole day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        Date date = new Date();
        time = simpleDateFormat.format(date);
        for (int i = 0; i < hourCount; i++) {
            int nowHour = Integer.parseInt(time);
            // Label i shows hour i*2 and fades once that hour is reached; at 13:xx, labels 0 to 12
            // get alpha 50 and 14 to 22 stay at 255.
            if (nowHour >= i*2) {
                alpha = 50;
            } else {
                alpha = 255;
            }
            numberPaint.setAlpha(alpha);

            drawTickLabel(canvas, i * interval, (i*2) + "", numberPaint);
        }
    }

    /**
     * Uses the same transform sequence as the age dial: rotate, move out, rotate back to keep the
     * text upright, draw, then reverse each step so the origin returns to the center. For example,
     * angle 90 puts label 6 at the right.
     */
    public final void drawTickLabel(Canvas canvas, float angle, String tickLabel, Paint tickPaint) {
        Rect bounds = new Rect();
        tickPaint.getTextBounds(tickLabel, 0, tickLabel.length(), bounds);
        canvas.rotate(angle);
        // For width 375 this is -187 + 19 = -168 pixels along the rotated up direction.
        canvas.translate(0, -getWidth() / 2 + (getWidth() * 19 / 375));
        canvas.rotate(-angle);
        canvas.drawText(tickLabel, -bounds.width() / 2, bounds.height() / 2, tickPaint);
        canvas.rotate(angle);
        canvas.translate(0, getWidth() / 2 - (getWidth() * 19 / 375));
        canvas.rotate(-angle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewDay.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        radius = Math.min(viewWidth * 2 / 5, viewHeight * 2 / 5);
        Log.e(ClockViewDay.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Coordinates are taken relative to the dial center stored by onLayout.
        touchX = ev.getX() - centerX;
        touchY = ev.getY() - centerY;
        touchAngle = angleOf(touchX, -touchY);
        touchAngle = touchAngle * (180.0 / Math.PI);
        // Converted to degrees clockwise from the right-hand side, with the top at 270.
        touchAngle = 360 - touchAngle;
        // Before the first draw hourCount is 0, so interval is infinite, panAngle becomes negative
        // infinity and no press can match.
        float interval = 360f / hourCount;
        // Target at the tenth label clockwise from the top: (12 − 3) × 30 = 270, the left side
        // where label 18 sits.
        float panAngle = (hourCount - 3) * interval;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("dqaewdhua", " clickX + clickY: " + touchX + "+" + touchY);// 手指点击的坐标
            Log.e("dqaewdhua", "getangle: " + touchAngle);
            Log.e("dqaewdhua", "Math.sqrt(clickX * clickX + clickY * clickY) :" + Math.sqrt(touchX * touchX + touchY * touchY));
            Log.e("dqaewdhua", "getWidth() / 2 - 60 +getWidth() / 2 - 30:" + (getWidth() / 2 - 60) + "+" + (getWidth() / 2 - 30));
// Math.sqrt(clickX * clickX + clickY * clickY) :所点击的圆的半径
            if (Math.sqrt(touchX * touchX + touchY * touchY) > getWidth() / 2 - (getWidth() * 66 / 375) && Math.sqrt(touchX * touchX + touchY * touchY) < (getWidth() / 2 - (getWidth() * 35 / 375))) {
                float ageTouchAngle = 0;
                // Moves 270 from the top-based frame into the right-based one: 270 − 90 = 180, the
                // left side in touchAngle terms.
                if (panAngle >= 90) {
                    ageTouchAngle = panAngle - 90;
                } else {
                    ageTouchAngle = panAngle + 270;
                }
                // hourStep / 2.0 gives 2.5 degrees each way, so touchAngle must fall between 177.5
                // and 182.5.
                if (Math.abs(touchAngle - ageTouchAngle) <= hourStep / 2.0) {
                    ToastUtils.showShort("点击了笔！");
                    DialogUtil.setAge(getContext());
                }
                // A redraw is requested for any press inside the ring.
                invalidate();
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Counterclockwise angle of (x, y) from the +x axis, in radians in [0, 2π). Axis points
     * return the fixed values below.
     */
    public double angleOf(float x, float y) {
        if (y == 0 && x >= 0) return 0;
        else if (x == 0 && y < 0) return 3 * PI / 2;
        else if (x == 0 && y >= 0) return PI / 2;
        else if (y == 0 && x < 0) return PI;
        // The second quadrant mirrors the asin result: (-1, 1) gives π − π/4 = 3π/4, which
        // onTouchEvent turns into 225 degrees, the upper left of the screen.
        return (x >= 0 && y >= 0) ? asin(abs(y) / sqrt(x * x + y * y))
                : ((x <= 0 && y >= 0) ? PI - asin(abs(y) / sqrt(x * x + y * y))
                : ((x <= 0 && y <= 0) ? PI + asin(abs(y) / sqrt(x * x + y * y))
                : ((x >= 0 && y <= 0) ? (3 * PI / 2) + asin(abs(x) / sqrt(x * x + y * y)) : 0)));
    }
}
