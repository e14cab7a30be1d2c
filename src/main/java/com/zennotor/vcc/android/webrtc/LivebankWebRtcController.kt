/*
 * Ties WebRTC setup, a compatibility test, local audio and video control and teardown into one
 * injected singleton. initialize builds the EGL context and starts the provider, signalling,
 * presenter and initializer, then caches the media services controller and metrics from the
 * provider. performTest runs the compatibility test only when no availability flag blocks WebRTC.
 * On success it subscribes to interaction events that ask the readiness handler to send
 * client-ready, and it creates the local audio track. close shuts WebRTC down, pushes the cached
 * metrics and, when WebRTC is available, tears down media held in the shared webRtcObject that the
 * start, stop and mute methods also use.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.util.Action2
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingSettings
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.webrtc.connection.WebRtcReceiver
import com.zennotor.vcc.android.webrtc.connection.WebRtcSender
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcAvailability
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcCompatibilityTest
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.InteractionObject
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.webrtc.MediaStream
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import timber.log.Timber

@Singleton
class LivebankWebRtcController @Inject constructor(
    private val sendWebRtcSignallingDataEventStream: Observable<SendWebRtcSignallingDataEvent>,
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
    private val interactionTypeChangedEventStream: Observable<InteractionTypeChangedEvent>,
    private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    private val webRtcCompatibilityTest: WebRtcCompatibilityTest,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionConfig: InteractionConfig,
    private val rapidAdaptationStatistics: IRapidAdaptationStatistics,
    private val webRtcProvider: IWebRtcProvider,
    private val webrtcInitializer: WebRtcInitializer,
    private val webRtcSignalling: WebRtcSignalling,
    private val webRtcObject: WebRtcObject,
    private val webRtcPresenter: WebRtcPresenter,
    private val sessionObject: ISessionObject,
    private val interactionObject: InteractionObject
) : WebRtcController {

    private var didPerformWebRtcTest = false
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var vccMediaServicesController: VccMediaServicesController? = null
    /**
     * Set from the provider in initialize; close pushes it to the statistics only if it is
     * non-null.
     */
    private var webRtcReceiverMetrics: WebRtcReceiverMetrics? = null
    /**
     * Set from the provider in initialize; close pushes it to the statistics only if it is
     * non-null.
     */
    private var webRtcSenderMetrics: WebRtcSenderMetrics? = null

    /**
     * Holds the two event subscriptions from subscribeToEvents. disposeAll uses clear, not
     * dispose, so the container can take new subscriptions after a later successful test.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Subscriptions are cleared first so no readiness event fires mid-teardown. Running audio and
     * video are stopped before their capturer and surface go. Any exception ends the remaining
     * steps and is only logged.
     */
    private fun disposeAll() {
        try {
            subscriptions.clear()

            // Decided by the state set through setClientAudioState and setClientVideoState, not by
            // querying the media itself.
            if (webRtcObject.localAudioState == ServicesState.RUNNING) {
                stopLocalAudio()
            }

            if (webRtcObject.localVideoState == ServicesState.RUNNING) {
                stopLocalVideo()
            }

            webRtcObject.localVideoCapturer?.dispose()

            // The surface reference is nulled after release so a second teardown finds nothing to
            // release.
            webRtcObject.localVideo?.localSurface?.release()
            webRtcObject.localVideo?.localSurface = null

            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null

            // Inside with, disposeAll is looked up on webRtcPresenter first, because it is the
            // innermost implicit receiver.
            with(webRtcPresenter) { disposeAll() }

            // Tracks are detached from the local stream before the senders dispose their tracks by
            // name below.
            disposeMediaStream()

            // Both host and guest senders drop their "video" and "audio" tracks before the senders
            // themselves are disposed further down.
            webRtcObject.localWebRtcSenderHost?.disposeTrack("video")
            webRtcObject.localWebRtcSenderHost?.disposeTrack("audio")
            webRtcObject.localWebRtcSenderGuest?.disposeTrack("video")
            webRtcObject.localWebRtcSenderGuest?.disposeTrack("audio")

            // Receivers and then senders are disposed, and each reference is nulled, so later
            // mute, unmute or teardown calls skip them through safe calls.
            webRtcObject.localWebRtcReceiverHost?.let { hostReceiver ->
                hostReceiver.dispose()
                webRtcObject.localWebRtcReceiverHost = null
            }

            webRtcObject.localWebRtcReceiverGuest?.let { guestReceiver ->
                guestReceiver.dispose()
                webRtcObject.localWebRtcReceiverGuest = null
            }

            webRtcObject.localWebRtcSenderHost?.let { hostSender ->
                hostSender.dispose()
                webRtcObject.localWebRtcSenderHost = null
            }

            webRtcObject.localWebRtcSenderGuest?.let { guestSender ->
                guestSender.dispose()
                webRtcObject.localWebRtcSenderGuest = null
            }

        } catch (e: Exception) {
            // Only logs. Any step after the failing one is not run.
            Timber.e(
                e,
                "Error on webrtc disposing during interaction closing $e"
            )
        }
    }

    /**
     * Does nothing when there is no local stream. Each local track is removed only if the stream
     * holds it, and then only the host sender disposes the stream's tracks.
     */
    private fun disposeMediaStream() {
        webRtcObject.localMediaStream?.let { mediaStream ->
            if (mediaStream.videoTracks.contains(webRtcObject.localVideoTrack)) {
                mediaStream.removeTrack(webRtcObject.localVideoTrack)
            }
            if (mediaStream.audioTracks.contains(webRtcObject.localAudioTrack)) {
                mediaStream.removeTrack(webRtcObject.localAudioTrack)
            }
            with(webRtcObject.localWebRtcSenderHost) {
                this?.disposeStreamTracks(mediaStream)
            }
        }
    }

    /**
     * Statistics go out only with a non-empty session id and an interaction not ended by session
     * expiration or client inactivity. For example, id "s1" with status
     * Disconnected_ClientInactivity gives false.
     */
    private fun isSendingStatsAvailable(): Boolean {
        return (!sessionObject.getSessionId().isNullOrEmpty() &&
                interactionObject.getInteractionStatusCode() != InteractionStatusCode.Disconnected_SessionExpiration &&
                interactionObject.getInteractionStatusCode() != InteractionStatusCode.Disconnected_ClientInactivity
                )
    }

    /**
     * Each call adds two new subscriptions. Both deliver events on the io scheduler, so
     * tryToSendClientReady runs off the emitting thread.
     */
    private fun subscribeToEvents() {
        subscriptions.add(
            interactionInitializedEventStream
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWithDefaults { event ->
                    if (event.interactionInitializedDTO.connectionType != InteractionType.Chat
                        && !event.interactionInitializedDTO.holdFinished
                    ) {
                        webRtcStreamReadinessHandler.tryToSendClientReady()
                    }
                }
        )

        subscriptions.add(
            interactionTypeChangedEventStream
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWithDefaults { event ->
                    if (event.changeInteractionTypeEvent.newInteractionType != InteractionType.Chat) {
                        webRtcStreamReadinessHandler.tryToSendClientReady()
                    }
                }
        )
    }

    override fun close(): Single<Boolean> {
        // Captured before any teardown runs and used later to decide whether statistics are sent.
        val isSession = isSendingStatsAvailable()
        Timber.d("WebRtc close: isSession: $isSession")
        webrtcInitializer.closeWebRtc()
        webRtcSenderMetrics?.let(rapidAdaptationStatistics::pushWebrtcSenderMetrics)
        webRtcReceiverMetrics?.let(rapidAdaptationStatistics::pushWebrtcReceiverMetrics)
        // When WebRTC is disabled or failed the test, the media teardown is skipped entirely.
        if (isWebRtcAvailable()) {
            disposeAll()
        }

        // Both branches resolve to true. They differ only in whether statistics sending is
        // started.
        return if (isSession) {
            // Statistics are sent in the background; the result is ignored
            rapidAdaptationStatistics.sendStatistics()
                .subscribeWithDefaults {
                }
            Single.just(true)
        } else {
            Single.just(true)
        }
    }

    override fun didPerformWebRtcTest(): Boolean {
        return didPerformWebRtcTest
    }

    /**
     * An empty set means WebRTC is enabled. The set can hold both reasons at once.
     */
    override fun getWebRtcAvailability(): Set<WebRtcAvailability> {
        val availabilities = mutableSetOf<WebRtcAvailability>()

        // Only an explicit false marks WebRTC disabled remotely.
        if (clientApplicationConfigurationProvider.tryToUseWebRtc == false) {
            availabilities.add(WebRtcAvailability.DISABLED_REMOTELY)
        }

        if (interactionConfig.webRtcDisabledManually) {
            availabilities.add(WebRtcAvailability.DISABLED_MANUALLY)
        }

        return availabilities
    }

    /**
     * Order matters: the EGL context comes first, and the controller and metrics are read only
     * after webRtcProvider.initialize. An exception skips the rest, leaving those fields null, and
     * is only logged.
     */
    override fun initialize() {
        try {
            Timber.d(" WebRtc initialize")
            webRtcObject.createEgl()
            webRtcProvider.initialize()
            webRtcSignalling.initialize()
            webRtcPresenter.initialize()
            vccMediaServicesController = webRtcProvider.vccMediaServicesController
            webRtcReceiverMetrics = webRtcProvider.webRtcReceiverMetrics
            webRtcSenderMetrics = webRtcProvider.webRtcSenderMetrics
            webrtcInitializer.initialize()

        } catch (e: Exception) {
            Timber.e("Error on Webrtc controller initializing $e")
        }
    }

    override fun isSecuredTransport(): Boolean {
        return webRtcTurnUrlManager.isSecuredTransport()
    }

    override fun isUdpAvailable(): Boolean {
        return webRtcTurnUrlManager.isUdpAvailable()
    }

    /**
     * Needs both no disabling flag and a positive compatibility-test result.
     */
    override fun isWebRtcAvailable(): Boolean {
        return isWebRtcEnabled() && webRtcCompatibilityTest.isWebRtcAvailable()
    }

    override fun isWebRtcEnabled(): Boolean {
        return getWebRtcAvailability().isEmpty()
    }

    override fun messageForWebRtcDisabled(): String? {
        val availabilities = getWebRtcAvailability()

        if (availabilities.isEmpty()) {
            return null
        }

        // The manual flag is checked first, so with both flags set the message is "WebRTC disabled
        // locally."
        return when {
            availabilities.contains(WebRtcAvailability.DISABLED_MANUALLY) ->
                "WebRTC disabled locally."
            availabilities.contains(WebRtcAvailability.DISABLED_REMOTELY) ->
                "WebRTC disabled remotely."
            else -> null
        }
    }

    /**
     * Mutes whichever of the host and guest receivers exist. Missing ones are skipped.
     */
    override fun muteRemoteAudio() {
        webRtcObject.localWebRtcReceiverHost?.muteAudio()
        webRtcObject.localWebRtcReceiverGuest?.muteAudio()
    }

    /**
     * Screen sharing is switched off at the start and switched back on only after a successful
     * test. When WebRTC is disabled, errorHandler gets an Error carrying messageForWebRtcDisabled,
     * and then completionHandler runs.
     */
    override fun performTest(
        callback: (Boolean) -> Unit,
        errorHandler: ((Error) -> Unit)?,
        completionHandler: (() -> Unit)?
    ) {
        Timber.d("WebRtcCompatibilityTest perform")
        ScreenSharingSettings.enableScreenSharing = false
        if (isWebRtcEnabled()) {
            webrtcInitializer.startWebRtc()
            // Any protocols disabled by an earlier run are cleared before testing again.
            webRtcCompatibilityTest.disabledProtocols = emptySet()
            webRtcCompatibilityTest.perform({ isOk ->
                didPerformWebRtcTest = true
                if (isOk) {
                    // Only a passing test hooks up the readiness events and creates the local
                    // audio track.
                    subscribeToEvents()
                    Timber.d("WebRtc createLocalAudioTrack")
                    webRtcObject.localAudio?.createLocalAudioTrack()
                    ScreenSharingSettings.enableScreenSharing = true
                }
                callback(isOk)
            }, {
                // Test errors are forwarded only when an errorHandler was given. completionHandler
                // is passed to the test unchanged.
                errorHandler?.invoke(it)
            }, completionHandler)
        } else {
            errorHandler?.invoke(Error(messageForWebRtcDisabled()))
            completionHandler?.invoke()
        }
    }

    override fun setClientAudioState(state: ServicesState) {
        Timber.d("setClientAudioState, was: ${webRtcObject.localAudioState} new state: $state")
        // disposeAll reads this value to decide whether audio must be stopped.
        webRtcObject.localAudioState = state
    }

    override fun setClientVideoState(state: ServicesState) {
        Timber.d("setClientVideoState, was: ${webRtcObject.localVideoState} new state: $state")
        webRtcObject.localVideoState = state
    }

    @Throws(InterruptedException::class)
    override fun startLocalAudio() {
        // Clears the reconnect flag before starting, as startLocalVideo does. Audio always starts
        // with false and SenderMode.DEFAULT.
        webRtcObject.isReconnect = false
        webRtcObject.localAudio?.start(
            false,
            SenderMode.DEFAULT
        )
    }

    @Throws(InterruptedException::class)
    override fun startLocalVideo(usingFrontCamera: Boolean, senderMode: SenderMode) {
        Timber.d("startLocalVideo, usingFrontCamera: $usingFrontCamera, senderMode:$senderMode")
        // Clears the reconnect flag before passing the camera choice and sender mode on.
        webRtcObject.isReconnect = false
        webRtcObject.localVideo?.start(
            usingFrontCamera,
            senderMode
        )
    }

    @Throws(InterruptedException::class)
    override fun stopLocalAudio() {
        webRtcObject.localAudio?.stop()
    }

    @Throws(InterruptedException::class)
    override fun stopLocalVideo() {
        Timber.d("stopLocalVideo")
        webRtcObject.localVideo?.stop()
    }

    /**
     * If there is no local video, the call does nothing and the callback is never invoked.
     */
    override fun switchCamera(frontCamera: Boolean?, callback: Action2<Boolean?, String>) {
        webRtcObject.localVideo?.switchCamera(
            frontCamera,
            callback
        )
    }

    /**
     * Unmutes whichever of the host and guest receivers exist, mirroring muteRemoteAudio.
     */
    override fun unmuteRemoteAudio() {
        webRtcObject.localWebRtcReceiverHost?.unmuteAudio()
        webRtcObject.localWebRtcReceiverGuest?.unmuteAudio()
    }
}
