/*
 * Manages a proximity screen-off wake lock together with a proximity sensor listener. The
 * constructor only records whether the device has a proximity sensor and fetches the power and
 * sensor services, so newWakelock must run before acquireWakeLock, or the lock stays null and
 * nothing is acquired. acquireWakeLock takes the lock and registers for sensor events,
 * onSensorChanged forwards near and far readings to sensorListener, and releaseWakeLock releases
 * the lock and unregisters.
 */
package com.zennotor.vcc.android.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Helper for controlling proximity sensor
 */
class ProximityWakelockHelper(context: Context) : SensorEventListener {


    private var proximityWakeLock: PowerManager.WakeLock? = null
    private var proximitySensor: Sensor? = null
    private var powerManager: PowerManager? = null
    private var sensorManager: SensorManager? = null
    /**
     * Set once in init; when false, newWakelock creates nothing and the lock and sensor stay null.
     */
    private var isSupported: Boolean = false

    /**
     * Receives the screen off and on callbacks; when null, sensor events are only logged.
     */
    var sensorListener: ProximitySensorListener? = null

    interface ProximitySensorListener {
        fun onScreenTurnedOff()
        fun onScreenTurnedOn()
    }

    init {
        isSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)
        powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }


    /**
     * This method returns method PowerManager.WakeLock::release(int flags) by using reflection
     * @return Method object
     */
    private val wakelockParameterizedRelease: Method?
        get() {
            // The lookup runs on every read; a missing release(int) is logged and yields null, so
            // the caller falls back to a plain release.
            val arguments: Array<Class<*>?> = arrayOfNulls<Class<*>>(1)
            arguments[0] = Int::class.java
            try {
                return PowerManager.WakeLock::class.java.getDeclaredMethod("release", *arguments)
            } catch (e: NoSuchMethodException) {
                Timber.e(e)
            }
            return null
        }

    /**
     * Checks if proximity wakelock is currently held
     * @return boolean indicates proximity wakelock is held or not
     */
    private val isProximityLockHeld: Boolean get() = proximityWakeLock?.isHeld ?: false

    /**
     * Acquires wakelock
     */
    fun acquireWakeLock() {
        Timber.d("acquireWakeLock, isHeld: ${isProximityLockHeld}, wakeLock: $proximityWakeLock")
        // Skipped when no lock exists; the held check keeps a second call from acquiring again.
        proximityWakeLock?.apply {
            if (!isHeld) {
                acquire()
            }
        }
        sensorManager?.registerListener(
            this,
            proximitySensor, SensorManager.SENSOR_DELAY_NORMAL
        )

    }

    /**
     * Creates PowerManager.WakeLock object and assigns it to field
     */
    fun newWakelock() {
        if (isSupported) {
            try {
                proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
                proximityWakeLock = powerManager?.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "LiveBank:ProximityWakeLock"
                )
                // With reference counting off, one release frees the lock however many acquires
                // ran.
                proximityWakeLock?.setReferenceCounted(false)

            } catch (e: Exception) {
                Timber.w(e)
                // On any failure both fields are cleared so later acquire and release calls skip
                // the lock.
                proximitySensor = null
                proximityWakeLock = null
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent) {
        Timber.d("onSensorChanged $event")
        sensorListener?.apply {
            when (event.values[0]) {
                // Only a reading of exactly 0 counts as near and reports the screen off; any other
                // distance, e.g. 5.0, reports it on.
                0f -> onScreenTurnedOff()
                else -> onScreenTurnedOn()
            }
        }
    }


    /**
     * Releases wakelock by using reflection method, falling back to a plain release if it is still held.
     */
    fun releaseWakeLock() {
        Timber.d("release proximity wakelock. State at beginning: proximityWakeLock is null?:${proximityWakeLock == null}|is held:${isProximityLockHeld}")
        var mustRelease = true
        proximityWakeLock?.apply {
            try {
                val parameterizedRelease = wakelockParameterizedRelease
                if (parameterizedRelease != null) {
                    // The flag lets the screen stay off until the object moves away, rather than
                    // lighting it at once.
                    parameterizedRelease.invoke(this, PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY)
                }
                // If the reflective release was unavailable or left the lock held, mustRelease
                // stays true and a plain release follows.
                mustRelease = isHeld
            } catch (e: Exception) {
                Timber.w(e, "Unable to release wakelock")
                mustRelease = true
            }

            // Releasing only while held keeps this step from acting on a lock the reflective call
            // already freed.
            if (mustRelease && isHeld) {
                release()
            }

            Timber.d("release proximity wakelock. State after: proximityWakeLock is held:${isProximityLockHeld}")

            // Runs only inside the null check, so without a lock the listener is not unregistered
            // here.
            sensorManager?.unregisterListener(this@ProximityWakelockHelper)
        }
    }


}
