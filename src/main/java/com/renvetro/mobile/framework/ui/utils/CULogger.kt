/*
 * Sends error messages, with an optional throwable, to Android's log under one fixed tag.
 */
package com.renvetro.mobile.framework.ui.utils

import android.util.Log

/** Log of the design-system components. */
object CULogger {

    private const val TAG = "CU"

    @JvmStatic
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
