/*
 * Installs CrashExceptionHandler as the process-wide default uncaught-exception handler at most
 * once, wrapping whichever handler was set before. setup returns true only for the call that
 * installs it. Later calls, and a failure during installation, return false.
 */
package com.moengage.core.internal.debugger.crashtracker

import android.content.Context
import com.moengage.core.internal.logger.Logger

internal object CrashTrackerManager {

    private var registered = false

    private fun registerUnCaughtExceptionHandler(context: Context) {
        Logger.print { "Core_CrashTrackerManager registerUnCaughtExceptionHandler(): " }
        val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashExceptionHandler(context, existingHandler))
    }

    internal fun setup(context: Context): Boolean {
        try {
            Logger.print { "Core_CrashTrackerManager register(): " }
            // The flag is checked and set under one lock, so concurrent setup calls cannot chain
            // two crash handlers.
            return synchronized(this) {
                if (registered) {
                    return@synchronized false
                }
                registerUnCaughtExceptionHandler(context)
                registered = true
                return@synchronized true
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "Core_CrashTrackerManager register(): " }
        }
        return false
    }
}
