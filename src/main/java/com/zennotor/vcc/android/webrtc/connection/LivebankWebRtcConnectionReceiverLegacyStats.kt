package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType

/** The receiving side's WebRTC figures of one interval and the previous one, all zero before the first report. */
data class LivebankWebRtcConnectionReceiverLegacyStats(
    var audioBytesReceived: Long = 0L,
    var audioBytesReceivedBitrateKbps: Long = 0L,
    var audioOutputLevel: Long = 0L,
    var audioPacketsReceived: Long = 0L,
    var audioTotalAudioEnergy: Float = 0f,
    var lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE,
    var previousAudioBytesReceived: Long = 0L,
    var previousReceiverTimestamp: Long = 0L,
    var previousVideoBytesReceived: Long = 0L,
    var previousVideoBytesReceivedBitrateKbps: Long = 0L,
    var previousVideoGoogFrameRateDecoded: Long = 0L,
    var previousVideoGoogFrameRateReceived: Long = 0L,
    var receiverTimerInterval: Long = 0L,
    var receiverTimestamp: Long = 0L,
    var videoBytesReceived: Long = 0L,
    var videoBytesReceivedBitrateKbps: Long = 0L,
    var videoFramesDecoded: Long = 0L,
    var videoGoogCodecName: String = "",
    var videoGoogFrameHeightReceived: Long = 0L,
    var videoGoogFrameRateDecoded: Long = 0L,
    var videoGoogFrameRateOutput: Long = 0L,
    var videoGoogFrameRateReceived: Long = 0L,
    var videoGoogFrameWidthReceived: Long = 0L,
    var videoPacketsLost: Long = 0L,
    var videoPacketsReceived: Long = 0L
)
