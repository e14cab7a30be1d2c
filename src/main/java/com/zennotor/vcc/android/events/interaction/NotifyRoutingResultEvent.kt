/*
 * Wraps a non-null interaction initialization result, and equality compares that result.
 */
package com.zennotor.vcc.android.events.interaction

import com.zennotor.vcc.android.rest.InteractionInitResult

data class NotifyRoutingResultEvent(
    val interactionInitResult: InteractionInitResult
)
