/*
 * Declares the signalling channel for WebRTC messages: ping and pong, client-ready, offers,
 * answers, ICE, state changes and reconnects. Outgoing messages carry a credential string that
 * names one connection. Incoming answers, ICE and state changes go to callbacks registered for
 * each credential, and offers go to a map of handlers keyed by string.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import org.json.JSONObject

interface WebRtcSignalling {

    var pongReceivedCallback: ((WebRtcSignallingDto) -> Unit)?
    var clientReadyCallback: (() -> Unit)?
    var offerReceivedCallbackMap: MutableMap<String, (WebRtcSignallingDto) -> Unit>
    var reconnectReceivedCallback: ((WebRtcSignallingDto) -> Unit)?
    var reconnectAllReceivedCallback: ((WebRtcSignallingDto) -> Unit)?

    fun initialize()
    fun sendPing(interactionType: InteractionType)
    fun sendClientReady(turnUrl: TurnUrl)

    fun sendIce(
        credential: String,
        iceData: JSONObject
    )

    fun sendOffer(credentials: String, offerData: JSONObject)

    fun sendAnswer(credentials: String, answerData: JSONObject)

    fun sendChangeState(credential: String, state: JSONObject)

    /**
     * The callback type is nullable, so null is an accepted argument here.
     */
    fun setAnswerReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?)

    fun setIceReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?)

    fun setChangeStateReceivedCallback(credential: String, callback: ((WebRtcSignallingDto) -> Unit)?)

    fun sendReconnectRequest(credential: String)

    /**
     * The companion is named Type, so the constants can be written as WebRtcSignalling.Video or
     * WebRtcSignalling.Type.Video.
     */
    companion object Type {
        const val Video = "video"
        const val Audio = "audio"
    }
}
