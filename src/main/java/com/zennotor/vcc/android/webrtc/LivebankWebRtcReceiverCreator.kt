/*
 * Builds a LivebankWebRtcReceiver for one connection direction, after detaching and disposing any
 * receiver WebRtcObject already holds for direction "a" (host) or "aII" (guest). The TURN
 * credential is built from the ids in the signalling DTO, and the TURN URL comes from the turn url
 * manager at creation time. Two callbacks are attached. One clears the remote-stream callback of
 * the receiver WebRtcObject holds for that direction. The other parses remote change-state JSON
 * and forwards video on/off to WebRtcVideoStateHelper. The receiver is returned without being
 * stored, so storing it in WebRtcObject is left to the caller.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.PeerConnection
import timber.log.Timber

@Singleton
class LivebankWebRtcReceiverCreator @Inject constructor(
    private val webRtcProvider: IWebRtcProvider,
    private val webRtcSignalling: WebRtcSignalling,
    private val videoStateHelper: WebRtcVideoStateHelper,
    private val webRtcObject: WebRtcObject,
    private val interactionObject: IInteractionObject,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val webRtcPresenter: WebRtcPresenter,
    private val waitForVideoDelayProvider: WebRtcWaitForVideoDelayProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider,
    private val statsAggregator: InteractionStatsAggregator
) : WebRtcReceiverCreator {

    override fun createReceiver(webRtcSignallingDto: WebRtcSignallingDto, directionId: String): WebRtcReceiver {
        // The credential uses the DTO's connectionDirectionId and rtcPeerConnectionId, not the
        // directionId argument, so it matches the peer connection the remote side announced.
        val credential = webRtcTurnAuthenticationProvider.buildCredential(
            webRtcSignallingDto.connectionDirectionId,
            rtcPeerConnectionId = webRtcSignallingDto.rtcPeerConnectionId
        )
        // Direction ids other than "a" and "aII" dispose nothing but still get a new receiver.
        if (directionId == "a") {
            webRtcObject.localWebRtcReceiverHost?.run {
                // The callback is cleared before dispose, so change-state messages that arrive
                // during or after teardown of the old receiver no longer reach videoStateHelper.
                this.changeStateReceivedCallback = null
                this.dispose()
            }
        } else if (directionId == "aII") {
            webRtcObject.localWebRtcReceiverGuest?.run {
                this.changeStateReceivedCallback = null
                this.dispose()
            }
        }
        Timber.d("prepare receiver, directionId:$directionId")
        // The receiver uses MAXBUNDLE, while the sender creator uses BALANCED.
        val receiver = LivebankWebRtcReceiver(
            webRtcTurnUrlManager.currentTurnUrl(),
            credential,
            webRtcSignalling,
            PeerConnection.BundlePolicy.MAXBUNDLE,
            waitForVideoDelayProvider,
            webRtcProvider.webRtcReceiverMetrics,
            interactionEventAggregator,
            webRtcProvider.vccMediaServicesController,
            interactionObject,
            directionId,
            webRtcObject,
            webRtcPresenter,
            statsAggregator,
            webRtcProvider
        )
        // This acts on whatever receiver WebRtcObject holds for the direction at the moment a
        // stream arrives. That is this receiver only once the caller has stored it there, and it
        // makes the callback fire at most once.
        receiver.gotRemoteStreamCallback = {
            Timber.d("gotRemoteStreamCallback, direction: $directionId")
            if (directionId == "a") {
                webRtcObject.localWebRtcReceiverHost?.run {
                    this.gotRemoteStreamCallback = null
                }
            } else if (directionId == "aII") {
                webRtcObject.localWebRtcReceiverGuest?.run {
                    this.gotRemoteStreamCallback = null
                }
            }
        }
        receiver.changeStateReceivedCallback = { webRtcChangeStateSignallingDto ->
            Timber.d("changeStateReceivedCallback, directionId:$directionId, dto: $webRtcChangeStateSignallingDto")
            try {
                // The data is expected to be a JSON object such as {"type":"video","state":false}.
                // Malformed text or a missing key throws JSONException, which is logged and leaves
                // the video state unchanged.
                val `object` = JSONObject(
                    webRtcChangeStateSignallingDto.data
                )
                val state = `object`.getBoolean("state")
                val type = `object`.getString("type")
                // Audio and any unknown type are ignored, so only "video" messages change
                // videoStateHelper.status.
                if (type == "audio") {
                    // audio state changes are not handled here
                } else if (type == "video") {
                    videoStateHelper.status = state
                }
            } catch (e: JSONException) {
                Timber.e("WebRTC cannot parse remote change state Data to JSON: $e")
            }
        }
        Timber.d("receiver created. directionId:$directionId")
        return receiver
    }
}
