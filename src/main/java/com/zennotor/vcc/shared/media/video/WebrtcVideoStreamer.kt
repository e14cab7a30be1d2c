/*
 * Streams local camera video over WebRTC, driving the controller's local video through start,
 * pause, stop and close. Each transition is reported through notifyVideoState and tracked in the
 * stream state. Listeners are notified before the controller is touched, so they learn of a
 * transition even when the controller then throws. Exceptions are logged rather than rethrown.
 */
package com.zennotor.vcc.shared.media.video

import android.content.Context

import com.zennotor.util.Action2
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.webrtc.WebRtcController

import io.reactivex.Observable

import timber.log.Timber

class WebrtcVideoStreamer(
    context: Context,
    cameraProvider: ICameraProvider,
    cameraChangedEventStream: Observable<CameraChangedEvent>,
    screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
    private val webRtcController: WebRtcController,
    permissionsComponent: PermissionsComponent
) : BaseVideoStreamer(
    context,
    cameraProvider,
    cameraChangedEventStream,
    screenOrientationChangedEventStream,
    permissionsComponent) {

    private val stateSyncObject = SyncObject("stateSyncObject")

    /**
     * The base start runs first. If the controller fails, listeners get STOPPED right after
     * RUNNING and the state stays as it was.
     */
    override fun start(senderMode: SenderMode) {
        super.start(senderMode)
        Timber.d("Starting webrtc video streamer with senderMode:$senderMode. Current state is:$state")
        try {
            notifyVideoState(ServicesState.RUNNING, false, senderMode)
            webRtcController.startLocalVideo(isUsingFrontCamera, senderMode)

            changeState(StreamState.Streaming)
        } catch (ex: Exception) {
            notifyVideoState(ServicesState.STOPPED, false, senderMode)
            Timber.e("Starting webrtc video streamer error:$ex")
        }

        Timber.d("Starting webrtc video streamer end. Current state is:$state")
    }

    override fun pause(pausedManually: Boolean) {
        Timber.d("Pausing webrtc video streamer begin. Current state is:$state")
        try {
            notifyVideoState(ServicesState.PAUSED, pausedManually, senderMode)

            // Local video is stopped only while streaming, yet the state becomes Paused from any
            // state, including Stopped.
            when (state) {
                StreamState.Streaming -> webRtcController.stopLocalVideo()
                else -> {
                }
            }

            changeState(StreamState.Paused)
        } catch (ex: Exception) {
            Timber.e("Pausing webrtc video streamer error:$ex")
        }

        Timber.d("Pausing webrtc video streamer end. Current state is:$state")
    }

    override fun stop() {
        Timber.d("Stopping webrtc video streamer begin. Current state is:$state")
        try {
            // STOPPED is reported even when the streamer is already stopped, and in that case the
            // early return also skips the closing log line.
            notifyVideoState(ServicesState.STOPPED, false, senderMode)

            when (state) {
                StreamState.Stopped -> {
                    return  // already stopped
                }
                else -> {
                    webRtcController.stopLocalVideo()
                    changeState(StreamState.Stopped)
                }
            }
        } catch (ex: Exception) {
            Timber.e("Stopping webrtc video streamer error:$ex")
        }

        Timber.d("Stopping webrtc video streamer end. Current state is:$state")
    }

    override fun requestCameraChange(
        toFrontCamera: Boolean,
        forceSetup: Boolean?,
        callback: Action2<Boolean, String>
    ) {
        Timber.d("requestCameraChange frontCamera: $toFrontCamera force: $forceSetup")
        // The flag is set before the switch outcome is known, and forceSetup is only logged. In
        // the callback, a null camera result falls back to the requested side and a null error
        // becomes an empty string.
        isUsingFrontCamera = toFrontCamera
        webRtcController.switchCamera(toFrontCamera, Action2 { front, error -> callback.call(front ?: toFrontCamera, error ?: "") })
    }

    override fun close() {
        Timber.d("Closing webrtc video streamer. Current state is:$state")

        // Stopping first ends local video before the base close runs.
        stop()

        super.close()
    }
}
