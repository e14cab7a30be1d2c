/*
 * Callbacks for when the client audio streamer pauses, runs or stops.
 */
package com.zennotor.vcc.android.business

interface ClientAudioStreamerStateListener {
    fun onAudioStreamerPaused()
    fun onAudioStreamerRunning()
    fun onAudioStreamerStopped()
}
