/*
 * Holds one snapshot of WebRTC connection statistics as plain values. The audio fields cover
 * output levels, bitrates and codec names for each direction, and the video fields add frame sizes
 * and frame rates. No field has a default, so whoever builds a snapshot must supply every value.
 */
package com.zennotor.vcc.android.webrtc.connection

/**
 * Because this is a data class, two snapshots with equal fields compare equal, and copy() can
 * change one value while keeping the rest.
 */
data class WebRtcConnectionStatsVideoValues(
    // Audio
    val localAudioOutputLevel: Double,              // Transmision
    val remoteAudioOutputLevel: Double,             // Reception
    val audioReceivedBytesRateBitrateKbps: Long,    // Bitrate
    val audioSentBytesRateBitrateKbps: Long,        // Bitrate
    val localAudioCodecName: String,              // Codecs
    val remoteAudioCodecName: String,             // Codecs

    // Video
    val localVideoFrameWidth: Long,                      // Resolution
    val localVideoFrameHeight: Long,                      // Resolution
    val remoteVideoFrameWidth: Long,                      // Resolution
    val remoteVideoFrameHeight: Long,                      // Resolution
    val videoReceivedBytesRateBitrateKbps: Long,    // Bitrate
    val videoSentBytesRateBitrateKbps: Long,        // Bitrate
    val localVideoCodecName: String,              // Codecs
    val remoteVideoCodecName: String,             // Codecs
    val videoSentFramesRate: Long,
    val videoReceivedFramesReceivedRate: Long,
    val videoReceivedFramesDecodedRate: Long,
    val videoReceivedFramesDroppedRate: Long,
)
