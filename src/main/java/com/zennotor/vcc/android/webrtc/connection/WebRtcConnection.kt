/*
 * Contract for one WebRTC peer connection. It is created with success and failed callbacks, then
 * given a local stream, the remote description and remote ICE strings. Local candidates leave
 * through iceToSendCallback, and the remote stream is handed back through
 * remoteStreamReceivedCallback.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import org.json.JSONObject
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

interface WebRtcConnection {

    var localIces: List<IceCandidate>
    var iceToSendCallback: ((JSONObject) -> Unit)?
    var remoteStreamReceivedCallback: ((MediaStream) -> Unit)?
    val peerConnection: PeerConnection?

    fun createPeerConnection(
        renderEGLContext: EglBase.Context? = null,
        success: () -> Unit,
        failed: () -> Unit,
        senderMode: SenderMode = SenderMode.DEFAULT,
        isReconnect: Boolean = false
    )

    fun addStream(stream: MediaStream)

    fun setRemoteDescriptionSet()

    fun remoteIceReceived(ice: String)

    fun stop()
}
