/*
 * The constructor registers the listener on the default accelerometer, so readings run from
 * construction until stop. Each reading is measured against the previous one, and the listener
 * passed to setOnShakeListener is called on a shake. On a device with no accelerometer nothing
 * registers and no shake ever fires.
 */
package com.raldator.timereminder_android.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detector: a jump in acceleration above the threshold between two readings is a shake,
 * at most one per interval.
 */
public class SensorManagerHelper implements SensorEventListener {
    public static final float SHAKE_THRESHOLD = 14f; // m/s²
    public static final long SHAKE_INTERVAL = 1000; // ms

    public interface OnShakeListener {
        void onShake();
    }

    public SensorManager sensorManager;
    public OnShakeListener onShakeListener;
    /**
     * These start at 0, so the first reading is measured from zero. At rest, gravity of about 9.8
     * stays below the threshold.
     */
    public float lastX, lastY, lastZ;
    public long lastShakeTime;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: from (0,0,9.8) to (10,0,20) the change is sqrt(100+104), about 14.3, which is
        // above 14 and counts as a shake.
        double change = Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY) + (z - lastZ) * (z - lastZ));
        lastX = x;
        lastY = y;
        lastZ = z;
        long now = System.currentTimeMillis();
        // lastShakeTime starts at 0, so the first qualifying jump always passes the interval
        // check.
        if (change > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
            lastShakeTime = now;
            // A shake still uses up the interval when no listener is set.
            if (onShakeListener != null) onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
