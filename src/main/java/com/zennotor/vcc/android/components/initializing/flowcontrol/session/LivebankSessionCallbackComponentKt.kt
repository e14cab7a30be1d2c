/*
 * Holds helpers and constants for LivebankSessionCallbackComponent: parsing action names, the
 * failure limit and minimum timings.
 */
@file:JvmName("LivebankSessionCallbackComponentKt")

package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import com.zennotor.vcc.shared.communication.callback.CustomerSessionCallbackAction
import timber.log.Timber

/**
 * valueOf needs the exact, case-sensitive enum name; any other string is logged and returns null,
 * which the caller skips.
 */
internal fun String.asCustomerSessionCallbackAction(): CustomerSessionCallbackAction? {
    return try {
        CustomerSessionCallbackAction.valueOf(this)
    } catch (e: Exception) {
        Timber.e(e, "Error parsing CustomerSessionCallbackAction")
        null
    }
}

internal const val INIT_FAILED_REQUEST_COUNT = 0

internal const val MAX_FAILED_REQUEST_COUNT = 3

internal const val DEFAULT_PENDING_CALLBACKS_INTERVAL_IN_SECONDS = 2L

internal const val DEFAULT_PENDING_CALLBACKS_STOP_AFTER_INTERACTION_CREATED_IN_SECONDS = 1L
