/*
 * Creates the local microphone track once and switches audio sending on or off through the shared
 * enable logic of the parent class. The audio source and track are stored on the shared
 * WebRtcObject, so other components read them from there. start and stop first record the wanted
 * audio state in shouldEnableAudio and then delegate to enable.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.constraints.LivebankWebrtcLocalAudioSourceMediaConstraints
import timber.log.Timber

internal class LivebankWebRtcLocalAudio(
    private val webRtcObject: WebRtcObject,
    webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    webRtcSignalling: WebRtcSignalling,
    private val webRtcProvider: IWebRtcProvider,
    webRtcSenderCreator: WebRtcSenderCreator
) : LivebankWebRtcLocalMedia(webRtcStreamReadinessHandler, webRtcObject, webRtcSignalling, webRtcSenderCreator),
    WebRtcLocalAudio {

    companion object {
        private const val LOCAL_AUDIO_TRACK_ID = "VccWebRtcLocalAudioTrackId"
    }

    override fun createLocalAudioTrack() {
        // Makes creation idempotent: a second call keeps the existing source and track and creates
        // nothing new.
        if (webRtcObject.localAudioTrack != null) {
            return
        }

        Timber.d("createLocalAudioTrack")
        // The source must exist before the track, because the track below is built from it.
        webRtcObject.localAudioSource =
            webRtcProvider.peerConnectionFactory.createAudioSource(LivebankWebrtcLocalAudioSourceMediaConstraints())
        webRtcObject.localAudioTrack =
            webRtcProvider.peerConnectionFactory
                .createAudioTrack(
                    LOCAL_AUDIO_TRACK_ID,
                    webRtcObject.localAudioSource
                )
    }

    override fun start(usingFrontCamera: Boolean, senderMode: SenderMode) {
        // usingFrontCamera plays no part for audio; only senderMode is passed on.
        webRtcObject.shouldEnableAudio = true
        enable(true, "audio", senderMode)
    }

    override fun stop() {
        webRtcObject.shouldEnableAudio = false
        // Uses the two-argument overload, so senderMode falls back to SenderMode.DEFAULT.
        enable(false, "audio")
    }
}
