package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType

/** The sending side's WebRTC figures of one interval and the previous one, all zero before the first report. */
data class LivebankWebRtcConnectionSenderStats(
    var audioSentBytes: Int = 0,
    var audioSentBytesRateBitrateKbps: Long = 0L,
    var audioSentPackets: Long = 0L,
    var audioSentPacketsRate: Long = 0L,
    var localAudioCodecName: String = "",
    var localAudioOutputLevel: Double = 0.0,
    var localIp: String = "",
    var localNetworkType: String = "",
    var localPort: Int = 0,
    var localProtocol: String = "",
    var localVideoCodecName: String = "",
    var localVideoFrameHeight: Long = 0L,
    var localVideoFrameWidth: Long = 0L,
    var previousAudioSentBytes: Int = 0,
    var previousAudioSentPackets: Long = 0L,
    var previousSenderTimestamp: Long = 0L,
    var previousVideoSentBytes: Int = 0,
    var previousVideoSentFrames: Long = 0L,
    var senderTimerInterval: Long = 0L,
    var senderTimestamp: Long = 0L,
    var videoSentBytes: Int = 0,
    var videoSentBytesRateBitrateKbps: Long = 0L,
    var videoSentFrames: Long = 0L,
    var videoSentFramesRate: Long = 0L
)
