/*
 * Defines the read-only figures of one connection and two calls that take a stats type: getStats
 * and cleanStats. getStats reads from a PeerConnection for a type, an interval in milliseconds,
 * optional metrics and a direction.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection

/**
 * The figures of one WebRTC connection that the stats provider reads, filled by getStats from the
 * standard or the legacy stats API.
 */
interface WebRtcConnectionStats {
    val remoteVideoFrameWidth: Long
    val localVideoFrameWidth: Long
    val remoteVideoFrameHeight: Long
    val localVideoFrameHeight: Long
    val remoteVideoCodecName: String
    val localVideoCodecName: String
    val remoteAudioCodecName: String
    val localAudioCodecName: String
    val remoteAudioOutputLevel: Double
    val localAudioOutputLevel: Double
    val senderTimerInterval: Long
    val receiverTimerInterval: Long
    val videoReceivedBytesRateBitrateKbps: Long
    val videoReceivedFramesReceivedRate: Long
    val videoReceivedFramesDecodedRate: Long
    val videoReceivedFramesDroppedRate: Long
    val audioReceivedBytesRateBitrateKbps: Long
    val audioReceivedPacketsRate: Long
    val videoSentBytesRateBitrateKbps: Long
    val videoSentFramesRate: Long
    val audioSentBytesRateBitrateKbps: Long
    val audioSentPacketsRate: Long
    val lastDownlinkChangeType: LastDownlinkChangeType

    fun cleanStats(name: LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType)

    /**
     * peerConnection and metrics are both nullable in the signature, so an implementation has to
     * handle a call made before a connection or metrics exist without failing.
     */
    fun getStats(
        peerConnection: PeerConnection?,
        name: LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType,
        intervalMillis: Long,
        metrics: WebRtcMetrics?,
        directionId: String
    )
}
