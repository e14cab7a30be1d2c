/*
 * Contract for a WebRTC usability check run through perform's callbacks, with a settable set of
 * disabled protocols.
 */
package com.zennotor.vcc.android.webrtc.turnurls

interface WebRtcCompatibilityTest {

    fun isWebRtcAvailable(): Boolean
    fun testFinished(): Boolean
    fun perform(
        resultCallback: (Boolean) -> Unit,
        errorHandler: ((Error) -> Unit)?,
        completionHandler: (() -> Unit)?
    )

    var disabledProtocols: Set<WebRtcProtocols>
    
}
