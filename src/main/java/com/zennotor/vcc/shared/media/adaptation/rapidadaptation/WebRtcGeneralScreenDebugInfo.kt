/*
 * Holds one snapshot of receive and send media statistics for a direction and renders it as
 * fixed-width text rows for a debug screen. The values are stored as passed to the constructor and
 * never changed. messages() builds each row through formatDebugRow, which pads the label, value
 * and unit with StringUtils to widths 15, 10 and 4, with a single space before the unit.
 * toString() wraps that same list.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.zennotor.util.StringUtils

class WebRtcGeneralScreenDebugInfo(
    private val videoReceivedFramesReceivedRate: Long,
    private val audioReceivedBytesRateBitrateKbps: Long,
    private val videoReceivedBytesRateBitrateKbps: Long,
    private val remoteVideoFrameWidth: Long,
    private val remoteVideoFrameHeight: Long,
    private val videoSentFramesRate: Long,
    private val audioSentBytesRateBitrateKbps: Long,
    private val videoSentBytesRateBitrateKbps: Long,
    private val localVideoFrameWidth: Long,
    private val localVideoFrameHeight: Long,
    private val receiverTimerInterval: Long,
    private val senderTimerInterval: Long,
    lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE,
    directionId: String
) : GeneralScreenDebugInfo {

    override val directionId: String = directionId

    override val lastDownlinkChangeType: LastDownlinkChangeType =
        lastDownlinkChangeType

    /**
     * The empty-string defaults let a row omit its unit, or both value and unit; for example, the
     * header row is "directionId:" with lastDownlinkChangeType as its value and no unit.
     */
    private fun formatDebugRow(
        label: Any = "",
        value: Any = "",
        unit: Any = ""
    ): String {
        return padRight(label, 15) + padLeft(value, 10) + ' ' + padRight(unit, 4)
    }

    private fun padLeft(input: Any, n: Int): String {
        return StringUtils.padLeft(input.toString(), n, ' ')
    }

    private fun padRight(input: Any, n: Int): String {
        return StringUtils.padRight(input.toString(), n, ' ')
    }

    /**
     * Rows are built on each call in a fixed order: the direction header, then the receive metrics
     * and the receiver timer, then the send metrics and the sender timer, and finally a connection
     * row whose value comes from connectionType(). Frame sizes are joined as width x height, so
     * 640 and 360 give "640x360".
     */
    override fun messages(): List<String> {
        return listOf(
            formatDebugRow("$directionId:", lastDownlinkChangeType),
            formatDebugRow("vRecFrmRate:", videoReceivedFramesReceivedRate, "fps"),
            formatDebugRow("aRecBtrKbps:", audioReceivedBytesRateBitrateKbps, "kbs"),
            formatDebugRow("vRecBtrKbps:", videoReceivedBytesRateBitrateKbps, "kbs"),
            formatDebugRow("vRecFrmWxH:", "${remoteVideoFrameWidth}x$remoteVideoFrameHeight", "px"),
            formatDebugRow("tRecInt:", receiverTimerInterval, "ms"),
            formatDebugRow("vSntFrmRate:", videoSentFramesRate, "fps"),
            formatDebugRow("aSntBtrKbps:", audioSentBytesRateBitrateKbps, "kbs"),
            formatDebugRow("vSntBtrKbps:", videoSentBytesRateBitrateKbps, "kbs"),
            formatDebugRow("vSntFrmWxH:", "${localVideoFrameWidth}x$localVideoFrameHeight", "px"),
            formatDebugRow("tSntInt:", senderTimerInterval, "ms"),
            formatDebugRow("conn:", connectionType())
        )
    }

    /**
     * Calls messages() each time, so the text is rebuilt rather than cached.
     */
    override fun toString(): String = "WebRtcGeneralScreenDebugInfo [${messages()}]"
}
