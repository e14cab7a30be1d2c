/*
 * Declares a gate that holds back a streaming block until it is ready, and that tries to send
 * client-ready.
 */
package com.zennotor.vcc.android.webrtc.connection

interface WebRtcStreamReadinessHandler {
    /**
     * The block parameter is nullable, so callers may pass null.
     */
    fun startStreamingBlockWhenReady(block: (() -> Unit)?)
    fun tryToSendClientReady()
}
