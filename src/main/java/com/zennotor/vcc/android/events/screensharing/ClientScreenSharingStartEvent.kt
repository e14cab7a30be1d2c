/*
 * Declares a singleton with no data, so the object itself is the signal.
 */
package com.zennotor.vcc.android.events.screensharing

object ClientScreenSharingStartEvent
