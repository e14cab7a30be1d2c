/*
 * Contract for attaching and detaching frame listeners and reporting a direction's latest frame
 * width and height.
 */
package com.zennotor.vcc.android.components.video.rvframe

interface RvFrameEventAggregator {
    fun attachRVFrameChangedListener(listener: RvFrameListener)
    fun detachRVFrameChangedListener(listener: RvFrameListener)
    fun updateLastRVFrame(directionId: String, width: Long, height: Long)
}
