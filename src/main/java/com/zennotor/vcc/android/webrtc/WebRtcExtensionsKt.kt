/*
 * Turns periodic WebRTC statistics into per-connection figures, and maps direction ids and sender
 * modes to the values the connection setup needs. parseRtcStatsReport handles the standard
 * RTCStatsReport and parseLegacyStatsReport handles the older StatsReport array. Each one logs the
 * raw members when TraceLog is enabled, then routes by WebrtcConnectionStatsType to a receiver or
 * sender parser and records the polling interval. The parsers keep state in the stats objects they
 * are given: each call stores its timestamp and cumulative counters as the previous values. Rates
 * on the next call are those deltas divided by the seconds in between.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.util.extensions.signCORE
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionLegacyStats
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionStats
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType
import com.zennotor.vcc.android.webrtc.constraints.LivebankWebRtcPeerMediaConstraintsDefault
import com.zennotor.vcc.android.webrtc.constraints.LivebankWebRtcPeerMediaConstraintsOlp
import com.zennotor.vcc.android.webrtc.constraints.LivebankWebRtcPeerMediaConstraintsScreenSharing
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import java.math.BigInteger
import org.webrtc.MediaConstraints
import org.webrtc.RTCStatsReport
import org.webrtc.StatsReport
import timber.log.Timber

/**
 * Joins the values onto a "members:" prefix with no separator between them, so each value's own
 * toString output must mark where it starts and ends.
 */
internal fun Array<out StatsReport.Value>.asString(): String {
    val toJoin = StringBuilder("members:")

    this.forEach { value ->
        toJoin.append(value.toString())
    }

    return toJoin.toString()
}

/**
 * Keeps the text before the first "2" in the direction id, e.g. "aII2c" gives "aII" and "c2a"
 * gives "c". An id without a "2" is returned whole, because split then yields a single element.
 */
internal fun WebRtcSignallingDto.connectionDirectionAgentId() =
        connectionDirectionId.split("2").first()

/**
 * Debug dump of every entry in a standard report, one Timber line per stats object with its type,
 * member keys and member values. It does nothing unless TraceLog.ENABLED is set, so a full report
 * is only walked when tracing is on.
 */
internal fun logAllStatMembers(rtcStatsReport: RTCStatsReport, name: WebrtcConnectionStatsType, directionId: String) {
    if (TraceLog.ENABLED) {
        rtcStatsReport.statsMap.values.forEach()
        {

            val members = it.members
            val type = it.type
            val keys = members.keys
            val values = members.values
            Timber.d("WebRTC members name:$name, directionId:$directionId, type:$type:[keys:${keys}, values:${values}]")
        }
    }
}

/**
 * Builds the agent-to-client credentials id from an agent direction id: "a" gives "a2c" and "aII"
 * gives "aII2c". Any other input is logged as an error and returns an empty string, so callers get
 * no exception for unknown ids.
 */
internal fun String.mapToAgentToClientCredentialsId(): String {
    return when (this) {
        "a" -> "a2c"
        "aII" -> "aII2c"
        else -> {
            Timber.e("mapToAgentToClientCredentialsId wrong direction id:$this")
            ""
        }
    }
}

/**
 * Mirror of mapToAgentToClientCredentialsId for the opposite direction: "a" gives "c2a" and "aII"
 * gives "c2aII". Unknown input is logged and yields an empty string.
 */
internal fun String.mapToClientToAgentCredentialsId(): String {
    return when (this) {
        "a" -> "c2a"
        "aII" -> "c2aII"
        else -> {
            Timber.e("mapToClientToAgentCredentialsId wrong direction id:$this")
            ""
        }
    }
}

/**
 * Picks a fresh media constraints object per sender mode, with OLP and KYC sharing one type. The
 * when covers each SenderMode listed here with no else branch, so adding an enum value makes this
 * expression fail to compile until it is handled.
 */
internal fun SenderMode.mapToConstraints(): MediaConstraints =
        when (this) {
            SenderMode.DEFAULT -> LivebankWebRtcPeerMediaConstraintsDefault()
            SenderMode.OLP, SenderMode.KYC -> LivebankWebRtcPeerMediaConstraintsOlp()
            SenderMode.SCREENSHARING -> LivebankWebRtcPeerMediaConstraintsScreenSharing()
        }

/**
 * Inverse of mapToClientToAgentCredentialsId, so "a" → "c2a" → "a" round-trips. Any other id,
 * including agent-to-client ones such as "a2c", logs an error and returns an empty string.
 */
internal fun String.mapToReconnectId() = kotlin.run {
    when (this) {
        //'reconnectId' value starts with 'a' and is opposite to sender i.e: c2a -> a, c2aII -> aII
        "c2a" -> "a"
        "c2aII" -> "aII"
        else -> {
            Timber.e("mapToReconnectId wrong direction id:$this")
            ""
        }
    }
}

/**
 * Entry point for the legacy StatsReport array. Tracing happens first, then the receiver or sender
 * parser fills this object and optional metrics. Any exception from parsing is caught and logged
 * here, so a bad report never reaches the caller and only the current poll is lost.
 */
internal fun LivebankWebRtcConnectionLegacyStats.parseLegacyStatsReport(
        statsReport: Array<StatsReport>,
        name: WebrtcConnectionStatsType,
        intervalMillis: Long,
        metrics: WebRtcMetrics?,
        directionId: String
) {
    try {
        logAllStatMembers(statsReport, name, directionId)
        when (name) {
            WebrtcConnectionStatsType.RECEIVER -> {
                parseReceiverRtcLegacyStatReport(statsReport, this, metrics)
                // The interval is written only after the parser returns normally; if the parser
                // throws, the previous interval stays.
                receiverLegacyStats.receiverTimerInterval = intervalMillis
            }

            WebrtcConnectionStatsType.SENDER -> {
                parseSenderRtcLegacyStatReport(statsReport, this, metrics)
                senderLegacyStats.senderTimerInterval = intervalMillis
            }
        }

        TraceLog.trace("Webrtc legacy stats reported parsed to:$this")
    } catch (e: Exception) {
        Timber.e(e, "Parsing webrtc legacy stats report problem")
    }
}

/**
 * Fills receiverLegacyStats from the first audio and the first video "ssrc" report. Values in
 * legacy reports are strings, so each one is looked up by name and converted; a missing name
 * becomes 0. Bitrates come from the byte deltas since the last call that passed the zero-time
 * check.
 */
internal fun parseReceiverRtcLegacyStatReport(
        statsReport: Array<StatsReport>,
        stats: LivebankWebRtcConnectionLegacyStats,
        metrics: WebRtcMetrics?
) {
    stats.receiverLegacyStats.receiverTimestamp = System.currentTimeMillis()

    // Seconds since the previous accepted call, e.g. 2500 ms gives 2.5. Equal timestamps give 0
    // and the call stops before any field but receiverTimestamp changes.
    val totalTime = (stats.receiverLegacyStats.receiverTimestamp - stats.receiverLegacyStats.previousReceiverTimestamp).toFloat() / 1000
    if (totalTime == 0f) {
        return
    }

    // The previous stamp moves forward before parsing, so the next call measures from now even if
    // the code below throws.
    stats.receiverLegacyStats.previousReceiverTimestamp = stats.receiverLegacyStats.receiverTimestamp

    val dAudioPacketsLost = statsReport.filter {
        it.type == "googLibjingleSession"
    }
    val dAudioBwe = statsReport.filter {
        it.type == "VideoBwe"
    }
    val dAudioRemoteSsrc = statsReport.filter {
        it.type == "remoteSsrc"
    }
    val dVideoTrack = statsReport.filter {
        it.type == "googTrack"
    }
    val dLocalCandidate = statsReport.filter {
        it.type == "localcandidate"
    }
    val dRemoteCandidate = statsReport.filter {
        it.type == "remotecandidate"
    }
    val dTransport = statsReport.filter {
        it.type == "googTransport"
    }
    val dComponent = statsReport.filter {
        it.type == "googComponent"
    }
    val dCandidatePair = statsReport.filter {
        it.type == "googCandidatePair"
    }
    val dCertificate = statsReport.filter {
        it.type == "googCertificate"
    }
    val dBWEForVideo = statsReport.filter {
        it.type == "bweforvideo"
    }
    val ssrcReports = statsReport.filter {
        it.type == "ssrc"
    }
    // Only the first ssrc report whose "mediaType" value matches is used; further audio or video
    // ssrc reports in the same array are ignored.
    val audioReceiverStats = ssrcReports.firstOrNull { statReport ->
        statReport.values.any { value -> value.name == "mediaType" && value.value == "audio" }
    }
    val videoReceiverStats = ssrcReports.firstOrNull { statReport ->
        statReport.values.any { value -> value.name == "mediaType" && value.value == "video" }
    }

    audioReceiverStats?.let { audioStats ->
        val audioOutputLevel = audioStats.values.firstOrNull { value -> value.name == "audioOutputLevel" }?.value
        val audioBytesReceived = audioStats.values.firstOrNull { value -> value.name == "bytesReceived" }?.value
        val audioPacketsReceived = audioStats.values.firstOrNull { value -> value.name == "packetsReceived" }?.value
        val totalAudioEnergy = audioStats.values.firstOrNull { value -> value.name == "totalAudioEnergy" }?.value

        // String.toLong throws on text that is not a whole number. That exception leaves the
        // remaining fields of this call unset and is caught in parseLegacyStatsReport.
        stats.receiverLegacyStats.audioOutputLevel = audioOutputLevel?.toLong() ?: 0L
        stats.receiverLegacyStats.audioBytesReceived = audioBytesReceived?.toLong() ?: 0L
        stats.receiverLegacyStats.audioPacketsReceived = audioPacketsReceived?.toLong() ?: 0L
        stats.receiverLegacyStats.audioTotalAudioEnergy = totalAudioEnergy?.toFloat() ?: 0f

        // Byte delta per second times 0.008 gives kilobits per second. For example, 50,000 bytes
        // over 2.5 s is 20,000 B/s, which gives 160 kbps; toLong then drops any fraction.
        stats.receiverLegacyStats.audioBytesReceivedBitrateKbps = ((stats.receiverLegacyStats.audioBytesReceived - stats.receiverLegacyStats.previousAudioBytesReceived) / totalTime * 0.008f).toLong()
        stats.receiverLegacyStats.previousAudioBytesReceived = stats.receiverLegacyStats.audioBytesReceived

        // Metrics receive the audio ssrc report together with the bitrate just computed; with no
        // sink this is a no-op.
        pushMetrics(audioStats, metrics, stats.receiverLegacyStats.audioBytesReceivedBitrateKbps)
    }

    videoReceiverStats?.let { videoStats ->
        val videoBytesReceived = videoStats.values.firstOrNull { value -> value.name == "bytesReceived" }?.value
        val videoFramesDecoded = videoStats.values.firstOrNull { value -> value.name == "framesDecoded" }?.value
        val videoPacketsLost = videoStats.values.firstOrNull { value -> value.name == "packetsLost" }?.value
        val videoPacketsReceived = videoStats.values.firstOrNull { value -> value.name == "packetsReceived" }?.value
        val videoGoogCodecName = videoStats.values.firstOrNull { value -> value.name == "googCodecName" }?.value
        val videoGoogFrameHeightReceived = videoStats.values.firstOrNull { value -> value.name == "googFrameHeightReceived" }?.value
        val videoGoogFrameRateDecoded = videoStats.values.firstOrNull { value -> value.name == "googFrameRateDecoded" }?.value
        val videoGoogFrameRateOutput = videoStats.values.firstOrNull { value -> value.name == "googFrameRateOutput" }?.value
        val videoGoogFrameRateReceived = videoStats.values.firstOrNull { value -> value.name == "googFrameRateReceived" }?.value
        val videoGoogFrameWidthReceived = videoStats.values.firstOrNull { value -> value.name == "googFrameWidthReceived" }?.value

        stats.receiverLegacyStats.videoBytesReceived = videoBytesReceived?.toLong() ?: 0L
        stats.receiverLegacyStats.videoFramesDecoded = videoFramesDecoded?.toLong() ?: 0L
        stats.receiverLegacyStats.videoPacketsLost = videoPacketsLost?.toLong() ?: 0L
        stats.receiverLegacyStats.videoPacketsReceived = videoPacketsReceived?.toLong() ?: 0L
        // The !! throws when the video ssrc report has no googCodecName value. The video fields
        // set after this point then keep their old values for this call, and when the call came
        // through parseLegacyStatsReport the exception is logged there.
        stats.receiverLegacyStats.videoGoogCodecName = videoGoogCodecName!!
        stats.receiverLegacyStats.videoGoogFrameHeightReceived = videoGoogFrameHeightReceived?.toLong() ?: 0L
        stats.receiverLegacyStats.videoGoogFrameRateDecoded = videoGoogFrameRateDecoded?.toLong() ?: 0L
        stats.receiverLegacyStats.videoGoogFrameRateOutput = videoGoogFrameRateOutput?.toLong() ?: 0L
        stats.receiverLegacyStats.videoGoogFrameRateReceived = videoGoogFrameRateReceived?.toLong() ?: 0L
        stats.receiverLegacyStats.videoGoogFrameWidthReceived = videoGoogFrameWidthReceived?.toLong() ?: 0L

        // Same kbps formula as audio, e.g. 125,000 bytes over 1 s gives 1000 kbps.
        stats.receiverLegacyStats.videoBytesReceivedBitrateKbps = ((stats.receiverLegacyStats.videoBytesReceived - stats.receiverLegacyStats.previousVideoBytesReceived) / totalTime * 0.008f).toLong()

        stats.receiverLegacyStats.previousVideoBytesReceived = stats.receiverLegacyStats.videoBytesReceived
        stats.receiverLegacyStats.previousVideoGoogFrameRateReceived = stats.receiverLegacyStats.videoGoogFrameRateReceived
        stats.receiverLegacyStats.previousVideoGoogFrameRateDecoded = stats.receiverLegacyStats.videoGoogFrameRateDecoded

        // This must run before previousVideoBytesReceivedBitrateKbps is overwritten below, because
        // it compares this call's bitrate with the last one. The signCORE result is matched
        // against -1.0, 0.0 and 1.0, giving DOWN, NONE and UP; any other result also counts as
        // NONE.
        stats.receiverLegacyStats.lastDownlinkChangeType = when (signCORE((stats.receiverLegacyStats.videoBytesReceivedBitrateKbps - stats.receiverLegacyStats.previousVideoBytesReceivedBitrateKbps).toDouble())) {
            -1.0 -> LastDownlinkChangeType.DOWN
            0.0 -> LastDownlinkChangeType.NONE
            1.0 -> LastDownlinkChangeType.UP
            else -> LastDownlinkChangeType.NONE
        }

        // Saved only after the comparison, so the next call compares against this call's bitrate.
        stats.receiverLegacyStats.previousVideoBytesReceivedBitrateKbps = stats.receiverLegacyStats.videoBytesReceivedBitrateKbps

        pushMetrics(videoStats, metrics, stats.receiverLegacyStats.videoBytesReceivedBitrateKbps)
    }

    TraceLog.trace("WebRTC rate stats audioReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverLegacyStats.audioBytesReceivedBitrateKbps}, videoReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverLegacyStats.videoBytesReceivedBitrateKbps}")
    // The legacy receiver keeps no dropped-frame figure, so the trace prints -1 in that slot.
    TraceLog.trace("WebRTC rate stats videoFramesRate: videoReceivedFramesRate [fps]: ${stats.receiverLegacyStats.videoGoogFrameRateReceived}, videoFramesDecodedRate [fps]: ${stats.receiverLegacyStats.videoGoogFrameRateDecoded}, videoFramesDroppedRate [fps]: ${-1}")
}

/**
 * Standard-report receiver parser. It refreshes the codec table, reads the first audio and video
 * "inbound-rtp" entries by "kind", the remote audio track and the first remote candidate, then
 * derives per-second rates from the counter deltas. Members are cast to the boxed type each one is
 * read as; a different runtime type throws ClassCastException, which parseRtcStatsReport catches,
 * and the fields after that point are left unset.
 */
internal fun parseReceiverRtcStatReport(
        rtcStatsReport: RTCStatsReport,
        stats: LivebankWebRtcConnectionStats
) {
    stats.receiverStats.receiverTimestamp = System.currentTimeMillis()

    val totalTime = (stats.receiverStats.receiverTimestamp - stats.receiverStats.previousReceiverTimestamp).toFloat() / 1000
    // Zero elapsed seconds would make every rate below a division by zero, so the call stops here
    // and keeps the older previous stamp.
    if (totalTime == 0f) {
        return
    }

    stats.receiverStats.previousReceiverTimestamp = stats.receiverStats.receiverTimestamp

    // Maps each codec entry id to "mimeType/clockRate", e.g. a mimeType of "audio/opus" with
    // clockRate 48000 gives "audio/opus/48000". The cast requires every codec entry to carry a
    // mimeType string.
    val codecs = rtcStatsReport.statsMap.values.filter {
        it.type == "codec"
    }.associate {
        it.id to "${it.members["mimeType"] as String}/${it.members["clockRate"]}"
    }
    // codecList is replaced on every accepted call, so codec names below resolve only against the
    // codecs in this report.
    stats.codecList = codecs

    val inboundRtpReports = rtcStatsReport.statsMap.values.filter {
        it.type == "inbound-rtp"
    }
    val audioReceiverStats = inboundRtpReports.firstOrNull { it ->
        it.members["kind"] == "audio"
    }
    val videoReceiverStats = inboundRtpReports.firstOrNull { it ->
        it.members["kind"] == "video"
    }
    audioReceiverStats?.members?.let { members ->
        val audioReceivedBytes = members["bytesReceived"]?.let {
            it as BigInteger
            stats.receiverStats.audioReceivedBytes = it.toInt()
        }

        val audioCodec = members["codecId"]?.let {
            // Looks up the inbound entry's codecId in the fresh table. An id with no entry yields
            // null, and toString on that null stores the text "null".
            stats.receiverStats.remoteAudioCodecName = stats.codecList[it.toString()].toString()
        }
    }

    videoReceiverStats?.members?.let { members ->
        val videoReceivedBytes = members["bytesReceived"]?.let {
            it as BigInteger
            stats.receiverStats.videoReceivedBytes = it.toInt()
        }

        val videoCodec = members["codecId"]?.let {
            stats.receiverStats.remoteVideoCodecName = stats.codecList[it.toString()].toString()
        }
        // Frame counters are read as Long. A member that is absent leaves the field at its value
        // from the previous call.
        val videoFramesReceived = members["framesReceived"]?.let {
            it as Long
            stats.receiverStats.videoReceivedFramesReceived = it.toLong()
        }
        val videoFramesDecoded = members["framesDecoded"]?.let {
            it as Long
            stats.receiverStats.videoReceivedFramesDecoded = it.toLong()
        }
        val videoFrameWidth = members["frameWidth"]?.let {
            it as Long
            stats.receiverStats.remoteVideoFrameWidth = it.toLong()
        }
        val videoFrameHeight = members["frameHeight"]?.let {
            it as Long
            stats.receiverStats.remoteVideoFrameHeight = it.toLong()
        }
        val videoFramesDropped = members["framesDropped"]?.let {
            it as Long
            stats.receiverStats.videoReceivedFramesDropped = it.toLong()
        }
    }

    val peerConnectionsReports = rtcStatsReport.statsMap.values.filter {
        it.type == "peer-connection"
    }

    val streamsReports = rtcStatsReport.statsMap.values.filter {
        it.type == "stream"
    }

    val tracksReports = rtcStatsReport.statsMap.values.filter {
        it.type == "track"
    }

    // Takes the first audio track flagged as a remote source, i.e. the incoming audio.
    val audioSourceStats = tracksReports.firstOrNull {
        it.members["kind"] == "audio"
                && it.members["remoteSource"] == true
    }

    audioSourceStats?.members?.let { members ->
        val remoteAudioOutputLevel = members["audioLevel"]?.let {
            it as Double
            stats.receiverStats.remoteAudioOutputLevel = it.toDouble()
        }

        // totalSamplesReceived is stored in audioReceivedPackets, so audioReceivedPacketsRate
        // below is that sample count per second.
        val audioReceivedPackets = members["totalSamplesReceived"]?.let {
            it as BigInteger
            stats.receiverStats.audioReceivedPackets = it.toLong()
        }
    }

    val transports = rtcStatsReport.statsMap.values.filter {
        it.type == "transport"
    }

    val candidates = rtcStatsReport.statsMap.values.filter {
        it.type == "candidate-pair"
    }

    val remoteCandidates = rtcStatsReport.statsMap.values.filter {
        it.type == "remote-candidate"
    }

    // Only the first remote-candidate entry supplies the remote ip, port and protocol; the order
    // of statsMap values decides which entry that is.
    val remoteCandidateStats = remoteCandidates.firstOrNull()

    remoteCandidateStats?.members?.let { members ->
        members["ip"]?.let {
            stats.receiverStats.remoteIp = it as String
        }

        members["port"]?.let {
            stats.receiverStats.remotePort = it as Int
        }

        members["protocol"]?.let {
            stats.receiverStats.remoteProtocol = it as String
        }
    }

    val certificates = rtcStatsReport.statsMap.values.filter {
        it.type == "certificate"
    }

    // If a byte member was absent in this report, the field still holds the last value, which
    // equals its previous value, so the rate comes out 0. Otherwise the rate uses the same 0.008
    // kbps factor, e.g. 40,000 bytes over 2 s gives 160.
    stats.receiverStats.audioReceivedBytesRateBitrateKbps =
            ((stats.receiverStats.audioReceivedBytes - stats.receiverStats.previousAudioReceivedBytes) / totalTime * 0.008f).toLong()
    stats.receiverStats.videoReceivedBytesRateBitrateKbps =
            ((stats.receiverStats.videoReceivedBytes - stats.receiverStats.previousVideoReceivedBytes) / totalTime * 0.008f).toLong()

    stats.receiverStats.previousAudioReceivedBytes = stats.receiverStats.audioReceivedBytes
    stats.receiverStats.previousVideoReceivedBytes = stats.receiverStats.videoReceivedBytes

    // Counter delta per second, truncated, e.g. 96,000 more samples over 2 s gives 48000.
    stats.receiverStats.audioReceivedPacketsRate = ((stats.receiverStats.audioReceivedPackets - stats.receiverStats.previousAudioReceivedPackets) / totalTime).toLong()

    stats.receiverStats.previousAudioReceivedPackets = stats.receiverStats.audioReceivedPackets

    // Frames per second for received, decoded and dropped frames, e.g. 450 more frames over 15 s
    // gives 30. Each previous counter is updated only after all three rates are computed.
    stats.receiverStats.videoReceivedFramesReceivedRate = ((stats.receiverStats.videoReceivedFramesReceived - stats.receiverStats.previousVideoReceivedFramesReceived) / totalTime).toLong()
    stats.receiverStats.videoReceivedFramesDecodedRate = ((stats.receiverStats.videoReceivedFramesDecoded - stats.receiverStats.previousVideoReceivedFramesDecoded) / totalTime).toLong()
    stats.receiverStats.videoReceivedFramesDroppedRate = ((stats.receiverStats.videoReceivedFramesDropped - stats.receiverStats.previousVideoReceivedFramesDropped) / totalTime).toLong()

    stats.receiverStats.previousVideoReceivedFramesReceived = stats.receiverStats.videoReceivedFramesReceived
    stats.receiverStats.previousVideoReceivedFramesDecoded = stats.receiverStats.videoReceivedFramesDecoded
    stats.receiverStats.previousVideoReceivedFramesDropped = stats.receiverStats.videoReceivedFramesDropped

    // Uses the byte bitrate computed above against the previous one, so it must come before
    // previousVideoReceivedBytesRateBitrateKbps is updated; signCORE results map as in the legacy
    // receiver.
    stats.receiverStats.lastDownlinkChangeType = when (signCORE((stats.receiverStats.videoReceivedBytesRateBitrateKbps - stats.receiverStats.previousVideoReceivedBytesRateBitrateKbps).toDouble())) {
        -1.0 -> LastDownlinkChangeType.DOWN
        0.0 -> LastDownlinkChangeType.NONE
        1.0 -> LastDownlinkChangeType.UP
        else -> LastDownlinkChangeType.NONE
    }

    stats.receiverStats.previousVideoReceivedBytesRateBitrateKbps = stats.receiverStats.videoReceivedBytesRateBitrateKbps

    TraceLog.trace("WebRTC rate stats audioReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverStats.audioReceivedBytesRateBitrateKbps}, videoReceivedBytesRateBitrateKbps [kbps]: ${stats.receiverStats.videoReceivedBytesRateBitrateKbps}")
    TraceLog.trace("WebRTC rate stats videoFramesRate: videoReceivedFramesRate [fps]: ${stats.receiverStats.videoReceivedFramesReceivedRate}, videoFramesDecodedRate [fps]: ${stats.receiverStats.videoReceivedFramesDecodedRate}, videoFramesDroppedRate [fps]: ${stats.receiverStats.videoReceivedFramesDroppedRate}")
}

/**
 * Public entry point for standard reports. It logs members when tracing is on, then routes by name
 * to the receiver or sender parser, which update this object's receiverStats or senderStats. Any
 * exception is caught and logged, so the caller sees no failure; when parsing throws, the timer
 * interval for that side is not updated.
 */
fun LivebankWebRtcConnectionStats.parseRtcStatsReport(
        rtcStatsReport: RTCStatsReport,
        name: WebrtcConnectionStatsType,
        intervalMillis: Long,
        directionId: String
) {
    try {
        logAllStatMembers(rtcStatsReport, name, directionId)

        val remoteInboundRtpReports = rtcStatsReport.statsMap.values.filter {
            it.type == "remote-inbound-rtp"
        }
        val remoteOutboundRtpReports = rtcStatsReport.statsMap.values.filter {
            it.type == "remote-outbound-rtp"
        }
        val csrcReports = rtcStatsReport.statsMap.values.filter {
            it.type == "csrc"
        }

        val dataChannelReports = rtcStatsReport.statsMap.values.filter {
            it.type == "data-channel"
        }

        val senderReports = rtcStatsReport.statsMap.values.filter {
            it.type == "sender"
        }

        val receiverReports = rtcStatsReport.statsMap.values.filter {
            it.type == "receiver"
        }

        // RECEIVER and SENDER are the only two branches, and each writes only its own side's stats
        // and interval.
        when (name) {
            WebrtcConnectionStatsType.RECEIVER -> {
                parseReceiverRtcStatReport(rtcStatsReport, this)
                receiverStats.receiverTimerInterval = intervalMillis
            }

            WebrtcConnectionStatsType.SENDER -> {
                parseSenderRtcStatReport(rtcStatsReport, this)
                senderStats.senderTimerInterval = intervalMillis
            }
        }

        TraceLog.trace("Webrtc stats reported parsed to:$this")
    } catch (e: Exception) {
        Timber.e(e, "Parsing webrtc stats report problem")
    }
}

/**
 * Legacy sender parser with the same flow as the receiver one, but it reads bytesSent,
 * packetsSent, framesEncoded and the googFrame*Sent values. The ssrc reports are matched by their
 * "mediaType" value; the local names audioReceiverStats and videoReceiverStats hold the outgoing
 * streams here.
 */
internal fun parseSenderRtcLegacyStatReport(
        statsReport: Array<StatsReport>,
        stats: LivebankWebRtcConnectionLegacyStats,
        metrics: WebRtcMetrics?
) {
    stats.senderLegacyStats.senderTimestamp = System.currentTimeMillis()

    // Elapsed time in fractional seconds, e.g. 1999 ms gives 1.999. Only identical timestamps give
    // 0. In that case the call returns without moving previousSenderTimestamp, and
    // the next call measures from the older stamp.
    val totalTime = (stats.senderLegacyStats.senderTimestamp - stats.senderLegacyStats.previousSenderTimestamp).toFloat() / 1000
    if (totalTime == 0f) {
        return
    }

    // Advanced before parsing, so a failure later in this call still resets the interval base.
    stats.senderLegacyStats.previousSenderTimestamp = stats.senderLegacyStats.senderTimestamp

    val dAudioPacketsLost = statsReport.filter {
        it.type == "googLibjingleSession"
    }
    val dAudioBwe = statsReport.filter {
        it.type == "VideoBwe"
    }
    val dAudioRemoteSsrc = statsReport.filter {
        it.type == "remoteSsrc"
    }
    val dVideoTrack = statsReport.filter {
        it.type == "googTrack"
    }
    val dLocalCandidate = statsReport.filter {
        it.type == "localcandidate"
    }
    val dRemoteCandidate = statsReport.filter {
        it.type == "remotecandidate"
    }
    val dTransport = statsReport.filter {
        it.type == "googTransport"
    }
    val dComponent = statsReport.filter {
        it.type == "googComponent"
    }
    val dCandidatePair = statsReport.filter {
        it.type == "googCandidatePair"
    }
    val dCertificate = statsReport.filter {
        it.type == "googCertificate"
    }
    val dBWEForVideo = statsReport.filter {
        it.type == "bweforvideo"
    }
    val ssrcReports = statsReport.filter {
        it.type == "ssrc"
    }
    // The first ssrc report with a matching "mediaType" value wins; later ones are skipped.
    val audioReceiverStats = ssrcReports.firstOrNull { statReport ->
        statReport.values.any { value -> value.name == "mediaType" && value.value == "audio" }
    }
    val videoReceiverStats = ssrcReports.firstOrNull { statReport ->
        statReport.values.any { value -> value.name == "mediaType" && value.value == "video" }
    }

    audioReceiverStats?.let { audioStats ->
        val audioInputLevel = audioStats.values.firstOrNull { value -> value.name == "audioInputLevel" }?.value
        val audioBytesSent = audioStats.values.firstOrNull { value -> value.name == "bytesSent" }?.value
        val audioPacketsSent = audioStats.values.firstOrNull { value -> value.name == "packetsSent" }?.value
        val totalAudioEnergy = audioStats.values.firstOrNull { value -> value.name == "totalAudioEnergy" }?.value

        // Missing values default to 0. Non-numeric text throws from toLong or toFloat, which ends
        // this call; parseLegacyStatsReport logs it.
        stats.senderLegacyStats.audioInputLevel = audioInputLevel?.toLong() ?: 0L
        stats.senderLegacyStats.audioBytesSent = audioBytesSent?.toLong() ?: 0L
        stats.senderLegacyStats.audioPacketsSent = audioPacketsSent?.toLong() ?: 0L
        stats.senderLegacyStats.audioTotalAudioEnergy = totalAudioEnergy?.toFloat() ?: 0f

        // Delta converted to Float before dividing by seconds. E.g. 30,000 bytes over 2 s
        // gives 15,000 B/s, which gives 120 kbps.
        stats.senderLegacyStats.audioBytesSentBitrateKbps = ((stats.senderLegacyStats.audioBytesSent - stats.senderLegacyStats.previousAudioBytesSent).toFloat() / totalTime * 0.008f).toLong()
        stats.senderLegacyStats.previousAudioBytesSent = stats.senderLegacyStats.audioBytesSent

        // Sends the audio ssrc values plus the new kbps figure to metrics when a sink exists.
        pushMetrics(audioStats, metrics, stats.senderLegacyStats.audioBytesSentBitrateKbps)
    }

    videoReceiverStats?.let { videoStats ->
        val videoBytesSent = videoStats.values.firstOrNull { value -> value.name == "bytesSent" }?.value
        val videoFramesEncoded = videoStats.values.firstOrNull { value -> value.name == "framesEncoded" }?.value
        val videoPacketsLost = videoStats.values.firstOrNull { value -> value.name == "packetsLost" }?.value
        val videoPacketsSent = videoStats.values.firstOrNull { value -> value.name == "packetsSent" }?.value
        val videoGoogCodecName = videoStats.values.firstOrNull { value -> value.name == "googCodecName" }?.value
        val videoGoogFrameHeightSent = videoStats.values.firstOrNull { value -> value.name == "googFrameHeightSent" }?.value
        val videoGoogFrameRateSent = videoStats.values.firstOrNull { value -> value.name == "googFrameRateSent" }?.value
        val videoGoogFrameWidthSent = videoStats.values.firstOrNull { value -> value.name == "googFrameWidthSent" }?.value

        stats.senderLegacyStats.videoBytesSent = videoBytesSent?.toLong() ?: 0L
        stats.senderLegacyStats.videoFramesEncoded = videoFramesEncoded?.toLong() ?: 0L
        stats.senderLegacyStats.videoPacketsLost = videoPacketsLost?.toLong() ?: 0L
        stats.senderLegacyStats.videoPacketsSent = videoPacketsSent?.toLong() ?: 0L
        // The !! throws when googCodecName is missing, and the video fields after it keep their
        // previous values for this call.
        stats.senderLegacyStats.videoGoogCodecName = videoGoogCodecName!!
        stats.senderLegacyStats.videoGoogFrameHeightSent = videoGoogFrameHeightSent?.toLong() ?: 0L
        stats.senderLegacyStats.videoGoogFrameRateSent = videoGoogFrameRateSent?.toLong() ?: 0L
        stats.senderLegacyStats.videoGoogFrameWidthSent = videoGoogFrameWidthSent?.toLong() ?: 0L

        // Same conversion as audio, e.g. 125,000 bytes over 1 s gives 1000 kbps.
        stats.senderLegacyStats.videoBytesSentBitrateKbps = ((stats.senderLegacyStats.videoBytesSent - stats.senderLegacyStats.previousVideoBytesSent).toFloat() / totalTime * 0.008f).toLong()
        stats.senderLegacyStats.previousVideoBytesSent = stats.senderLegacyStats.videoBytesSent
        // Stored for later calls; nothing in this function reads it back.
        stats.senderLegacyStats.previousVideoGoogFrameRateSent = stats.senderLegacyStats.videoGoogFrameRateSent

        pushMetrics(videoStats, metrics, stats.senderLegacyStats.videoBytesSentBitrateKbps)
    }

    // Traces both kbps figures together with the elapsed seconds and the 0.008 factor used to
    // compute them.
    TraceLog.trace("WebRTC rate stats audioSentBytesRateBitrateKbps [kbps]: ${stats.senderLegacyStats.audioBytesSentBitrateKbps}, videoSentBytesRateBitrateKbps [kbps]: ${stats.senderLegacyStats.videoBytesSentBitrateKbps}, timeCalculated:${totalTime}, byteScale:${0.008f}")
}

/**
 * Standard-report sender parser. It refreshes the codec table and reads the first audio and video
 * "outbound-rtp" entries, matched by "mediaType", then the first local audio and video tracks and
 * the first local candidate. It derives kbps and per-second rates from counter deltas. Cast
 * mismatches throw and are caught by parseRtcStatsReport, leaving the fields after that point
 * unchanged.
 */
internal fun parseSenderRtcStatReport(
        rtcStatsReport: RTCStatsReport,
        stats: LivebankWebRtcConnectionStats
) {
    stats.senderStats.senderTimestamp = System.currentTimeMillis()

    // Fractional seconds again; only identical timestamps return here, and the next tick covers the
    // longer span.
    val totalTime = (stats.senderStats.senderTimestamp - stats.senderStats.previousSenderTimestamp).toFloat() / 1000
    if (totalTime == 0f) {
        return
    }

    // Moved forward before any member is read, so the next call's interval starts here even if
    // this one throws.
    stats.senderStats.previousSenderTimestamp = stats.senderStats.senderTimestamp

    // Same codec table as the receiver builds: entry id to "mimeType/clockRate". It overwrites the
    // shared codecList, so a sender and a receiver call on one stats object each see only their
    // own report's codecs.
    val codecs = rtcStatsReport.statsMap.values.filter {
        it.type == "codec"
    }.associate {
        it.id to "${it.members["mimeType"] as String}/${it.members["clockRate"]}"
    }
    stats.codecList = codecs

    val outboundRtpReports = rtcStatsReport.statsMap.values.filter {
        it.type == "outbound-rtp"
    }
    val audioSenderStats = outboundRtpReports.firstOrNull { it ->
        it.members["mediaType"] == "audio"
    }
    val videoSenderStats = outboundRtpReports.firstOrNull { it ->
        it.members["mediaType"] == "video"
    }

    audioSenderStats?.members?.let { members ->
        members["packetsSent"]?.let {
            it as Long
            stats.senderStats.audioSentPackets = it.toLong()
        }

        members["bytesSent"]?.let {
            it as BigInteger
            stats.senderStats.audioSentBytes = it.toInt()
        }

        members["codecId"]?.let {
            // A codecId missing from this report's table gives null, stored as the text "null".
            stats.senderStats.localAudioCodecName = stats.codecList[it.toString()].toString()
        }
    }
    videoSenderStats?.members?.let { members ->
        members["bytesSent"]?.let {
            it as BigInteger
            stats.senderStats.videoSentBytes = it.toInt()
        }

        members["codecId"]?.let {
            stats.senderStats.localVideoCodecName = stats.codecList[it.toString()].toString()
        }
    }

    val peerConnectionsReports = rtcStatsReport.statsMap.values.filter {
        it.type == "peer-connection"
    }

    val streamsReports = rtcStatsReport.statsMap.values.filter {
        it.type == "stream"
    }

    val tracksReports = rtcStatsReport.statsMap.values.filter {
        it.type == "track"
    }

    // remoteSource == false selects the locally captured audio track; its audioLevel becomes
    // localAudioOutputLevel.
    val audioSourceStats = tracksReports.firstOrNull {
        it.members["kind"] == "audio"
                && it.members["remoteSource"] == false
    }

    audioSourceStats?.members?.let { members ->
        members["audioLevel"]?.let {
            it as Double
            stats.senderStats.localAudioOutputLevel = it.toDouble()
        }
    }

    // The local video track supplies frame size and framesSent; videoSentFrames feeds the frame
    // rate below.
    val videoSourceStats = tracksReports.firstOrNull {
        it.members["kind"] == "video"
                && it.members["remoteSource"] == false
    }

    videoSourceStats?.members?.let { members ->
        members["frameWidth"]?.let {
            it as Long
            stats.senderStats.localVideoFrameWidth = it.toLong()
        }

        members["frameHeight"]?.let {
            it as Long
            stats.senderStats.localVideoFrameHeight = it.toLong()
        }

        members["framesSent"]?.let {
            it as Long
            stats.senderStats.videoSentFrames = it.toLong()
        }
    }

    val transports = rtcStatsReport.statsMap.values.filter {
        it.type == "transport"
    }

    val candidates = rtcStatsReport.statsMap.values.filter {
        it.type == "candidate-pair"
    }

    val localCandidates = rtcStatsReport.statsMap.values.filter {
        it.type == "local-candidate"
    }

    // Only the first local-candidate entry sets network type, ip, port and protocol; port must be
    // an Int at runtime or the cast throws.
    val localCandidateStats = localCandidates.firstOrNull()

    localCandidateStats?.members?.let { members ->
        members["networkType"]?.let {
            stats.senderStats.localNetworkType = it as String
        }
        members["ip"]?.let {
            stats.senderStats.localIp = it as String
        }
        members["port"]?.let {
            stats.senderStats.localPort = it as Int
        }
        members["protocol"]?.let {
            stats.senderStats.localProtocol = it as String
        }
    }

    val certificates = rtcStatsReport.statsMap.values.filter {
        it.type == "certificate"
    }

    // Bytes per second times 0.008 gives kbps, e.g. 60,000 bytes over 3 s gives 160 kbps. Missing
    // members leave the counter equal to its previous value, so the rate is 0.
    stats.senderStats.audioSentBytesRateBitrateKbps =
            (((stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes).toFloat().toFloat() / totalTime * 0.008f)).toLong()
    stats.senderStats.videoSentBytesRateBitrateKbps =
            ((stats.senderStats.videoSentBytes - stats.senderStats.previousVideoSentBytes) / totalTime.toFloat() * 0.008f).toLong()
    // The previous byte counters are updated only after both bitrates are computed, since each
    // bitrate reads them.
    stats.senderStats.previousAudioSentBytes = stats.senderStats.audioSentBytes
    stats.senderStats.previousVideoSentBytes = stats.senderStats.videoSentBytes

    // toLong() truncates the rate, e.g. 149 packets over 2 s gives 74.
    stats.senderStats.audioSentPacketsRate = ((stats.senderStats.audioSentPackets - stats.senderStats.previousAudioSentPackets) / totalTime).toLong()
    stats.senderStats.previousAudioSentPackets = stats.senderStats.audioSentPackets

    // Frames sent per second, truncated, e.g. 89 frames over 3 s gives 29.
    stats.senderStats.videoSentFramesRate = ((stats.senderStats.videoSentFrames - stats.senderStats.previousVideoSentFrames) / totalTime).toLong()
    stats.senderStats.previousVideoSentFrames = stats.senderStats.videoSentFrames

    // Trace of the audio bitrate and each step that produces it: the raw delta, its float form,
    // elapsed seconds and the result before and after toLong.
    TraceLog.trace("WebRTC rate stats audioSentBytesRateBitrateKbps [kbps]: ${stats.senderStats.audioSentBytesRateBitrateKbps}, videoSentBytesRateBitrateKbps [kbps]: ${stats.senderStats.videoSentBytesRateBitrateKbps}, timeCalculated:${totalTime}, byteScale:${0.008f}, minus:${(stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes)}, minusToFloat:${(stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes).toFloat()}, dzielnik:${(totalTime.toFloat() * 0.008f)}, wynikFloat:${(((stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes) / totalTime.toFloat()) * 0.008f)}, wynikLong:${((((stats.senderStats.audioSentBytes - stats.senderStats.previousAudioSentBytes) / totalTime.toFloat()) * 0.008f)).toLong()}")
}

/**
 * Flattens one legacy report into a name-to-value map and pushes it; it does nothing when metrics
 * is null.
 */
internal fun pushMetrics(statReport: StatsReport, metrics: WebRtcMetrics?, bitrateKbps: Long) {
    if (metrics != null) {
        val statsAsMap = mutableMapOf<String, Any?>()
        // Duplicate value names keep the last one in the array, because each write replaces the
        // previous entry.
        statReport.values.forEach { statsAsMap[it.name] = it.value }
        // The id, type and bitrateKbps entries are written after the values, so they replace any
        // value that has the same name.
        statsAsMap["id"] = statReport.id
        statsAsMap["type"] = statReport.type
        statsAsMap["bitrateKbps"] = bitrateKbps
        metrics.push(statsAsMap)
    }
}

//extensions
internal fun <T> Array<T>.asString(): String {
    // Renders any array as a block: a header line, then each element's toString on its own line,
    // then a footer line, with the platform line separator throughout. An empty array yields just
    // the header and footer.
    val newLine = System.lineSeparator()

    var toJoin = "$newLine--------------WebRtc stats--------------[$newLine"

    this.forEach { value ->
        toJoin += "$value$newLine"
    }

    toJoin += "--------------WebRtc stats--------------]$newLine"

    return toJoin
}

/**
 * Legacy counterpart of the RTCStatsReport dump. It traces each report's type and its values
 * joined by asString, and only when TraceLog.ENABLED is set.
 */
internal fun logAllStatMembers(rtcStatsReport: Array<StatsReport>, name: WebrtcConnectionStatsType, directionId: String) {
    if (TraceLog.ENABLED) {
        rtcStatsReport.forEach {
            val members = it.values
            val type = it.type
            val membersText = members.asString()
            TraceLog.trace("WebRTC members name:$name, directionId:$directionId, type:$type:[members:${membersText}]")
        }
    }
}
