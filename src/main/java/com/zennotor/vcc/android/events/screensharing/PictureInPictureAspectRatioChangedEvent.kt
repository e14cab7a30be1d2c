/*
 * Carries width and height as plain integers; nothing here rejects zero or negative values.
 */
package com.zennotor.vcc.android.events.screensharing

data class PictureInPictureAspectRatioChangedEvent(val width: Int, val height: Int)
