/*
 * Value object reporting a failed session creation, with equality taken from its three fields.
 */
package com.zennotor.vcc.android.events.initialization

import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.CreateSessionResult

/**
 * Every field defaults to null, so any of them may be missing.
 */
data class SessionInitializationFailedEvent(
    val exception: Throwable? = null,
    val errorCode: CreateSessionErrorCode? = null,
    val result: CreateSessionResult? = null
)
