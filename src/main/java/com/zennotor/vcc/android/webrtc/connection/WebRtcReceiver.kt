/*
 * Declares the receiving side of a WebRTC connection. An offer comes in through offerReceived, and
 * the answer, ICE candidates, state changes and the arrival of the remote stream go out through
 * nullable callbacks.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.SessionDescription

interface WebRtcReceiver {

    /**
     * Each callback is a nullable var, so an implementation has to allow for one that has not been
     * set.
     */
    var iceToSendCallback: ((JSONObject) -> Unit)?
    var answerToSendCallback: ((SessionDescription) -> Unit)?
    var changeStateReceivedCallback: ((WebRtcSignallingDto) -> Unit)?
    var gotRemoteStreamCallback: (() -> Unit)?

    @Throws(JSONException::class)
    fun offerReceived(offer: JSONObject)
    fun muteAudio()
    fun unmuteAudio()
    fun dispose()
}
