/*
 * Declares the sending side of a WebRTC connection, which sends its media stream, reports ICE
 * candidates through a callback and frees streams and tracks.
 */
package com.zennotor.vcc.android.webrtc.connection

import org.json.JSONObject
import org.webrtc.MediaStream

interface WebRtcSender {

    var iceToSendCallback: ((JSONObject) -> Unit)?

    val credential: String

    var hasAudio: Boolean

    var hasVideo: Boolean

    fun sendMediaStream()

    fun dispose()

    fun disposeStreamTracks(mediaStream: MediaStream)

    /**
     * The type is a plain string, and WebRtcSignalling defines the "video" and "audio" values for
     * it.
     */
    fun disposeTrack(type: String)

}
