package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType

/** The receiving side's WebRTC figures of one interval and the previous one, all zero before the first report. */
data class LivebankWebRtcConnectionReceiverStats(
    var audioReceivedBytes: Int = 0,
    var audioReceivedBytesRateBitrateKbps: Long = 0L,
    var audioReceivedPackets: Long = 0L,
    var audioReceivedPacketsRate: Long = 0L,
    var lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE,
    var previousAudioReceivedBytes: Int = 0,
    var previousAudioReceivedPackets: Long = 0L,
    var previousReceiverTimestamp: Long = 0L,
    var previousVideoReceivedBytes: Int = 0,
    var previousVideoReceivedBytesRateBitrateKbps: Long = 0L,
    var previousVideoReceivedFramesDecoded: Long = 0L,
    var previousVideoReceivedFramesDropped: Long = 0L,
    var previousVideoReceivedFramesReceived: Long = 0L,
    var receiverTimerInterval: Long = 0L,
    var receiverTimestamp: Long = 0L,
    var remoteAudioCodecName: String = "",
    var remoteAudioOutputLevel: Double = 0.0,
    var remoteIp: String = "",
    var remotePort: Int = 0,
    var remoteProtocol: String = "",
    var remoteVideoCodecName: String = "",
    var remoteVideoFrameHeight: Long = 0L,
    var remoteVideoFrameWidth: Long = 0L,
    var videoReceivedBytes: Int = 0,
    var videoReceivedBytesRateBitrateKbps: Long = 0L,
    var videoReceivedFramesDecoded: Long = 0L,
    var videoReceivedFramesDecodedRate: Long = 0L,
    var videoReceivedFramesDropped: Long = 0L,
    var videoReceivedFramesDroppedRate: Long = 0L,
    var videoReceivedFramesReceived: Long = 0L,
    var videoReceivedFramesReceivedRate: Long = 0L
)
