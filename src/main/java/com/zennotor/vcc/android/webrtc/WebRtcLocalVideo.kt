/*
 * Adds a camera switch, reported through a two-argument callback, to local media handling with
 * local surface rendering.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.util.Action2
import com.zennotor.vcc.android.LocalVideoSurfaceRenderer
import org.webrtc.SurfaceViewRenderer

interface WebRtcLocalVideo : WebRtcLocalMedia, LocalVideoSurfaceRenderer<SurfaceViewRenderer?> {
    fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean?, String>)
}
