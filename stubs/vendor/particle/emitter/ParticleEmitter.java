// Stand-in for a particle-emitter library: plain, it keeps the settings and emit() draws no particles.
package vendor.particle.emitter;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;

public class ParticleEmitter {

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

    public ParticleEmitter(Activity activity, int count, int drawableRes, long duration) {
        this.activity = activity;
        this.count = count;
        this.drawableRes = drawableRes;
        this.duration = duration;
    }

    public ParticleEmitter setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
        return this;
    }

    public ParticleEmitter setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
        return this;
    }

    public ParticleEmitter setAcceleration(float value, int angle) {
        acceleration = value;
        accelerationAngle = angle;
        return this;
    }

    public ParticleEmitter setRotationRange(float min, float max) {
        rotationMin = min;
        rotationMax = max;
        return this;
    }

    public ParticleEmitter setFadeOut(long ms, TimeInterpolator interpolator) {
        fadeOut = ms;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public void emit(View emitter, int amount) {
    }
}
