/*
 * Combines remote surface rendering with setting and removing remote video tracks per direction
 * id, setting a local capturer, initialization and disposal.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.RemoteVideoSurfaceRenderer
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack

interface WebRtcPresenter : RemoteVideoSurfaceRenderer<SurfaceViewRenderer?> {
    fun disposeAll()
    fun initialize()
    fun removeRemoteVideoTrack(videoTrack: VideoTrack?, directionId: String)
    fun setLocalCapturer(localCapturer: VideoCapturer)
    fun setRemoteVideoTrack(videoTrack: VideoTrack, directionId: String)
}
