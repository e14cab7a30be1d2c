/*
 * Result of testing a TURN URL; only OK makes a URL eligible for selection.
 */
package com.zennotor.vcc.android.webrtc.turnurls

enum class WebRtcTurnUrlStatus {
    NOT_TESTED, OK, FAILED, DISABLED;
}
