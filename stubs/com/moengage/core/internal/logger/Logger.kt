// Stand-in for the MoEngage SDK's internal Logger (no registry serves the SDK): writes the app's MoEngage
// log lines to logcat; level 1 is an error, anything else is verbose.
package com.moengage.core.internal.logger

import android.util.Log

object Logger {
    private const val TAG = "MoEngage"

    fun print(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {
        if (logLevel == 1) {
            Log.e(TAG, message(), throwable)
        } else {
            Log.v(TAG, message(), throwable)
        }
    }

    /** An instance's log line; the same as print. */
    fun log(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {
        print(logLevel, throwable, message)
    }

    fun e(logLevel: Int = 1, throwable: Throwable? = null, message: () -> String) {
        print(logLevel, throwable, message)
    }
}
