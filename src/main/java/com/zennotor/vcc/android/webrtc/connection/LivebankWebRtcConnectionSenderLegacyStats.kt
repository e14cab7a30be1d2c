package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType

/** The sending side's WebRTC figures of one interval and the previous one, all zero before the first report. */
data class LivebankWebRtcConnectionSenderLegacyStats(
    var audioBytesSent: Long = 0L,
    var audioBytesSentBitrateKbps: Long = 0L,
    var audioInputLevel: Long = 0L,
    var audioPacketsSent: Long = 0L,
    var audioTotalAudioEnergy: Float = 0f,
    var previousAudioBytesSent: Long = 0L,
    var previousSenderTimestamp: Long = 0L,
    var previousVideoBytesSent: Long = 0L,
    var previousVideoGoogFrameRateSent: Long = 0L,
    var senderTimerInterval: Long = 0L,
    var senderTimestamp: Long = 0L,
    var videoBytesSent: Long = 0L,
    var videoBytesSentBitrateKbps: Long = 0L,
    var videoFramesEncoded: Long = 0L,
    var videoGoogCodecName: String = "",
    var videoGoogFrameHeightSent: Long = 0L,
    var videoGoogFrameRateSent: Long = 0L,
    var videoGoogFrameWidthSent: Long = 0L,
    var videoPacketsLost: Long = 0L,
    var videoPacketsSent: Long = 0L
)
