/*
 * Logs a failure while fetching unread messages through Timber at error level.
 */
package com.zennotor.vcc.android.activities.main

import timber.log.Timber

internal object LogUnreadMessagesError : (Throwable) -> Unit {
    override operator fun invoke(err: Throwable) {
        Timber.e(err)
    }
}
