/*
 * Drives local microphone audio through WebRtcController and records the result with changeState.
 * Start reports RUNNING, starts local audio and moves to Streaming. Pause reports PAUSED, stops
 * local audio only if Streaming, and then moves to Paused. Stop does nothing when already Stopped;
 * otherwise it stops local audio and moves to Stopped. Each of these methods catches and logs
 * exceptions instead of throwing them, so a failed call leaves the previous state in place.
 */
package com.zennotor.vcc.shared.media.audio

import android.content.Context

import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.webrtc.WebRtcController

import timber.log.Timber

class WebrtcAudioStreamer (override val context: Context,
                           private val webRtcController: WebRtcController,
                           permissionsComponent: PermissionsComponent
) : BaseAudioStreamer(context, permissionsComponent) {


    private val stateSyncObject = SyncObject("stateSyncObject")

    override fun close() {
        Timber.d("Closing webrtc audio streamer. Current state is:$state")

        // Stops before the base close so local audio is released first. Because stop returns early
        // from Stopped, closing twice does not call stopLocalAudio a second time.
        stop()
        super.close()
    }

    override fun pause(pausedManually: Boolean)  {

        Timber.d("Pausing webrtc audio streamer begin. Current state is:$state")
        try {
            // PAUSED is reported before the state is checked, so listeners hear it even from
            // Stopped, and a pause from Stopped still ends in Paused.
            notifyAudioState(ServicesState.PAUSED, pausedManually, senderMode)
            // stopLocalAudio runs only from Streaming; from Paused or Stopped only the state
            // changes.
            when (state) {
                StreamState.Streaming -> {
                    webRtcController.stopLocalAudio()
                }
                else -> {}
            }
            changeState(StreamState.Paused)
        } catch (ex: Exception) {
            Timber.e("Pausing webrtc audio streamer error:$ex")
        }

        Timber.d("Pausing webrtc audio streamer end. Current state is:$state")
    }


    override fun start(senderMode: SenderMode)  {
        super.start(senderMode)


        Timber.d("Starting webrtc audio streamer with senderMode:$senderMode. Current state is:$state")

        try {
            // RUNNING is reported before startLocalAudio. If that call throws, the catch reports
            // STOPPED and leaves the state unchanged, so listeners see RUNNING followed by
            // STOPPED. There is no state check, so starting while Streaming calls startLocalAudio
            // again.
            notifyAudioState(ServicesState.RUNNING, false, senderMode)
            webRtcController.startLocalAudio()
            changeState(StreamState.Streaming)

        } catch (ex: Exception) {
            notifyAudioState(ServicesState.STOPPED, false, senderMode)
            Timber.e("Starting webrtc audio streamer error:$ex")
        }
        Timber.d("Starting webrtc audio streamer end. Current state is:$state")
    }

    override fun stop()  {
        Timber.d("Stopping webrtc audio streamer begin. Current state is:$state")
        try {

            when (state) {
                // This return skips both the controller call and the subscriber notification, and
                // also the closing log line.
                StreamState.Stopped -> return
                else -> {
                    webRtcController.stopLocalAudio()
                    // If stopLocalAudio throws, this line is skipped and the state keeps its old
                    // value, so a later stop tries again.
                    changeState(StreamState.Stopped)
                }
            }
        } catch (ex: Exception) {
            Timber.e("Stopping webrtc audio streamer error:$ex")
        }
        Timber.d("Stopping webrtc audio streamer end. Current state is:$state")

    }
}
