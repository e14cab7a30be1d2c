/*
 * Connection observer with a start, stop and dispose lifecycle, TURN-change and reconnection
 * callbacks, and a delegate that supplies stats and the media kinds expected.
 */
package com.zennotor.vcc.android.webrtc.connection

interface WebRtcConnectionObserver {
    var changeTurnCallback: (() -> Unit)?
    var reconnectionCallback: (() -> Unit)?

    fun start()
    fun stop()
    fun dispose()

    interface ReceiverDelegate {
        fun webRtcConnectionStats(): WebRtcConnectionStats
        fun shouldReceiveAudio(): Boolean
        fun shouldReceiveVideo(): Boolean
        fun shouldReceiveScreen(): Boolean
    }
}
