/*
 * Display-ready error: a mandatory message with an optional title, button label and session error
 * code.
 */
package com.zennotor.vcc.android.components.initializing.error

import com.zennotor.vcc.android.rest.CreateSessionErrorCode

data class LivebankErrorEvent(
    val title: String? = null,
    val message: String,
    val errorCode: CreateSessionErrorCode? = null,
    val buttonText: String? = null
)
