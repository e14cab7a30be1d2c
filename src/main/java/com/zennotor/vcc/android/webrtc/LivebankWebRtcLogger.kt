/*
 * Routes WebRTC log messages into Timber, mapping severity to an Android log level, capping it at
 * WARN, and prefixing each message with its bracketed tag.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.shared.logging.mapToAndroidLogLevel
import org.webrtc.Loggable
import org.webrtc.Logging
import timber.log.Timber

class LivebankWebRtcLogger : Loggable {
    override fun onLogMessage(message: String, severity: Logging.Severity, tag: String) {
        val androidLogLevel = severity.mapToAndroidLogLevel()
        // Levels above WARN are logged as WARN
        val capedLogLevel = if (androidLogLevel > 5) 5 else androidLogLevel
        Timber.log(capedLogLevel, "[$tag] $message")
    }
}
