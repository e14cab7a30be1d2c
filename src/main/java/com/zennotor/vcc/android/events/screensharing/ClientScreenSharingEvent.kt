/*
 * Holds three independent flags, each false by default, so several may be true together.
 */
package com.zennotor.vcc.android.events.screensharing

data class ClientScreenSharingEvent(
        val requestStart: Boolean = false,
        val requestStop: Boolean = false,
        val statusChanged: Boolean = false
)
