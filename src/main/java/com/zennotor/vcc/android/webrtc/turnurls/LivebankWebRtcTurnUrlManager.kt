/*
 * Keeps the TURN server URLs from the remote client settings, drops those whose protocol the
 * device helper reports as broken, and tracks which one is in use. testTurns runs a
 * caller-supplied test on each URL in turn, stores each status and selects the first URL that
 * passes. switchToNextTurnUrl later moves round the list to the next URL whose status is OK. The
 * transport queries (secured, UDP, protocol name, media engine) all come from the selected URL's
 * scheme and its ?transport=tcp suffix. The list stays null until the configuration provider runs
 * the registered callback, so before then the tests complete at once and no switch is possible.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager.UrlsLoadStatus
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankWebRtcTurnUrlManager @Inject constructor(
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider)
    : WebRtcTurnUrlManager {

    /**
     * Null until remote settings supply URLs; keeps the configuration order, minus the URLs
     * dropped as broken.
     */
    private var turnUrls: MutableList<TurnUrlContainer>? = null
    /**
     * Index of the selected URL in turnUrls, or -1 while none is selected; set by testTurns on the
     * first OK result and moved by switchToNextTurnUrl.
     */
    private var currentIndex = -1

    init {
        // The list is filled only when the provider runs this callback, so it may still be null
        // when other methods are first called.
        clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable {
            remoteSettingsAvailable()
        }
    }

    override fun isSecuredTransport(): Boolean {
        return if (currentTurnUrl() != null) currentTurnUrl()!!.url!!.startsWith("turns:") else false
    }

    override fun currentTurnUrl(): TurnUrl? {
        if (turnUrls != null && currentIndex > -1) {
            return turnUrls!![currentIndex].turnUrl
        }
        return null
    }

    override fun isUdpAvailable(): Boolean {
        return if (currentTurnUrl() != null) currentTurnUrl()!!.url!!.endsWith("?transport=tcp").not() else false
    }

    override fun protocolName(): String {
        return if (currentTurnUrl() != null) {
            // Any URL not ending in ?transport=tcp counts as UDP; among the TCP ones, the turns:
            // scheme means TLS. For example, turns:host:443?transport=tcp gives TLS and
            // turn:host:3478 gives UDP.
            if (currentTurnUrl()!!.url.endsWith("?transport=tcp").not())
                "UDP"
            else if (currentTurnUrl()!!.url.startsWith("turns:"))
                "TLS"
            else
                "TCP"
        } else
            ""
    }

    override fun clientMediaEngine(): ClientMediaEngine {
        return if (currentTurnUrl() != null) {
            if (currentTurnUrl()!!.url.endsWith("?transport=tcp").not())
                ClientMediaEngine.WebRtcUdp
            else if (currentTurnUrl()!!.url.startsWith("turns:"))
                ClientMediaEngine.WebRtcTls
            else
                ClientMediaEngine.WebRtcTcp
        } else
            ClientMediaEngine.None
    }

    override fun switchToNextTurnUrl(nextTurnUrlCallback: (TurnUrl?) -> Unit) {
        val nextTurnUrlIndex = findNextCheckedTurnUrlIndex()
        if (nextTurnUrlIndex > -1) {
            currentIndex = nextTurnUrlIndex
            val turnUrl = currentTurnUrl()
            Timber.d("WebRTC switching to next TurnUrl: ${turnUrl?.url} (${turnUrl?.ip}).")
            // The new engine is recorded in the network diagnostics before the caller is told of
            // the switch.
            DeviceInfoHelper.getNetworkDiagnosticResults().clientMediaEngine = clientMediaEngine()
            nextTurnUrlCallback(turnUrl)
        } else {
            Timber.d("WebRTC cannot switch to next TurnUrl.")
            nextTurnUrlCallback(null)
        }
    }

    /**
     * Walks forward from the current index, wrapping to 0, and returns the first index whose
     * status is OK. It returns -1 if nothing is selected or if the walk comes back to the start.
     * For example, with statuses [OK, FAILED, FAILED] and current index 1, it tries 2 and then 0,
     * and returns 0. The current index is itself checked last and is returned if it is still OK.
     */
    private fun findNextCheckedTurnUrlIndex(): Int {
        val max = currentIndex
        var nextIndex = currentIndex
        do {
            nextIndex = incrementIndex(nextIndex)
            if (nextIndex == -1) {
                return -1
            } else if (turnUrls!![nextIndex].status == WebRtcTurnUrlStatus.OK) {
                return nextIndex
            } else if (nextIndex == max) {
                //gone a full circle
                return -1
            }
        } while (true)
    }

    private fun incrementIndex(index: Int): Int {
        var nextIndex = index
        // An index of -1 stays -1, so with nothing selected no search takes place.
        if (nextIndex == -1) {
            nextIndex = -1
        } else if (++nextIndex >= turnUrls!!.size) {
            if (CONTINUOUS_INCREMENT) {
                nextIndex = 0
            } else {
                nextIndex = -1
            }
        }
        return nextIndex
    }

    override fun testTurns(
        testBlock: (TurnUrl, (WebRtcTurnUrlStatus) -> Unit) -> Unit,
        completionHandler: () -> Unit
    ) {

        try {
            var index = 0
            // lets the callback hand itself on to the test of the next TurnUrl
            var unretainedCallback: (WebRtcTurnUrlStatus) -> Unit = {}
            // Each result is stored on the URL at index, and the first OK one becomes current if
            // none is selected yet. Then the next URL is tested, or, after the last one,
            // completionHandler runs.
            val callback: (WebRtcTurnUrlStatus) -> Unit = { status ->
                turnUrls!![index].status = status
                val turnUrl = turnUrls!![index].turnUrl
                Timber.d("WebRTC setting status: $status, for TurnUrl: ${turnUrl.url} (${turnUrl.ip}).")
                if (currentIndex == -1 && status == WebRtcTurnUrlStatus.OK) {
                    currentIndex = index
                    Timber.d("WebRTC selecting first TurnUrl: ${turnUrl.url} (${turnUrl.ip}).")
                }
                ++index
                if (index < turnUrls!!.size) {
                    testBlock(turnUrls!![index].turnUrl, unretainedCallback)
                } else {
                    completionHandler()
                }
            }
            unretainedCallback = callback

            if (turnUrls != null && turnUrls!!.size > 0) {
                testBlock(turnUrls!![index].turnUrl, callback)
            } else {
                completionHandler()
            }
        } catch (ex: Exception) {
            // Exceptions raised while the tests run synchronously are logged and not rethrown.
            Timber.w("testTurns turnUrls:" + turnUrls + " exception " + ex)
        }
    }

    override fun turnsLoaded(): UrlsLoadStatus {
        if (turnUrls == null) {
            return UrlsLoadStatus.NOT_LOADED
        } else if (turnUrls!!.size == 0) {
            return UrlsLoadStatus.NOT_AVAILABLE
        } else {
            return UrlsLoadStatus.LOADED
        }
    }

    private fun remoteSettingsAvailable() {
        // When the setting is null, the list stays as it was, so turnsLoaded keeps reporting its
        // earlier state; a list in which every URL is broken becomes empty and reports
        // NOT_AVAILABLE.
        if (clientApplicationConfigurationProvider.webRtcTurnUrls != null) {
            Timber.d("WebRTC received ${clientApplicationConfigurationProvider.webRtcTurnUrls.size} TurnUrls from ClientAppSettings.")
            turnUrls = ArrayList()
            clientApplicationConfigurationProvider.webRtcTurnUrls.forEach { turnUrl ->
                if (isWebrtcProtocolBroken(turnUrl).not()) {
                    turnUrls?.add(TurnUrlContainer(turnUrl))
                }
            }
        }
    }

    private fun isWebrtcProtocolBroken(turnUrl: TurnUrl): Boolean {
        // Matched on the upper-cased whole URL, so a turns:...?transport=tcp URL is dropped when
        // TCP is reported broken.
        val url = turnUrl.url.uppercase()
        return when {
            url.contains("UDP") && DeviceInfoHelper.getBrokenWebrtcUdp() -> true
            url.contains("TLS") && DeviceInfoHelper.getBrokenWebrtcTls() -> true
            url.contains("TCP") && DeviceInfoHelper.getBrokenWebrtcTcp() -> true
            else -> false
        }
    }

    private data class TurnUrlContainer(
        val turnUrl: TurnUrl) {
        /**
         * Starts as NOT_TESTED; only entries later set to OK can be switched to.
         */
        var status: WebRtcTurnUrlStatus = WebRtcTurnUrlStatus.NOT_TESTED
    }

    companion object {
        /**
         * When true, the search for the next URL wraps from the end of the list to index 0 instead
         * of stopping.
         */
        const val CONTINUOUS_INCREMENT = true
    }
}
