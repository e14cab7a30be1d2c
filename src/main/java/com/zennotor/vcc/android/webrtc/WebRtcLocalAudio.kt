package com.zennotor.vcc.android.webrtc

/** The local microphone medium; its track is made before it starts. */
interface WebRtcLocalAudio : WebRtcLocalMedia {
    fun createLocalAudioTrack()
}
