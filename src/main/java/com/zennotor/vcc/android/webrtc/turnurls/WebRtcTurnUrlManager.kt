/*
 * Contract for testing and switching TURN URLs, reporting the transport of the selected URL, and
 * telling whether the URL list has loaded.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.TurnUrl

interface WebRtcTurnUrlManager {

    fun isSecuredTransport(): Boolean
    fun currentTurnUrl(): TurnUrl?
    fun isUdpAvailable(): Boolean
    fun protocolName(): String
    fun clientMediaEngine(): ClientMediaEngine
    fun switchToNextTurnUrl(nextTurnUrlCallback: (TurnUrl?) -> Unit)
    fun testTurns(testBlock: (TurnUrl, (WebRtcTurnUrlStatus) -> Unit) -> Unit, completionHandler: () -> Unit)

    fun turnsLoaded(): UrlsLoadStatus

    /**
     * In the implementation, NOT_LOADED means no list yet, NOT_AVAILABLE means an empty list, and
     * LOADED means at least one URL.
     */
    enum class UrlsLoadStatus {
        NOT_LOADED, NOT_AVAILABLE, LOADED
    }
}
