package com.zennotor.vcc.android.business

/** Told when the client's own audio or video stream runs, pauses or stops. */
interface ClientStreamStateListener {
    fun onStreamRunning()

    fun onStreamPaused()

    fun onStreamStopped()
}
