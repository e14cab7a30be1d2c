/*
 * Event with the new screen width, height and density after an orientation change.
 */
package com.zennotor.vcc.android.events.av

data class ScreenOrientationChangedEvent(val screenWidth: Int, val screenHeight: Int, val screenDensity: Float)
