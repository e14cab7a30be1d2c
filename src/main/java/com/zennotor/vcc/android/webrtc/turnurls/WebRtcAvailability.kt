/*
 * Reasons why WebRTC can be unavailable: turned off manually or remotely.
 */
package com.zennotor.vcc.android.webrtc.turnurls

enum class WebRtcAvailability {
    DISABLED_MANUALLY, DISABLED_REMOTELY;
}
