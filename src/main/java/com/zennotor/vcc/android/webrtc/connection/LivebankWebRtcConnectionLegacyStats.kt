/*
 * Adapts a legacy WebRTC stats report to the WebRtcConnectionStats interface using two holders,
 * one for receiver values and one for sender values. Each overridden property reads one field from
 * one holder, or returns -1 for a metric this class does not fill. getStats asks the peer
 * connection for a legacy report, traces it and hands it to parseLegacyStatsReport together with
 * the direction, interval, metrics and directionId. cleanStats swaps one holder for a freshly
 * built default instance, so stale values of that direction stop being reported.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.webrtc.asString
import com.zennotor.vcc.android.webrtc.parseLegacyStatsReport
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection

data class LivebankWebRtcConnectionLegacyStats(
    var receiverLegacyStats: LivebankWebRtcConnectionReceiverLegacyStats = LivebankWebRtcConnectionReceiverLegacyStats(),
    var senderLegacyStats: LivebankWebRtcConnectionSenderLegacyStats = LivebankWebRtcConnectionSenderLegacyStats()
) : WebRtcConnectionStats {
    /**
     * The whole holder is replaced rather than its fields being zeroed, so every value of that
     * direction returns to its constructor default; any other stats type leaves both holders as
     * they are.
     */
    override fun cleanStats(name: LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType) {
        when (name) {
            LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.RECEIVER -> receiverLegacyStats =
                LivebankWebRtcConnectionReceiverLegacyStats()
            LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.SENDER -> senderLegacyStats =
                LivebankWebRtcConnectionSenderLegacyStats()
            else -> {}
        }
    }

    override val remoteVideoFrameWidth: Long
        get() = receiverLegacyStats.videoGoogFrameWidthReceived

    override val localVideoFrameWidth: Long
        get() = senderLegacyStats.videoGoogFrameWidthSent

    override val remoteVideoFrameHeight: Long
        get() = receiverLegacyStats.videoGoogFrameHeightReceived

    override val localVideoFrameHeight: Long
        get() = senderLegacyStats.videoGoogFrameHeightSent

    override val remoteVideoCodecName: String
        get() = receiverLegacyStats.videoGoogCodecName

    override val localVideoCodecName: String
        get() = senderLegacyStats.videoGoogCodecName

    override val remoteAudioCodecName: String
        get() = receiverLegacyStats.videoGoogCodecName

    override val localAudioCodecName: String
        get() = ""

    override val remoteAudioOutputLevel: Double
        get() = receiverLegacyStats.audioOutputLevel.toDouble()

    override val localAudioOutputLevel: Double
        get() = senderLegacyStats.audioInputLevel.toDouble()

    override val senderTimerInterval: Long
        get() = senderLegacyStats.senderTimerInterval

    override val receiverTimerInterval: Long
        get() = receiverLegacyStats.receiverTimerInterval

    override val videoReceivedBytesRateBitrateKbps: Long
        get() = receiverLegacyStats.videoBytesReceivedBitrateKbps

    override val videoReceivedFramesReceivedRate: Long
        get() = receiverLegacyStats.videoGoogFrameRateReceived

    override val videoReceivedFramesDecodedRate: Long
        get() = receiverLegacyStats.videoGoogFrameRateDecoded

    /**
     * -1 marks a rate this adapter does not provide, so a check that looks for exactly zero never
     * treats it as a loss.
     */
    override val videoReceivedFramesDroppedRate: Long
        get() = -1

    override val audioReceivedBytesRateBitrateKbps: Long
        get() = receiverLegacyStats.audioBytesReceivedBitrateKbps

    override val audioReceivedPacketsRate: Long
        get() = -1

    override val videoSentBytesRateBitrateKbps: Long
        get() = senderLegacyStats.videoBytesSentBitrateKbps

    override val videoSentFramesRate: Long
        get() = senderLegacyStats.videoGoogFrameRateSent

    override val audioSentBytesRateBitrateKbps: Long
        get() = senderLegacyStats.audioBytesSentBitrateKbps

    override val audioSentPacketsRate: Long
        get() = -1

    override val lastDownlinkChangeType: LastDownlinkChangeType
        get() = receiverLegacyStats.lastDownlinkChangeType



    /**
     * Parsing happens in the callback when the report is delivered, with name, intervalMillis,
     * metrics and directionId passed on unchanged; with a null peerConnection nothing is requested
     * and a null result is traced.
     */
    override fun getStats(
        peerConnection: PeerConnection?,
        name: LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType,
        intervalMillis: Long,
        metrics: WebRtcMetrics?,
        directionId: String
    ) {
        // The second argument is the track selector; passing null asks for the report without
        // restricting it to one track.
        val result = peerConnection?.getStats({
            TraceLog.trace("webrtc legacy stats:${it!!.asString()}")

            parseLegacyStatsReport(it, name, intervalMillis, metrics, directionId)
        }, null)
        TraceLog.trace("webrtc legacy stats result:${result}")
    }

}
