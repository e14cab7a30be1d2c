/*
 * Bootstraps launch tracking once per starter instance. start enables upload only for
 * non-debuggable builds, builds a config backed by PerfEventReporter, initializes ElvoLorTracker,
 * records the process-start time and then hooks activity lifecycle callbacks. The callbacks count
 * started activities and mark the current launch interrupted when that count falls back to zero.
 * Callback registration is process-wide: the companion keeps a weak reference to the last
 * application and its callbacks under one lock. A repeat for the same application is skipped, and
 * a different application first has the old callbacks removed.
 */
package app.elvolor

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.SystemClock
import app.context2.LoggerSink
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ElvoLorStarter internal constructor(private val loggerManager: LoggerSink) {

    private val started = AtomicBoolean(false)

    fun start(app: Application, processStartUptimeMs: Long) {
        // Only the first call on this instance gets past compareAndSet; later or concurrent calls
        // return without building a second timer.
        if (!started.compareAndSet(false, true)) {
            return
        }

        val enablePerfUpload = !isDebuggable(app)
        val transport = createTransport(enablePerfUpload)
        val config = ElvoLorConfig.Builder()
            .setTransport(transport)
            .build()

        // init must come before recordProcessStart, because ElvoLorTracker ignores calls while it
        // has no timer; swapping these would drop the process-start time and no launch could
        // resolve as COLD.
        ElvoLorTracker.init(config)
        ElvoLorTracker.recordProcessStart(processStartUptimeMs)
        registerLifecycleCallbacks(app)
    }

    private fun createTransport(enablePerfUpload: Boolean): LaunchEventSink {
        return PerfEventReporter(loggerManager, enablePerfUpload = enablePerfUpload)
    }

    private fun isDebuggable(app: Application): Boolean {
        // A missing applicationInfo counts as flags 0, meaning not debuggable, so upload stays
        // enabled.
        return ((app.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    private fun registerLifecycleCallbacks(app: Application) {
        synchronized(LIFECYCLE_GUARD) {
            val existingApp = applicationRef?.get()
            val existingCallbacks = callbacks
            // Same application with callbacks already installed returns early, so activities are
            // not counted by two trackers.
            if (existingApp === app && existingCallbacks != null) {
                return
            }

            if (existingApp != null && existingCallbacks != null) {
                existingApp.unregisterActivityLifecycleCallbacks(existingCallbacks)
            }

            val newCallbacks = StartedActivityTracker()
            app.registerActivityLifecycleCallbacks(newCallbacks)
            applicationRef = WeakReference(app)
            callbacks = newCallbacks
        }
    }

    private class StartedActivityTracker : Application.ActivityLifecycleCallbacks {

        private var startedActivities = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // No-op.
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivities += 1
        }

        override fun onActivityResumed(activity: Activity) {
            // No-op.
        }

        override fun onActivityPaused(activity: Activity) {
            // No-op.
        }

        /**
         * The count never goes below zero, so a stop with no counted start is ignored. For
         * example, an activity started before registration stops while the count is 0. Only a drop
         * from 1 to 0 marks the launch interrupted.
         */
        override fun onActivityStopped(activity: Activity) {
            var shouldMarkInterrupted = false
            if (startedActivities > 0) {
                startedActivities -= 1
                shouldMarkInterrupted = startedActivities == 0
            }
            if (shouldMarkInterrupted) {
                ElvoLorTracker.markInterrupted(SystemClock.uptimeMillis())
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // No-op.
        }

        override fun onActivityDestroyed(activity: Activity) {
            // No-op.
        }
    }

    companion object {
        private val LIFECYCLE_GUARD = Any()

        @Volatile
        private var applicationRef: WeakReference<Application>? = null

        @Volatile
        private var callbacks: Application.ActivityLifecycleCallbacks? = null
    }
}
