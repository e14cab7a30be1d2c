/*
 * Builds pipe-separated credential strings for TURN authentication and reads single fields back by
 * position. The per-direction counter in ids is the shared state that makes each peer connection
 * id distinct.
 */
package com.zennotor.vcc.android.webrtc.providers

import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebRtcTurnAuthenticationProvider @Inject constructor(
    private val interactionObject: IInteractionObject,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val timeProvider: ITimeProvider,
) {
    /**
     * Produces direction|party|peerId|ip. A null turnUrl still adds a fourth field, the text
     * "null".
     */
    fun buildCredential(
        directionId: String,
        partyCommunicationId: String = interactionObject.partyCommunicationId,
        rtcPeerConnectionId: String,
        turnUrl: TurnUrl? = webRtcTurnUrlManager.currentTurnUrl(),
    ): String {
        return directionId + separator + partyCommunicationId + separator + rtcPeerConnectionId + separator + turnUrl?.ip
    }

    fun buildCredential(
        turnUrl: TurnUrl?,
        propertiesVersion: String,
        expirationDate: String,
        nonce: String,
    ): String {
        return propertiesVersion + separator + expirationDate + separator + nonce + separator + turnUrl?.ip
    }

    /**
     * The direction is the first field of the first format.
     */
    fun getConnectionDirectionFromCredential(credential: String): String {
        val splitCredential = credential.split(separator)
        return splitCredential.first()
    }

    private val ids = mutableMapOf<String, Int>()
    /**
     * The counter starts at 0 for each direction, so two calls give "0_<millis>" and then
     * "1_<millis>".
     */
    fun getNewRtcPeerConnectionId(directionId: String): String {
        if (!ids.containsKey(directionId)) {
            ids[directionId] = 0
        }
        val currentId = ids[directionId]!!
        ids[directionId] = ids[directionId]!! + 1
        return currentId.toString() + "_" + timeProvider.getTimeInMillis()
    }

    /**
     * Index 2 only means the peer id in the four-field format. Fewer than three fields throws.
     */
    fun getRtcPeerConnectionIdFromCredential(credential: String): String {
        val splitUserName = credential.split(separator)
        return splitUserName[2]
    }

    companion object {
        private const val separator = "|"
    }
}
