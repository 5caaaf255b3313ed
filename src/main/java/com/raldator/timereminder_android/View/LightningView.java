package com.raldator.timereminder_android.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shine overlay: once started, a light band sweeps across the view from left to right, once, or
 * again and again while autoRun is on.
 */
public class LightningView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public boolean autoRun;
    public float offset;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void start() {
        if (animator != null) animator.cancel();
        // offset is the band's left edge as a share of the width: from off the left to off the right.
        animator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        animator.setDuration(1500);
        animator.setRepeatCount(autoRun ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null || !animator.isRunning()) return;
        float left = offset * getWidth();
        float right = left + getWidth() / 3f;
        paint.setShader(new LinearGradient(left, 0, right, getHeight(), new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, right, getHeight(), paint);
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
