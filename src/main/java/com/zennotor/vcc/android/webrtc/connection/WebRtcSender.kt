package com.zennotor.vcc.android.webrtc.connection

import org.json.JSONObject
import org.webrtc.MediaStream

interface WebRtcSender {

    var iceToSendCallback: ((JSONObject) -> Unit)

    /**
     * Nullable, while WebRtcSignalling send methods need a non-null credential, so check first.
     */
    val credential: String?

    var hasAudio: Boolean

    var hasVideo: Boolean

    fun sendMediaStream()

    fun dispose()

    fun disposeStreamTracks(mediaStream: MediaStream)

    fun disposeTrack(type: String)

}
