/*
 * Callbacks for when the client video streamer pauses, runs or stops.
 */
package com.zennotor.vcc.android.business

interface ClientVideoStreamerStateListener {
    fun onVideoStreamerPaused()
    fun onVideoStreamerRunning()
    fun onVideoStreamerStopped()
}
