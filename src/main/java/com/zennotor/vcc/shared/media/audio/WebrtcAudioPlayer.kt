/*
 * Plays the remote agent's audio by unmuting it through WebRtcController on start and muting it on
 * pause. agentDirectionId only labels the log messages. Stopping just logs and then hands over to
 * the base player.
 */
package com.zennotor.vcc.shared.media.audio

import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic

import timber.log.Timber

class WebrtcAudioPlayer(
    videoSynchronizationLogic: IVideoSynchronizationLogic,
    private val webRtcController: WebRtcController,
    private val agentDirectionId : String
) :
    BaseAudioPlayer(videoSynchronizationLogic) {


    override fun pauseImpl()  {
        Timber.d("pause webrtc audio for $agentDirectionId")
        webRtcController.muteRemoteAudio()
    }

    override fun startImpl() {
        Timber.d("start webrtc audio for $agentDirectionId")
        webRtcController.unmuteRemoteAudio()
        // Of these three hooks, only startImpl sets a state; pauseImpl mutes without calling
        // setState.
        setState(StreamState.Streaming)
    }

    override fun stopImpl()  {
        Timber.d("stop webrtc audio for $agentDirectionId")
        super.stopImpl()
    }
}
