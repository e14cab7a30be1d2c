/*
 * Data event wrapping one phoneState string, compared by value as a data class.
 */
package com.zennotor.vcc.android.events.device

data class PhoneStateEvent(
    val phoneState: String
)
