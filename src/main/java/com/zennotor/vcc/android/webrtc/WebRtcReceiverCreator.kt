package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver

/** Makes the receiver for a signalled offer of a direction. */
interface WebRtcReceiverCreator {
    fun createReceiver(webRtcSignallingDto: WebRtcSignallingDto, directionId: String): WebRtcReceiver
}
