/*
 * The three WebRTC transport protocols that can be told apart: UDP, TCP and TLS.
 */
package com.zennotor.vcc.android.webrtc.turnurls

enum class WebRtcProtocols {
    UDP, TCP, TLS;
}
