package com.zennotor.vcc.android.webrtc

import org.webrtc.VideoCapturer

/** The capturer that sends the host app's screenshots: render sends the latest one, clear a blank frame. */
interface ScreenSharingCapturer : VideoCapturer {
    fun render()

    fun clear()
}
