// Stand-in for the particle-system library: plain, it keeps the settings and oneShot() draws no particles.
package com.plattysoft.leonids;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;

public class ParticleSystem {

    private final Activity activity;
    private final int count;
    private final int drawableRes;
    private final long duration;
    private float speedMin, speedMax;
    private float scaleMin, scaleMax;
    private float acceleration;
    private int accelerationAngle;
    private float rotationMin, rotationMax;
    private long fadeOut;
    private TimeInterpolator fadeOutInterpolator;

    public ParticleSystem(Activity activity, int count, int drawableRes, long duration) {
        this.activity = activity;
        this.count = count;
        this.drawableRes = drawableRes;
        this.duration = duration;
    }

    public ParticleSystem setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
        return this;
    }

    public ParticleSystem setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
        return this;
    }

    public ParticleSystem setAcceleration(float value, int angle) {
        acceleration = value;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float min, float max) {
        rotationMin = min;
        rotationMax = max;
        return this;
    }

    public ParticleSystem setFadeOut(long ms, TimeInterpolator interpolator) {
        fadeOut = ms;
        fadeOutInterpolator = interpolator;
        return this;
    }

    /**
     * Draws nothing and keeps no emitter, whereas in the Leonids library oneShot emits the given
     * number of particles once from the emitter view.
     */
    public void oneShot(View emitter, int amount) {
    }
}
