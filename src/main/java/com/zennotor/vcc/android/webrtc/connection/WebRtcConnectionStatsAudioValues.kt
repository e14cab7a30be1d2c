package com.zennotor.vcc.android.webrtc.connection

/**
 * Audio metrics for one connection: output levels, bitrates in kbps and packet rates for each
 * direction, and codec names for each side.
 */
data class WebRtcConnectionStatsAudioValues(
    val localAudioOutputLevel: Double,
    val remoteAudioOutputLevel: Double,
    val audioReceivedBytesRateBitrateKbps: Long,
    val audioReceivedPacketRate: Long,
    val audioSentBytesRateBitrateKbps: Long,
    val audioSentPacketsRate: Long,
    val localAudioCodecName: String,
    val remoteAudioCodecName: String
)
