/*
 * Draws an age dial: labels 0, ageStep, 2·ageStep and so on, placed clockwise from the top around
 * the view's center, with the ages already reached faded. onLayout stores the center. Every onDraw
 * reads the age limit from preferences, draws each label through drawTickLabel and calls
 * invalidate, so drawing repeats frame after frame. onTouchEvent turns a press into a clockwise
 * angle via angleOf. When the press falls on a ring near the edge and within ageStep degrees of
 * the spot beside the last label, it opens the age dialog through DialogUtil.setAge.
 */
package com.raldator.timereminder_android.View;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.timereminder_android.R;

import com.blankj.utilcode.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.asin;
import static java.lang.Math.sqrt;

/**
 * 年龄表盘，每格代表 ageStep 岁，已度过的年龄显示为半透明
 */
public class ClockView extends View implements View.OnClickListener {
    public Paint textPaint, strokePaint, accentPaint, numberPaint, ageLabelPaint,
            shadowPaint, handPaint;
    public float viewWidth, viewHeight, centerX, centerY, radius;
    public double touchAngle;
    public float touchX, touchY;
    /**
     * age is overwritten from preferences on every draw; ageStep sets both the label spacing in
     * years and the touch tolerance in degrees.
     */
    public int age = 0, ageStep = 5;// 年龄 ageStep：每格代表的年龄数。
    /**
     * Picture drawn next to the last label, decoded once in each constructor.
     */
    public Bitmap panBitmap;
    public boolean extendedDial;

    public ClockView(Context context) {
        super(context);
        panBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        panBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_pan);

        initPaints(context);
    }

    public void initPaints(Context context) {
        // Registering a click listener also makes the view clickable, so super.onTouchEvent keeps
        // receiving the rest of each press.
        setOnClickListener(this);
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

        // numberPaint draws the labels; drawAgeDial changes its alpha before each label, so its
        // alpha only holds for the label being drawn.
        numberPaint = new Paint();
        numberPaint.setStyle(Paint.Style.FILL);
        Typeface typeface = ResourcesCompat.getFont(this.getContext(), R.font.bebas);
        numberPaint.setTypeface(typeface);
        numberPaint.setAntiAlias(true);
        numberPaint.setTextSize(SizeUtils.sp2px(18.0F));
        numberPaint.setStrokeWidth(3.5f);
        numberPaint.setColor(Color.WHITE);

        ageLabelPaint = new Paint();
        ageLabelPaint.setStyle(Paint.Style.FILL);
        ageLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        ageLabelPaint.setAntiAlias(true);
        ageLabelPaint.setTextSize(SizeUtils.sp2px(8.0F));
        ageLabelPaint.setStrokeWidth(1.5f);
        ageLabelPaint.setColor(context.getResources().getColor(R.color.color_ffffff_100));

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

        extendedDial = false;

    }

    @Override
    public void onAttachedToWindow() {
        Log.e(ClockView.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        Log.e(ClockView.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockView.class.getSimpleName(), "onMeasure()");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY); // Set the underlying center of the drawing.
        // The default of 85 gives 85 / 5 = 17 labels, from 0 to 80.
        age = PreferenceUtil.getInt("age", 85);
        int dialSize = extendedDial ? 120 : 60;

        drawAgeDial(centerX, centerY, radius, dialSize, canvas);

        // Requesting a redraw from inside onDraw queues the next frame at once, so the fading
        // follows the current year and the saved birthday value without outside calls.
        invalidate();
    }

    public void drawAgeDial(float centerX, float centerY, float radius, int unit,
                            Canvas canvas) {
        String time;
        int alpha = 0;

        // Degrees per label come from the float ratio; for age 85 this is 360 / 17 ≈ 21.18. For
        // age 87 the ratio is 17.4, so the loop's 17 labels span about 331 degrees instead of the
        // full turn.
        float interval = 360f / ((float) age / (float) ageStep);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date();
        time = simpleDateFormat.format(date);
        for (int i = 0; i < age / ageStep; i++) {
            // Current age is this year minus the saved "birthday" value (default 0); if the
            // difference is 30, labels 0 through 30 get alpha 50 and 35 through 80 stay at 255.
            int nowAge = Integer.parseInt(time) - PreferenceUtil.getInt("birthday", 0);
            if (nowAge >= i * ageStep) {
                alpha = 50;
            } else {
                alpha = 255;
            }
            numberPaint.setAlpha(alpha);

            drawTickLabel(canvas, i * interval, (i * ageStep) + "", numberPaint);
        }
    }

    /**
     * Draws one label at angle degrees clockwise from the top while keeping the text upright, then
     * undoes every transform so the canvas origin is back at the dial center for the next call.
     */
    public final void drawTickLabel(Canvas canvas, float angle, String tickLabel, Paint tickPaint) {
        Rect bounds = new Rect();
        tickPaint.getTextBounds(tickLabel, 0, tickLabel.length(), bounds);
        canvas.rotate(angle);
        // Moves out along the rotated up direction; for width 375 the integer math gives -187 + 19
        // = -168 pixels, which is 19/375 of the width inside the edge.
        canvas.translate(0, -getWidth() / 2 + (getWidth() * 19 / 375));
        canvas.rotate(-angle);
        // Only the label equal to age - ageStep gets the picture and the 岁 character to its right,
        // e.g. 80 when age is 85; for an age that is not a multiple of ageStep, no label matches.
        if (Integer.parseInt(tickLabel) == age - ageStep) {
            canvas.drawBitmap(panBitmap, bounds.width() * 2 / 3, -bounds.height() / 3, new Paint());
            canvas.drawText("岁", bounds.width() * 5 / 6, -bounds.height() / 8, ageLabelPaint);

        }
        // Offsetting by half the text bounds roughly centers the label on the computed point.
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
        Log.e(ClockView.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // radius is two fifths of the smaller side; label placement itself is computed from
        // getWidth().
        radius = Math.min(viewWidth * 2 / 5, viewHeight * 2 / 5);
        Log.e(ClockView.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchX = ev.getX() - centerX;
        touchY = ev.getY() - centerY;
        // y is negated because screen y grows downward while angleOf expects y to grow upward.
        touchAngle = angleOf(touchX, -touchY);
        touchAngle = touchAngle * (180.0 / Math.PI);
        // 360 minus the counterclockwise angle gives degrees clockwise from the right-hand side,
        // matching screen rotation: the top is 270 and the bottom is 90.
        touchAngle = 360 - touchAngle;
        // Target angle measured clockwise from the top, as the labels are: for age 85, 360 / 85 ×
        // 81 ≈ 343.06, just past the 80 label at about 338.8 where the picture sits.
        float panAngle = 360f / age * (age - 4);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("dqaewdhua", " clickX + clickY: " + touchX + "+" + touchY);// 手指点击的坐标
            Log.e("dqaewdhua", "getangle: " + touchAngle);
            Log.e("dqaewdhua", "Math.sqrt(clickX * clickX + clickY * clickY) :" + Math.sqrt(touchX * touchX + touchY * touchY));
            Log.e("dqaewdhua", "getWidth() / 2 - 60 +getWidth() / 2 - 30:" + (getWidth() / 2 - 60) + "+" + (getWidth() / 2 - 30));
// Math.sqrt(clickX * clickX + clickY * clickY) :所点击的圆的半径
            if (Math.sqrt(touchX * touchX + touchY * touchY) > getWidth() / 2 - (getWidth() * 50 / 375) && Math.sqrt(touchX * touchX + touchY * touchY) < (getWidth() / 2 - (getWidth() * 20 / 375))) {
                float ageTouchAngle = 0;
                // Shifts the top-based angle into touchAngle's right-based frame by subtracting 90
                // modulo 360, so 343.06 becomes 253.06.
                if (panAngle >= 90) {
                    ageTouchAngle = panAngle - 90;
                } else {
                    ageTouchAngle = panAngle + 270;
                }
                // Plain difference with a tolerance of ageStep degrees each way, so a touchAngle
                // of 250 matches 253.06.
                if (Math.abs(touchAngle - ageTouchAngle) <= ageStep) {
                    DialogUtil.setAge(getContext());
                }
                // A redraw is requested for any press inside the ring, whether or not it hit the
                // target.
                invalidate();
            }
        }
        // Delegating lets View detect the click, which then reaches the empty onClick.
        return super.onTouchEvent(ev);
    }

    /**
     * Counterclockwise angle of (x, y) from the +x axis, in radians in [0, 2π), built per quadrant
     * from asin. Points on an axis return the fixed values below.
     */
    public double angleOf(float x, float y) {
        if (y == 0 && x >= 0) return 0;
        else if (x == 0 && y < 0) return 3 * PI / 2;
        else if (x == 0 && y >= 0) return PI / 2;
        else if (y == 0 && x < 0) return PI;
        // The fourth quadrant adds asin(|x|/r) to 3π/2: (1, -1) gives 3π/2 + π/4 = 7π/4, which
        // onTouchEvent turns into 45 degrees, the lower right of the screen.
        return (x >= 0 && y >= 0) ? asin(abs(y) / sqrt(x * x + y * y))
                : ((x <= 0 && y >= 0) ? PI - asin(abs(y) / sqrt(x * x + y * y))
                : ((x <= 0 && y <= 0) ? PI + asin(abs(y) / sqrt(x * x + y * y))
                : ((x >= 0 && y <= 0) ? (3 * PI / 2) + asin(abs(x) / sqrt(x * x + y * y)) : 0)));
    }

    @Override
    public void onClick(View v) {

    }
}
