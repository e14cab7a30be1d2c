/*
 * Implements every callback of WebRTC's camera events interface by logging through Timber. Errors
 * and freezes are logged at error level and the other events at debug level; no state changes.
 */
package com.zennotor.vcc.android.webrtc

import org.webrtc.CameraVideoCapturer
import timber.log.Timber

/** Logs the camera events of the local video capturer. */
class WebrtcCameraEventsHandler : CameraVideoCapturer.CameraEventsHandler {
    /**
     * errorDescription may be null, in which case the Kotlin template writes the text null into
     * the message.
     */
    override fun onCameraError(errorDescription: String?) {
        Timber.e("Webrtc onCameraError: $errorDescription")
    }

    override fun onCameraDisconnected() {
        Timber.d("Webrtc onCameraDisconnected")
    }

    override fun onCameraFreezed(errorDescription: String?) {
        Timber.e("Webrtc onCameraFreezed: $errorDescription")
    }

    override fun onCameraOpening(cameraName: String?) {
        Timber.d("Webrtc onCameraOpening: $cameraName")
    }

    override fun onFirstFrameAvailable() {
        Timber.d("Webrtc onFirstFrameAvailable")
    }

    override fun onCameraClosed() {
        Timber.d("Webrtc onCameraClosed")
    }
}
