/*
 * Event with a direction id and the last RV frame's width and height.
 */
package com.zennotor.vcc.android.events.av

data class RVFrameChangedEvent(val directionId: String, val lastRVFrameWidth: Long, val lastRVFrameHeight: Long)
