/*
 * Registers itself for accelerometer readings at game rate as soon as it is built. It reports
 * every reading after the first to the listener as a shake or no shake. The decision compares the
 * straight-line length of the change across the three axes since the previous reading with the
 * threshold. Without a sensor manager or an accelerometer, no readings arrive and the listener is
 * never called.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener, on each accelerometer reading, whether the device is shaking: the change
 * of acceleration since the previous reading is compared with a threshold.
 */
public class SensorManagerHelper implements SensorEventListener {

    private static final float SHAKE_THRESHOLD = 1.5f;

    public interface OnShakeListener {
        void onShake();

        void onNoShake();
    }

    private OnShakeListener onShakeListener;
    private float lastX;
    private float lastY;
    private float lastZ;
    private boolean hasLast;

    public SensorManagerHelper(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The first reading only stores a baseline. Readings taken before a listener is set still
        // update it, so the first report compares against the latest reading.
        if (hasLast && onShakeListener != null) {
            float dx = x - lastX;
            float dy = y - lastY;
            float dz = z - lastZ;
            // Example: a move from (0, 0, 9.8) to (1, 1, 9.8) changes by about 1.41, which is
            // under 1.5, so onNoShake is called; a move to (1.2, 1.2, 9.8) gives about 1.70, so
            // onShake is called.
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_THRESHOLD) {
                onShakeListener.onShake();
            } else {
                onShakeListener.onNoShake();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
