/*
 * Declares a stateless singleton whose only information is its own type.
 */
package com.zennotor.vcc.android.events.screensharing

object RevokeStartClientScreenSharingEvent
