/*
 * Decides whether WebRTC can be used by asking the TURN URL manager to run a test block on each
 * loaded TURN server and report OK, FAILED or DISABLED for it. Each test runs in an IO coroutine
 * inside a critical section on stateSyncObject. It filters the server by disabledProtocols, builds
 * a fresh test connection and creates an offer, with this class as the SdpObserver. The first
 * local ICE candidate seen before a five-second timer fires counts as success, and the first
 * success reports true on a new executor. If the manager's completion finds no success, false is
 * reported and the test connection is torn down.
 */
package com.zennotor.vcc.android.webrtc.turnurls

import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.IWebRtcProvider
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcConnection
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

@Singleton
class LivebankWebRtcCompatibilityTest @Inject constructor(
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val threadFactory: ThreadFactory,
    private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider,
    private val webRtcProvider: IWebRtcProvider
) : WebRtcCompatibilityTest, SdpObserver {

    companion object {
        /**
         * Delay in milliseconds passed to Timer.schedule; a TURN server with no local ICE
         * candidate by then is reported as not responding.
         */
        const val testTimeout: Long = 5000
    }

    /**
     * Servers whose scheme or transport suffix matches an entry here get DISABLED without any
     * connection attempt.
     */
    override var disabledProtocols: Set<WebRtcProtocols> = setOf()

    /**
     * Set by any responding server and never cleared during a run. It decides whether the
     * manager's completion reports false and whether finishWithCompletionHandler calls the
     * completion handler.
     */
    private var isCompatible: Boolean = false
    private var testFinished = false

    /**
     * At most one test connection exists at a time, because each new server test stops and
     * replaces the previous one.
     */
    private var webRtcTestConnection: LivebankWebRtcConnection? = null
    private var threadExecutor = Executors.newCachedThreadPool(threadFactory)

    // To avoid concurrent access to shared members
    private val stateSyncObject = SyncObject("stateSyncObject")

    override fun perform(resultCallback: (success: Boolean) -> Unit, errorHandler: ((error: Error) -> Unit)?, completionHandler: (() -> Unit)?) {
        // Local to this perform call, so resultCallback(true) and completionHandler run at most
        // once per call even if several servers respond.
        var resultOnce = true
        this.isCompatible = false

        if (this.webRtcTurnUrlManager.turnsLoaded() == WebRtcTurnUrlManager.UrlsLoadStatus.LOADED) {
            this.webRtcTurnUrlManager.testTurns(testBlock = { turn, callback ->

                GlobalScope.launch(Dispatchers.IO) {
                    // The section covers the protocol check and connection setup only; the result
                    // lambda runs later from the timer thread or the ICE callback.
                    val syncObj = CriticalSection(stateSyncObject)
                    try {
                        syncObj.lock()
                        if (checkTurnProtocol(turn)) {
                            checkIsTurnResponding(turn, {
                                if (it) {
                                    // Setting this makes the manager's completion block skip its
                                    // false report.
                                    isCompatible = true

                                    Timber.d("Using WebRTC. Turn: " + turn.url + " - " + turn.ip)
                                    callback(WebRtcTurnUrlStatus.OK)

                                    if (resultOnce) {
                                        resultOnce = false

                                        // A fresh pool is created because
                                        // finishWithCompletionHandler shuts down the previous one.
                                        threadExecutor = Executors.newCachedThreadPool(threadFactory)

                                        threadExecutor.execute {
                                            testFinished = true

                                            resultCallback(true)
                                            completionHandler?.invoke()
                                        }
                                    }
                                } else {
                                    callback(WebRtcTurnUrlStatus.FAILED)
                                }
                            }) {
                                callback(WebRtcTurnUrlStatus.FAILED)
                            }
                        } else {
                            callback(WebRtcTurnUrlStatus.DISABLED)
                        }
                    } catch (e: Exception) {
                        Timber.e("Test turns testBlock error:" + e.toString())
                    } finally {
                        syncObj.unlock()
                    }
                }
            }, completionHandler = {

                if (!isCompatible) {
                    Timber.d("Cannot use WebRTC. All connections not available.")
                    resultCallback(false)

                    finishWithCompletionHandler(completionHandler)
                }
            })
        } else {
            // Reached for any status other than LOADED; the status only selects the warning, and
            // the result is false in every case.
            val status = this.webRtcTurnUrlManager.turnsLoaded()
            when (status) {
                WebRtcTurnUrlManager.UrlsLoadStatus.NOT_AVAILABLE -> Timber.w("Cannot use WebRTC. No WebRtcTurnUrls in ClientAppSettingsDTO.")
                WebRtcTurnUrlManager.UrlsLoadStatus.NOT_LOADED -> Timber.w("Cannot use WebRTC. ClientAppSettingsDTO not loaded yet.")
                else -> Timber.w("Cannot use WebRTC. Unknown error.")
            }

            resultCallback(false)
            finishWithCompletionHandler(completionHandler)
        }
    }

    private fun checkIsTurnResponding(turnUrl: TurnUrl, webRtcTestCompletionHandler: (Boolean) -> Unit, webRtcTestErrorHandler: (Error) -> Unit) {
        Timber.d("WebRtc checking connectivity with turn: " + turnUrl.url + " - " + turnUrl.ip)

        // Whichever of the timer or the ICE callback reports first sets this to null, so the other
        // path finds nothing to invoke.
        var handler: ((Boolean) -> Unit)? = webRtcTestCompletionHandler
        var established = false
        var timeouted = false

        var t = Timer()
        t.schedule(object : TimerTask() {
            override fun run() {
                timeouted = true
                //if program reachs that point and established is false, then timeouted
                if (!established && handler != null) {
                    Timber.d("WebRTC test timeouted for turn: " + turnUrl.url + " - " + turnUrl.ip)
                    handler!!.invoke(false)
                    handler = null
                }
            }
        },
            testTimeout)

        // Stops the previous server's connection so the shared SdpObserver callbacks act only on
        // the current one.
        if (webRtcTestConnection != null) {
            webRtcTestConnection!!.stop()
            webRtcTestConnection = null
        }

        // The credential is built from fixed property values and the server under test.
        val turnAuthToken = webRtcTurnAuthenticationProvider.buildCredential(
            propertiesVersion = "c2a",
            expirationDate = "",
            nonce = "iarVBP4VSypdBbF1akNw",
            turnUrl = turnUrl
        )

        webRtcTestConnection = LivebankWebRtcConnection(
            credential = turnAuthToken,
            turnUrl = turnUrl,
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE,
            webRtcProvider = webRtcProvider)

        // The callback clears itself on first call so later candidates do not trigger it again. A
        // candidate only counts if localIces is non-empty.
        webRtcTestConnection?.iceToSendCallback = { candidate ->
            webRtcTestConnection!!.iceToSendCallback = null

            if (webRtcTestConnection!!.localIces.size > 0) {
                established = true

                if (!timeouted && handler != null) {
                    Timber.d("WebRTC connectivity with turn: " + turnUrl.url + " - " + turnUrl.ip + " established successfully")
                    handler!!.invoke(true)
                    handler = null
                }
            }
        }

        webRtcTestConnection?.createPeerConnection(
            null,
            success = {Timber.d("WebRTC webRtcTestConnection createPeerConnection succeed") },
            failed = { Timber.e("WebRTC webRtcTestConnection createPeerConnection failed")}
        )

        // The offer is created with this object as observer; onCreateSuccess then sets it as the
        // local description, which in WebRTC starts ICE gathering through the TURN server.
        var peerConnection = webRtcTestConnection?.peerConnection
        var sdpConstraints = MediaConstraints()
        sdpConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        peerConnection?.createOffer(this, sdpConstraints)
    }

    /**
     * Rewraps the generated SDP explicitly as an OFFER before applying it to the current test
     * connection.
     */
    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        val offerDescription = SessionDescription(
            SessionDescription.Type.OFFER,
            sessionDescription.description)

        webRtcTestConnection!!.peerConnection!!.setLocalDescription(
            this, offerDescription)
    }

    override fun onSetSuccess() {
        Timber.d("WebRTC set offer succeeded")
    }

    override fun onCreateFailure(message: String) {
        Timber.d("WebRTC failed to create offer session description: $message")
    }

    override fun onSetFailure(message: String) {
        Timber.d("WebRTC failed to set offer: $message")
    }

    override fun isWebRtcAvailable(): Boolean {
        return isCompatible
    }

    /**
     * Example: with UDP disabled, "turn:h:3478?transport=udp" gives false. "turn:h:3478" with no
     * suffix gives true. "turns:h:5349" gives false only if TLS is disabled, since "turns:" does
     * not match the "turn:" branch.
     */
    private fun checkTurnProtocol(turn: TurnUrl): Boolean {
        Timber.d("Checking turn protocol:$turn")
        val url = turn.url

        when {
            url.startsWith("turns:") && disabledProtocols.contains(WebRtcProtocols.TLS) -> {
                return false
            }
            url.startsWith("turn:") -> {

                when {
                    url.endsWith("?transport=tcp") && disabledProtocols.contains(WebRtcProtocols.TCP) -> {
                        return false
                    }
                    url.endsWith("?transport=udp") && disabledProtocols.contains(WebRtcProtocols.UDP) -> {
                        return false
                    }
                }
            }
        }

        return true
    }

    override fun testFinished(): Boolean {
        return testFinished
    }

    /**
     * Shared end path for the failure cases. It marks the test finished, stops any test connection
     * and shuts down the executor.
     */
    private fun finishWithCompletionHandler(completionHandler: (() -> Unit)?) {
        testFinished = true
        webRtcTestConnection?.stop()
        webRtcTestConnection = null

        // The handler is invoked only when no server responded; on success the executor task in
        // perform already called it.
        if (completionHandler != null && !isCompatible) {
            completionHandler?.invoke()
        }

        threadExecutor.shutdown()
    }
}
