/*
 * Sends optional trace messages to Timber and is controlled by one global switch. init sets
 * ENABLED, and while it is false every trace overload returns without logging. The overloads that
 * take a level map the android.util.Log priority constants to the matching Timber method. The
 * overloads without a level log at debug.
 */
package com.zennotor.vcc.android.logging

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN

import timber.log.Timber

class TraceLog {
    companion object {

        @JvmField
        var ENABLED = false

        fun init(logTraceEnabledFlag: Boolean) {
            ENABLED = logTraceEnabledFlag
        }

        @JvmStatic
        fun trace(msg: String, vararg params: Any?) {
            if (ENABLED) {
                Timber.d(msg, *params)
            }
        }

        @JvmStatic
        fun trace(throwable: Throwable, msg: String, vararg params: Any?) {
            if (ENABLED) {
                Timber.d(throwable, msg, *params)
            }
        }

        @JvmStatic
        fun trace(level: Int, msg: String, vararg params: Any?) {
            if (ENABLED) {
                // Any level that is not one of the five listed constants falls back to debug, so
                // level 99 is logged by Timber.d.
                when (level) {
                    VERBOSE -> Timber.v(msg, *params)
                    DEBUG -> Timber.d(msg, *params)
                    INFO -> Timber.i(msg, *params)
                    WARN -> Timber.w(msg, *params)
                    ERROR -> Timber.e(msg, *params)
                    else -> Timber.d(msg, *params)
                }
            }
        }

        @JvmStatic
        fun trace(level: Int,
                  throwable: Throwable,
                  msg: String,
                  vararg params: Any?) {
            if (ENABLED) {
                // Uses the same level mapping and debug fallback as the overload without a
                // throwable, but also passes the throwable to Timber.
                when (level) {
                    VERBOSE -> Timber.v(throwable, msg, *params)
                    DEBUG -> Timber.d(throwable, msg, *params)
                    INFO -> Timber.i(throwable, msg, *params)
                    WARN -> Timber.w(throwable, msg, *params)
                    ERROR -> Timber.e(throwable, msg, *params)
                    else -> Timber.d(throwable, msg, *params)
                }
            }
        }
    }
}
