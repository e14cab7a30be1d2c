/*
 * Declares the outgoing video streamer. Every method declared here has an empty default body, so
 * an implementation overrides only the camera, orientation and legitimation hooks it supports.
 */
package com.zennotor.vcc.shared.media.video

import android.media.Image

import com.zennotor.util.Action2
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.shared.media.IMediaStreamer

/**
 * Streamer used in interaction to stream media from client to server side.
 */
interface IVideoStreamer : IMediaStreamer {
    /**
     * Receives the new service state, whether a manual user action caused it, and the sender mode
     * active at that moment; the property may stay null.
     */
    var videoStateCallback: ((ServicesState, isManuallyTriggeredAction: Boolean, senderMode: SenderMode) -> Unit)?

    val isUsingFrontCamera: Boolean

    fun onScreenOrientationChanged() {}

    fun requestCameraChange(
        toFrontCamera: Boolean,
        forceSetup: Boolean?,
        callback: Action2<Boolean, String>
    ) {
    }

    fun initVideoChannel() {}
    fun stopPlaybackAndFreeDevice() {}

    // online legitimation process
    fun notifyOlpVideoStarted() {}
    fun notifyOlpVideoStreaming(isFrontCamera: Boolean) {}
    fun notifyOlpVideoStopped() {}
    fun startOlpVideoRecorder(usingFrontCamera: Boolean) {}
    fun stopOlpVideoRecorder() {}
    fun processOnlineLegitimationVideoBytes(videoByteArray: ByteArray, cameraWrapper: CameraWrapper) {}
    fun processOnlineLegitimationVideoBytes(image: Image) {}

    fun releaseCamera() {}
}
