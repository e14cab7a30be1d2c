/*
 * Signals session expiry with a required message code, compared by value.
 */
package com.zennotor.vcc.android.events.interaction

data class SessionExpiredEvent(val messageCode: String)
