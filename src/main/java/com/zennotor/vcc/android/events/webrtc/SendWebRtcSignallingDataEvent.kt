/*
 * Event carrying a WebRtcSignallingDto, the signalling data to send, unchanged.
 */
package com.zennotor.vcc.android.events.webrtc

import com.zennotor.vcc.android.rest.WebRtcSignallingDto

data class SendWebRtcSignallingDataEvent(val webRtcSignallingDto: WebRtcSignallingDto)
