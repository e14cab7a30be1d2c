/*
 * Manages one WebRTC peer connection that may only use TURN relay transport, through a single TURN
 * server built from the given URL and credential. createPeerConnection builds the configuration,
 * picks a factory and registers this object as the PeerConnection.Observer. Local ICE candidates
 * then come back through onIceCandidate and are forwarded as JSON via iceToSendCallback, while
 * remote streams go to remoteStreamReceivedCallback. Remote candidates from remoteIceReceived are
 * queued until setRemoteDescriptionSet is called, flushed in arrival order, and applied directly
 * after that; stop cancels pending retries and closes the connection.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.IWebRtcProvider
import com.zennotor.vcc.android.webrtc.mapToConstraints
import com.zennotor.vcc.android.webrtc.dto.jsonObjectWithCredential
import com.zennotor.vcc.android.webrtc.dto.toIceCandidate

import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

import timber.log.Timber

/**
 * Implements both the connection contract and the observer; credential serves as the TURN username
 * and is also attached to every outgoing candidate.
 */
class LivebankWebRtcConnection(
    private val credential: String,
    turnUrl: TurnUrl?,
    private val bundlePolicy: PeerConnection.BundlePolicy,
    private val webRtcProvider: IWebRtcProvider,
) : WebRtcConnection, PeerConnection.Observer {

    companion object {
        private const val TURN_PASSWORD = "<TURN_PASSWORD>"
    }

    /**
     * Null until a creation succeeds and again after stop; every use goes through a safe call, so
     * those operations do nothing while it is null.
     */
    private var localPeerConnection: PeerConnection? = null
    /**
     * Replaced with a fresh empty list on each successful creation and grown by copying in
     * onIceCandidate rather than mutated in place.
     */
    override var localIces: List<IceCandidate> = LinkedList()
    /**
     * Decides whether remoteIceReceived applies a candidate at once or queues it; it is only set
     * true, by setRemoteDescriptionSet.
     */
    private var remoteDescriptionIsSet: Boolean = false
    private var remoteIcesQueue: MutableList<IceCandidate> = LinkedList()
    override var iceToSendCallback: ((JSONObject) -> Unit)? = null
    override var remoteStreamReceivedCallback: ((MediaStream) -> Unit)? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; stop cancels the whole
     * scope, which also drops a pending retry.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var peerConnectionFactory: PeerConnectionFactory = webRtcProvider.peerConnectionFactory

    /**
     * Used as the ICE server URI when no TurnUrl is given.
     */
    private var turnIceUri: String = turnUrl?.url ?: "empty_ice_uri"

    override fun createPeerConnection(
        renderEGLContext: EglBase.Context?,
        success: () -> Unit,
        failed: () -> Unit,
        senderMode: SenderMode,
        isReconnect: Boolean,
    ) {
        try {
            Timber.d("WebRtc create peer connection with url $turnIceUri, isReconnect: $isReconnect")

            val iceServers = getIceServers()

            val connectionConfiguration = PeerConnection.RTCConfiguration(iceServers).apply {
                bundlePolicy = this@LivebankWebRtcConnection.bundlePolicy
                // RELAY limits gathering to TURN-relayed candidates, which the "relay" filter in
                // onIceCandidate then matches.
                iceTransportsType = PeerConnection.IceTransportsType.RELAY
                continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
                sdpSemantics = PeerConnection.SdpSemantics.PLAN_B
            }

            // On reconnect a new factory is built with codecs bound to the render EGL context and
            // networkIgnoreMask 0, so no network adapter type is skipped; otherwise the provider's
            // shared factory is reused.
            peerConnectionFactory = if (isReconnect) {
                PeerConnectionFactory.builder()
                    .setOptions(PeerConnectionFactory.Options().apply { networkIgnoreMask = 0 })
                    .setVideoDecoderFactory(DefaultVideoDecoderFactory(renderEGLContext))
                    .setVideoEncoderFactory(DefaultVideoEncoderFactory(renderEGLContext, true, true))
                    .createPeerConnectionFactory()
            } else {
                webRtcProvider.peerConnectionFactory
            }

            val mediaConstraints: MediaConstraints = senderMode.mapToConstraints()

            // createPeerConnection nie zwraca czasem info o nieudanym połączeniu - zwraca null
            // trzeba dodatkowo sprawdzić czy obiekt nie jest pusty
            localPeerConnection = peerConnectionFactory.createPeerConnection(connectionConfiguration, mediaConstraints, this)
            if (localPeerConnection == null) {
                Timber.w("WebRtc local peer connection failed to create!")
                // The retry runs 1000 ms later on coroutineScope while failed() is reported at
                // once; a retry that fails again schedules another, so attempts repeat every
                // second until one succeeds or stop cancels the scope.
                coroutineScope.launch {
                    delay(1000)
                    createPeerConnection(renderEGLContext, success, failed)
                }
                failed()
            } else {
                Timber.d("WebRtc Created local peer connection object. Turn url: ${connectionConfiguration.iceServers?.firstOrNull()?.uri}, username: ${connectionConfiguration.iceServers.firstOrNull()?.hostname}, bundlePolicy: $bundlePolicy, mediaConstraints=$mediaConstraints")
                localIces = LinkedList()
                success()
            }
        } catch (e: Exception) {
            Timber.e(e, "WebRTC createPeerConnection error")
            failed()
        }
    }

    /**
     * The returned list always holds exactly one server, authenticated with credential as username
     * and the fixed password.
     */
    private fun getIceServers(): List<PeerConnection.IceServer> {
        val iceServer = PeerConnection.IceServer.builder(turnIceUri)
            .setUsername(credential)
            .setPassword(TURN_PASSWORD)
            .createIceServer()
        return listOf(iceServer)
    }

    override fun addStream(stream: MediaStream) {
        localPeerConnection?.addStream(stream)
    }

    override fun remoteIceReceived(ice: String) {
        try {
            val jsonObject = JSONObject(ice)
            val iceCand = jsonObject.toIceCandidate()
            // Candidates can arrive before the remote description is applied, so they are held
            // until setRemoteDescriptionSet; input that fails to parse is logged and dropped.
            if (!remoteDescriptionIsSet) {
                remoteIcesQueue.add(iceCand)
            } else {
                addRemoteIce(iceCand)
            }
        } catch (e: Exception) {
            Timber.e(e, "WebRtc error parsing json")
        }
    }

    private fun addRemoteIce(iceCandidateObject: IceCandidate) {
        val candidate = iceCandidateObject
        Timber.d(
            (
                "WebRtc " +
                    "addRemoteIce serverUrl " + candidate.serverUrl +
                    " sdp: " + candidate.sdp +
                    " sdpmlineIndex " + candidate.sdpMLineIndex +
                    " sdpMid: " + candidate.sdpMid
                )
        )
        // Does nothing if the connection is not created yet or was already stopped.
        localPeerConnection?.addIceCandidate(candidate)
    }

    override fun stop() {
        Timber.d("WebRtc connection stop requested ")
        // Cancelling first keeps a pending retry from building a new connection after the stop.
        coroutineScope.cancel()
        localPeerConnection?.let {
            try {
                // If close or dispose throws, the error is logged and the reference is still
                // cleared below.
                it.close()
                it.dispose()
            } catch (e: Exception) {
                Timber.e(e, "WebRtc Exception closing localPeerConnection")
            }
        }
        localPeerConnection = null
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        if (localPeerConnection == null) {
            Timber.e("WebRtc Received ICE candidate for a non-initialized peer connection.")
            return
        }
        Timber.d("WebRTC local ICE candidate: ${iceCandidate.serverUrl} sdp: ${iceCandidate.sdp} sdpmlineIndex ${iceCandidate.sdpMLineIndex} sdpMid: ${iceCandidate.sdpMid}")
        val candidateToString = iceCandidate.toString()
        // A plain substring test on the candidate's text form; since gathering is RELAY-only, most
        // candidates pass, and any that do not are neither stored nor sent.
        if (candidateToString.indexOf("relay") != -1) {
            Timber.d("WebRtc candidate matches requirements")
            localIces = localIces + iceCandidate
            // The candidate is recorded in localIces even when no callback is set, so it stays
            // available to read later.
            val jsonObject = iceCandidate.jsonObjectWithCredential(credential)
            iceToSendCallback?.invoke(jsonObject)
        }
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
    }

    /**
     * Remote media reaches the app only through this stream-level callback; the track callbacks
     * are empty under the Plan B semantics configured above.
     */
    override fun onAddStream(mediaStream: MediaStream) {
        Timber.d("WebRTC peerConnection didAddStream: ${mediaStream.id}")
        remoteStreamReceivedCallback?.invoke(mediaStream)
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
    }

    override fun onDataChannel(dataChannel: DataChannel) {
    }

    override fun onTrack(transceiver: RtpTransceiver) {

    }

    override fun onRenegotiationNeeded() {

    }

    override fun setRemoteDescriptionSet() {
        remoteDescriptionIsSet = true
        Timber.d("WebRtc answer set. Total remote ices already queued: ${remoteIcesQueue.size}")
        // Queued candidates are applied in the order they arrived; later ones skip the queue
        // because the flag is now true.
        remoteIcesQueue.forEach {
            addRemoteIce(it)
        }
    }

    /**
     * Exposes the live connection, null before creation or after stop.
     */
    override val peerConnection get() = localPeerConnection
}
