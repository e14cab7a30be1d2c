/*
 * Holds the latest parsed WebRTC statistics for one direction, split into a receiver half and a
 * sender half, and exposes them through the WebRtcConnectionStats getters. getStats asks the peer
 * connection for a report and, when it arrives, hands it to parseRtcStatsReport along with the
 * requested type, the interval and the direction id. Every getter forwards to whichever half
 * object is current. After cleanStats replaces a half, the getters read from that fresh default
 * object.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.webrtc.parseRtcStatsReport
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.StatsObserver
import org.webrtc.StatsReport

data class LivebankWebRtcConnectionStats(
    var codecList: Map<String, String> = emptyMap(),
    var receiverStats: LivebankWebRtcConnectionReceiverStats = LivebankWebRtcConnectionReceiverStats(),
    var senderStats: LivebankWebRtcConnectionSenderStats = LivebankWebRtcConnectionSenderStats()
    ) : WebRtcConnectionStats {

    /**
     * Swaps in a new default object instead of resetting fields one by one, so a receiver provider
     * and a sender provider sharing this instance each clear only their own half.
     */
    override fun cleanStats(name: LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType) {
        when (name) {
            LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.RECEIVER -> receiverStats =
                LivebankWebRtcConnectionReceiverStats()
            LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.SENDER -> senderStats =
                LivebankWebRtcConnectionSenderStats()
            else -> Unit
        }
    }

    /**
     * Receiver-side values come from receiverStats and sender-side values from senderStats; which
     * half a getter reads decides which provider's cleanStats resets it.
     */
    override val audioReceivedBytesRateBitrateKbps: Long
        get() = receiverStats.audioReceivedBytesRateBitrateKbps

    override val audioReceivedPacketsRate: Long
        get() = receiverStats.audioReceivedPacketsRate

    override val audioSentBytesRateBitrateKbps: Long
        get() = senderStats.audioSentBytesRateBitrateKbps

    override val audioSentPacketsRate: Long
        get() = senderStats.audioSentPacketsRate

    override val lastDownlinkChangeType: LastDownlinkChangeType
        get() = receiverStats.lastDownlinkChangeType

    override val localAudioCodecName: String
        get() = senderStats.localAudioCodecName

    override val localAudioOutputLevel: Double
        get() = senderStats.localAudioOutputLevel

    override val localVideoCodecName: String
        get() = senderStats.localVideoCodecName

    override val localVideoFrameHeight: Long
        get() = senderStats.localVideoFrameHeight

    override val localVideoFrameWidth: Long
        get() = senderStats.localVideoFrameWidth

    override val receiverTimerInterval: Long
        get() = receiverStats.receiverTimerInterval

    override val remoteAudioCodecName: String
        get() = receiverStats.remoteAudioCodecName

    override val remoteAudioOutputLevel: Double
        get() = receiverStats.remoteAudioOutputLevel

    override val remoteVideoCodecName: String
        get() = receiverStats.remoteVideoCodecName

    override val remoteVideoFrameHeight: Long
        get() = receiverStats.remoteVideoFrameHeight

    override val remoteVideoFrameWidth: Long
        get() = receiverStats.remoteVideoFrameWidth

    override val senderTimerInterval: Long
        get() = senderStats.senderTimerInterval

    override fun getStats(
        peerConnection: PeerConnection?,
        name: LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType,
        intervalMillis: Long,
        metrics: WebRtcMetrics?,
        directionId: String
    ) {
        // The single-argument call is asynchronous and returns before onStatsDelivered runs, so a
        // caller reading the getters right after it sees values from reports delivered earlier. A
        // null peer connection makes the whole call do nothing.
        peerConnection?.getStats(object : StatsObserver, RTCStatsCollectorCallback {

            // Only logs; no parsing happens on this path.
            override fun onComplete(statsReportArray: Array<StatsReport>?) {

                TraceLog.trace("getStats onComplete statsReportArray:$statsReportArray")
            }

            override fun onStatsDelivered(rtcStatsReport: RTCStatsReport?) {

                TraceLog.trace("getStats onStatsDelivered rtcStatsReport:$rtcStatsReport")

                // A null report is skipped, leaving both current halves unchanged.
                rtcStatsReport?.let {
                    // Qualified with this@ because inside the anonymous object a bare call would
                    // resolve against the callback; the report is handed to the extension on this
                    // stats instance.
                    this@LivebankWebRtcConnectionStats.parseRtcStatsReport(
                        rtcStatsReport,
                        name,
                        intervalMillis,
                        directionId
                    )
                }
            }
        })
    }

    override val videoReceivedBytesRateBitrateKbps: Long
        get() = receiverStats.videoReceivedBytesRateBitrateKbps

    override val videoReceivedFramesDecodedRate: Long
        get() = receiverStats.videoReceivedFramesDecodedRate

    override val videoReceivedFramesDroppedRate: Long
        get() = receiverStats.videoReceivedFramesDroppedRate

    override val videoReceivedFramesReceivedRate: Long
        get() = receiverStats.videoReceivedFramesReceivedRate

    override val videoSentBytesRateBitrateKbps: Long
        get() = senderStats.videoSentBytesRateBitrateKbps

    override val videoSentFramesRate: Long
        get() = senderStats.videoSentFramesRate
}
