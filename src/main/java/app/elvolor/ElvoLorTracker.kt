/*
 * Process-wide entry point that forwards launch-timing calls to one ElvoLorTimer. Until init
 * receives a non-null config, every call is a no-op. Each forwarder reads the timer under the
 * lock, calls it outside the lock and discards any RuntimeException, so timing calls do not throw
 * to their callers. The Now variants stamp the call with SystemClock.uptimeMillis, the clock the
 * starter also uses for interruption.
 */
package app.elvolor

import android.os.SystemClock

object ElvoLorTracker {

    private val lock = Any()

    @Volatile
    private var tracker: ElvoLorTimer? = null

    @JvmStatic
    fun init(config: ElvoLorConfig?) {
        // A null config leaves any existing timer in place.
        if (config == null) {
            return
        }
        synchronized(lock) {
            // Calling init again replaces the timer, discarding any launch in progress.
            tracker = ElvoLorTimer(config)
        }
    }

    @JvmStatic
    fun recordFirstDraw(firstDrawUptimeMs: Long) {
        // The lock covers only the read of the timer; the timer's own synchronized methods guard
        // the call itself.
        val localTracker = synchronized(lock) { tracker }
        try {
            localTracker?.recordFirstDraw(firstDrawUptimeMs)
        } catch (e: RuntimeException) {
        }
    }

    @JvmStatic
    fun recordFirstDrawNow() {
        recordFirstDraw(SystemClock.uptimeMillis())
    }

    @JvmStatic
    fun recordInteractive(interactiveUptimeMs: Long) {
        val localTracker = synchronized(lock) { tracker }
        try {
            localTracker?.recordInteractive(interactiveUptimeMs)
        } catch (e: RuntimeException) {
        }
    }

    @JvmStatic
    fun recordInteractiveNow() {
        recordInteractive(SystemClock.uptimeMillis())
    }

    @JvmStatic
    fun markInterrupted(timestampMs: Long) {
        val localTracker = synchronized(lock) { tracker }
        try {
            localTracker?.markInterrupted(timestampMs)
        } catch (e: RuntimeException) {
        }
    }

    @JvmStatic
    fun start(isRecreated: Boolean?, foregroundUptimeMs: Long) {
        val localTracker = synchronized(lock) { tracker }
        try {
            localTracker?.start(isRecreated, foregroundUptimeMs)
        } catch (e: RuntimeException) {
        }
    }

    @JvmStatic
    fun startNow(isRecreated: Boolean?) {
        start(isRecreated, SystemClock.uptimeMillis())
    }

    @JvmStatic
    fun recordProcessStart(processStartUptimeMs: Long) {
        val localTracker = synchronized(lock) { tracker }
        try {
            localTracker?.recordProcessStart(processStartUptimeMs)
        } catch (e: RuntimeException) {
        }
    }
}
