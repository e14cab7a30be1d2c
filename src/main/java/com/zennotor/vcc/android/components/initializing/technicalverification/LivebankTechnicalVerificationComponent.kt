/*
 * Runs a network diagnostic, checks its results against configured rules and publishes them to
 * listeners. Subscribing to startTechnicalVerification starts the network test. Its callback turns
 * the results into a list of technical problems, picks a client media engine and writes it into
 * the same results object, stores them, and then calls the single results-ready callback before
 * the attached listeners. The running and finished flags and the stored result are shared state
 * that the getters expose between runs.
 */
package com.zennotor.vcc.android.components.initializing.technicalverification

import android.net.ConnectivityManager
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo
import com.zennotor.vcc.android.components.initializing.callbacks.TechnicalVerificationListener
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.NetworkConnectionTester
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import com.zennotor.vcc.shared.interaction.TechnicalProblem
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton scope means the flags, listeners and stored result are shared by every injection
 * point.
 */
@Singleton
class LivebankTechnicalVerificationComponent @Inject constructor(@Named("model_id") private val deviceModelId: String,
                                                                 private val connectionInfo: ConnectionInfo,
                                                                 private val webRtcController: WebRtcController,
                                                                 private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
                                                                 interactionConfig: InteractionConfig) : TechnicalVerificationComponent {

    /**
     * Null until the first test callback finishes; each later run overwrites it.
     */
    override var networkDiagnosticResult: NetworkDiagnosticResults? = null
    private set

    /**
     * Duplicates are allowed: a listener attached twice is called twice, and one detach removes
     * one occurrence.
     */
    private var technicalVerificationListeners: MutableList<TechnicalVerificationListener> = ArrayList()
    /**
     * Only one results-ready callback is kept; attaching another replaces it.
     */
    private var technicalVerificationFinishedListener: ((NetworkDiagnosticResults) -> Unit)? = null
    private var technicalVerificationRunning = false
    private var technicalVerificationFinished = false

    private val connectionTester: NetworkConnectionTester by lazy {
        NetworkConnectionTester(applicationConfigurationProvider, interactionConfig)
    }
    /**
     * Read from configuration once on first use; when false, the streaming-quality check never
     * reports a problem.
     */
    private val lowQualityServerConnectionDetected: Boolean by lazy { applicationConfigurationProvider.isLowQualityConnectionInformationEnabled() }
    /**
     * Thresholds are read once on first use and cached for the component's lifetime.
     */
    private val networkSpeedThresholdAudio by lazy { applicationConfigurationProvider.getNetworkSpeedRequiredAudioOnlyKbps() }
    private val networkSpeedThresholdVideo by lazy { applicationConfigurationProvider.getNetworkSpeedRequiredAudioVideoKbps() }
    /**
     * Captured at construction, so every run checks against this interaction type.
     */
    private val nextInteractionType: InteractionType = interactionConfig.getInteractionType()

    override fun attachNetworkResultsReadyListener(listener: ((NetworkDiagnosticResults) -> Unit)) {
        Timber.d("attachNetworkResultsReadyListener, listener: $listener")
        technicalVerificationFinishedListener = listener
    }

    override fun attachTechnicalVerificationListener(listener: TechnicalVerificationListener) {
        Timber.d("attachTechnicalVerificationListener, listener: $listener")
        technicalVerificationListeners.add(listener)
    }

    override fun detachTechnicalVerificationListener(listener: TechnicalVerificationListener) {
        Timber.d("detachTechnicalVerificationListener, listener: $listener")
        technicalVerificationListeners.remove(listener)
    }

    override val isTechnicalVerificationRunning: Boolean
        get() =  technicalVerificationRunning

    override val isTechnicalVerificationFinished: Boolean
        get() {
            Timber.d("isTechnicalVerificationFinished")
            return technicalVerificationFinished
        }

    override fun startTechnicalVerification(): Single<TechnicalVerificationResults> {
        Timber.d("startTechnicalVerification")
        // Single.create runs this block once per subscriber, so each subscription starts a new
        // network test.
        return Single.create { emitter ->
            if (emitter.isDisposed) {
                // A subscriber that has already disposed starts no test and leaves the running
                // flag untouched.
                return@create
            }
            technicalVerificationRunning = true
            connectionTester.performNetworkTest { networkDiagnosticResults ->
                Timber.d("connectionTester.performNetworkTest.callback, networkDiagnosticResults: $networkDiagnosticResults")
                val technicalProblems = startTechnicalVerificationTests(networkDiagnosticResults)
                // Notifying before onSuccess means listeners and the stored result are updated
                // even if the subscriber disposed during the test, in which case RxJava drops the
                // onSuccess.
                notifyTechnicalVerificationFinished(networkDiagnosticResults, technicalProblems)
                emitter.onSuccess(TechnicalVerificationResults(networkDiagnosticResults, technicalProblems))
            }
        }
    }

    /**
     * Compares the measured value with the threshold for the interaction type. The caller never
     * passes the chat threshold, so it stays 0 and any non-negative value passes for Chat; for
     * example, Video with a threshold of 500 and a result of 400 gives false.
     */
    private fun assertNetworkSpeedTestPassed(
            networkResultKbps: Int,
            networkSpeedThresholdChat: Int = 0,
            networkSpeedThresholdAudioValue: Int,
            networkSpeedThresholdVideoValue: Int,
            interactionType: InteractionType) = when (interactionType) {
        InteractionType.Chat -> networkResultKbps >= networkSpeedThresholdChat
        InteractionType.Audio -> networkResultKbps >= networkSpeedThresholdAudioValue
        InteractionType.Video -> networkResultKbps >= networkSpeedThresholdVideoValue
    }
            .apply {
                Timber.d("assertNetworkSpeedTestPassed, result: $this, interactionType: $interactionType, networkResultKbps: $networkResultKbps, networkSpeedThresholdAudio: $networkSpeedThresholdAudioValue, networkSpeedThresholdVideo: $networkSpeedThresholdVideoValue")
            }

    /**
     * Returns the mobile-connection flag itself, since apply only logs it; true here means a
     * mobile connection and leads to MOBILE_DATA_CONNECTION.
     */
    private fun assertNonCellularConnection() =
            connectionInfo.isConnectedMobile.apply {
                Timber.d("assertNonCellularConnection, result: $this, connectionInfo: ${connectionInfo.getConnectionInfo()}, TYPE_MOBILE: ${ConnectivityManager.TYPE_MOBILE}") }

    /**
     * Fails only when the low-quality flag is on, the interaction is not Chat and raw TCP is
     * unavailable. For example, Audio with the flag on and no raw TCP gives true before not(), so
     * the check fails, while Chat always passes. The log shows the value before not().
     */
    private fun assertStreamingQualityTestPassed(lowQualityServerConnectionDetected: Boolean,
                                                 rawTCPConnectionAvailable: Boolean,
                                                 interactionType: InteractionType) =
            (lowQualityServerConnectionDetected && interactionType != InteractionType.Chat && !rawTCPConnectionAvailable)
                    .apply {
                        Timber.d("assertStreamingQualityTestPassed, result: $this, lowQualityServerConnectionDetected: $lowQualityServerConnectionDetected," +
                                "rawTCPConnectionAvailable: $rawTCPConnectionAvailable, interactionType: $interactionType")
                    }
                    .not()

    private fun notifyNetworkResultsReady(networkDiagnosticResults: NetworkDiagnosticResults) {
        Timber.d("notifyNetworkResultsReady, networkDiagnosticResults: $networkDiagnosticResults")
        networkDiagnosticResult = networkDiagnosticResults
        // The engine is written into the results before any callback sees them, so callbacks can
        // read clientMediaEngine.
        setClientMediaEngine(networkDiagnosticResults)
        Timber.d("setClientMediaEngine:${networkDiagnosticResult}")
        DeviceInfoHelper.setNetworkDiagnosticResults(networkDiagnosticResults)
        // Runs while the running flag is still true and finished is still false; both flip only
        // after this returns.
        technicalVerificationFinishedListener?.invoke(networkDiagnosticResults)
    }

    private fun notifyTechnicalVerificationFinished(networkDiagnosticResults: NetworkDiagnosticResults, technicalProblems: List<TechnicalProblem>) {
        Timber.d("notifyTechnicalVerificationFinished, technicalProblems: $technicalProblems")
        notifyNetworkResultsReady(networkDiagnosticResults)
        // The flags flip before the listener loop, so listeners that query the component see it as
        // finished and not running.
        technicalVerificationFinished = true
        technicalVerificationRunning = false
        technicalVerificationListeners.forEach {
            it.onTechnicalVerificationFinished( technicalProblems, networkDiagnosticResults)
        }
    }

    /**
     * Picks the engine in priority order: with WebRTC, WebRtcTls if transport is secured, else
     * WebRtcUdp if UDP works, else WebRtcTcp. Without WebRTC it picks Vp8Wss when a websocket
     * connection is available, else Vp8Http. It mutates the passed results in place.
     */
    private fun setClientMediaEngine(networkDiagnosticResults: NetworkDiagnosticResults) =
        networkDiagnosticResults.run {
            clientMediaEngine = when {
                webRtcController.isWebRtcAvailable() ->
                    when {
                        webRtcController.isSecuredTransport() -> ClientMediaEngine.WebRtcTls
                        webRtcController.isUdpAvailable() -> ClientMediaEngine.WebRtcUdp
                        else -> ClientMediaEngine.WebRtcTcp
                    }
                websocketConnectionAvailable -> ClientMediaEngine.Vp8Wss
                else -> ClientMediaEngine.Vp8Http
            }
            Timber.d("setClientMediaEngine result=$clientMediaEngine")
        }

    /**
     * Each check adds at most one problem, so the list holds zero to three entries in the order
     * mobile, TCP, speed. An empty list means every check passed.
     */
    private fun startTechnicalVerificationTests(networkDiagnosticResults: NetworkDiagnosticResults): List<TechnicalProblem> {
        val technicalProblems = mutableListOf<TechnicalProblem>()
        Timber.d("startTechnicalVerificationTests, networkDiagnosticResults: $networkDiagnosticResults")

        if (assertNonCellularConnection()) {
            technicalProblems.add(TechnicalProblem.MOBILE_DATA_CONNECTION)
        }

        if (!assertStreamingQualityTestPassed(lowQualityServerConnectionDetected, networkDiagnosticResults.isRawTCPConnectionAvailable, nextInteractionType)) {
            technicalProblems.add(TechnicalProblem.NO_TCP_CONNECTION)
        }

        // When the configuration says to omit the setup diagnostic, SLOW_NETWORK is never
        // reported.
        if (!applicationConfigurationProvider.omitTechnicalSetupDiag()) {
            if (!assertNetworkSpeedTestPassed(
                            networkResultKbps = networkDiagnosticResults.getKiloBytesPerSec(),
                            networkSpeedThresholdAudioValue = networkSpeedThresholdAudio,
                            networkSpeedThresholdVideoValue = networkSpeedThresholdVideo,
                            interactionType = nextInteractionType)) {
                technicalProblems.add(TechnicalProblem.SLOW_NETWORK)
            }
        }
        Timber.d("startTechnicalVerificationTests, result: $technicalProblems, networkDiagnosticResults: $networkDiagnosticResults")
        return technicalProblems
    }
}
