/*
 * Rewrites SDP text to cap per-media bandwidth. The public entry point first strips every existing
 * b=AS and b=TIAS line, then inserts a b=AS line after each audio or video a=mid line, so no stale
 * bandwidth line survives next to the new one. setBTias instead uses findLineInArray to put b=TIAS
 * lines after the Opus and VP8 rtpmap lines.
 */
package com.zennotor.vcc.android.webrtc

import timber.log.Timber

class WebRtcBandwidthHandler {

    /*
* Modify session description to include bandwidth restrictions.
*
*    b=<bwtype>:<bandwidth>
*    where
*    <bwtype> = CT or AS
*    <bandwidth> = kbps
*
* CT - conference total bandwidth
* AS - application specific bandwidth
* TIAS - transport independent application specific maximum
*/

    private fun cleanBAsBTiasLines(sdp: String): String {
        // Each match spans the line through its CRLF, so the whole line disappears, but a b=AS or
        // b=TIAS line at the very end without a trailing CRLF is left in place.
        val cleanSdp = sdp.replace("b=AS([^\r\n]+\r\n)".toRegex(RegexOption.IGNORE_CASE), "")
        return cleanSdp.replace("b=TIAS([^\r\n]+\r\n)".toRegex(RegexOption.IGNORE_CASE), "")
    }

    private fun setBAs(sdp: String, bandwidth: Map<String, Int>): String {
        Timber.d("WebRTC adding b=AS: line to sdp")

        var modifier = sdp
        if (bandwidth.containsKey("audio")) {
            // The audio step starts from sdp and the video step from modifier, so both edits
            // survive; for example audio 64 turns "a=mid:audio\r\n" into
            // "a=mid:audio\r\nb=AS:64\r\n" at every occurrence.
            modifier = sdp.replace("a=mid:audio\r\n", "a=mid:audio\r\nb=AS:" + bandwidth["audio"] + "\r\n")
        }
        if (bandwidth.containsKey("video")) {
            modifier = modifier.replace("a=mid:video\r\n", "a=mid:video\r\nb=AS:" + bandwidth["video"] + "\r\n")
        }

        return modifier
    }

    private fun setBTias(sdp: String, bandwidth: Map<String, Long>): String {
        val modifier = sdp.split("\r\n").toMutableList()
        val detectedAudioRtpMapLine = findLineInArray(modifier, "a=rtpmap", "opus/48000")
        val detectedVideoRtpMapLine = findLineInArray(modifier, "a=rtpmap", "VP8/90000")
        Timber.d("WebRTC adding b=TIAS: line to sdp. Audio detected? " + (detectedAudioRtpMapLine > -1) + " Video detected? " + (detectedVideoRtpMapLine > -1))

        if (detectedAudioRtpMapLine > -1 && bandwidth.containsKey("audio")) {
            // Map values are in kbps but TIAS is in bits per second, so 64 becomes 64000.
            val maxAudioBandwidth = bandwidth["audio"]!!.times(1000)
            // The embedded CRLF makes this one list entry hold two SDP lines, which joinToString
            // later writes out as separate lines.
            modifier[detectedAudioRtpMapLine] = modifier[detectedAudioRtpMapLine] + "\r\nb=TIAS:" + maxAudioBandwidth
        }
        if (detectedVideoRtpMapLine > -1 && bandwidth.containsKey("video")) {
            val defaultVideoBandwidth = bandwidth["video"]?.times(1000)
            modifier[detectedVideoRtpMapLine] = modifier[detectedVideoRtpMapLine] + "\r\nb=TIAS:" + defaultVideoBandwidth
        }

        return modifier.joinToString(separator = "\r\n")
    }

    fun setApplicationSpecificBandwidth(sdp: String, bandwidth: Map<String, Int>): String {
        val sdpWithoutBTiasOrBAs = cleanBAsBTiasLines(sdp)
        return setBAs(sdpWithoutBTiasOrBAs, bandwidth)
    }

    /**
     * Returns the index of the first line at or after fromLine that starts with prefix and
     * contains substring, ignoring case, or -1 if there is none or substring is null.
     */
    private fun findLineInArray(lines: List<String>, prefix: String, substring: String?, fromLine: Int = 0): Int {
        val arrayLength= lines.size
        for (i in fromLine until arrayLength) {
            val line = lines[i];
            if (line.startsWith(prefix)) {
                if (substring != null && line.contains(substring, true)) {
                    return i
                }
            }
        }
        return -1
    }

}
