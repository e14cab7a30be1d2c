/*
 * Keeps timestamps of strong accelerometer readings in a queue trimmed to a sliding window, and
 * notifies the listener when enough remain in it. start hands this object to a SensorManager,
 * whose readings then reach onSensorChanged; stop unregisters it and empties the queue, so a later
 * start counts afresh.
 */
package com.zennotor.vcc.android.helpers

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Tells its listener when the device is shaken: an acceleration above [ACCELERATION_THRESHOLD]
 * (m/s^2, gravity included) in at least [MIN_SHAKING_SAMPLES] readings within [WINDOW_NS].
 */
class ShakeDetector(private val listener: Listener) : SensorEventListener {

    interface Listener {
        fun hearShake()
    }

    private var sensorManager: SensorManager? = null
    private val shakingSamples = ArrayDeque<Long>()

    /** Starts listening to the accelerometer; returns false when the device has none. */
    fun start(sensorManager: SensorManager, sensorDelay: Int = SensorManager.SENSOR_DELAY_FASTEST): Boolean {
        // Calling start again while listening returns true without registering the listener a
        // second time.
        if (this.sensorManager != null) return true
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return false
        this.sensorManager = sensorManager
        return sensorManager.registerListener(this, accelerometer, sensorDelay)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        shakingSamples.clear()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val time = event.timestamp
        while (shakingSamples.isNotEmpty() && time - shakingSamples.first() > WINDOW_NS) shakingSamples.removeFirst()
        // Squares are compared to skip a square root: the limit is 169, so a reading of (10, 8, 6)
        // summing to 200 counts, while gravity alone, about 96, does not.
        if (x * x + y * y + z * z > ACCELERATION_THRESHOLD * ACCELERATION_THRESHOLD) shakingSamples.addLast(time)
        if (shakingSamples.size >= MIN_SHAKING_SAMPLES) {
            // Clearing means the next notification needs four fresh strong readings.
            shakingSamples.clear()
            listener.hearShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    private companion object {
        const val ACCELERATION_THRESHOLD = 13f
        const val MIN_SHAKING_SAMPLES = 4
        const val WINDOW_NS = 500_000_000L
    }
}
