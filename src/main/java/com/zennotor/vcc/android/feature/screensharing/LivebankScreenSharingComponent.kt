/*
 * Runs the client side of screen sharing during a live interaction. It listens to agent, server,
 * interaction and debug event streams, and reports each state change (started, stopped, cancelled)
 * to the backend through the repository. Only after a report succeeds does it drive the activity
 * callback, video component, capturer and external listeners. Starting goes startScreenSharing,
 * then submitClientScreenSharingStarted, then processScreenSharingStarted and startTimer; stopping
 * goes stopScreenSharing, then closeScreenSharing. The shared isRunning flag ends every periodic
 * stream through takeWhile, bankingAppMinimized pauses them through filter, and
 * setActivityCallback must run before any event arrives.
 */
package com.zennotor.vcc.android.feature.screensharing

import com.zennotor.vcc.shared.events.collect
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent
import com.zennotor.vcc.android.events.screensharing.RevokeStartClientScreenSharingEvent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.repository.ClientScreenSharingRepository
import com.zennotor.vcc.android.rest.ClientScreenShareStatus
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.InvitationInfoDto
import com.zennotor.vcc.android.rest.NotifyScreenSharingStateChangeRequest
import com.zennotor.vcc.android.webrtc.ScreenSharingCapturer
import com.zennotor.vcc.android.webrtc.WebRtcSenderCreator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppRunningState
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState
import io.reactivex.Completable as RxCompletable
import io.reactivex.Observable
import io.reactivex.Single as RxSingle
import app.mainthread.MainScheduler
import io.reactivex.schedulers.Schedulers as AppSchedulers
import io.reactivex.disposables.CompositeDisposable as RxCompositeDisposable
import io.reactivex.disposables.Disposable as RxDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means one instance per injection graph, so the listener list, counters and flags
 * are shared by every consumer of this component.
 */
@Singleton
class LivebankScreenSharingComponent @Inject constructor(
    private val clientScreenSharingEventStream: Observable<ClientScreenSharingEvent>,
    private val revokeStartClientScreenSharingStream: Observable<RevokeStartClientScreenSharingEvent>,
    private val externalAppCommunicationApi: ExternalAppCommunicationApi,
    private val videoComponent: VideoComponent,
    private val screenSharingCapturer: ScreenSharingCapturer,
    private val onScreenDebugEventStream: Observable<OnScreenDebugEvent>,
    private val clientScreenSharingRepository: ClientScreenSharingRepository,
    private val clientWindowStateController: ClientWindowStateController,
    private val interactionClosingEventStream: Observable<InteractionClosingEvent>,
    private val interactionStateChangedEventStream: Observable<InteractionStateChangedEvent>,
    private val webRtcSenderCreator: WebRtcSenderCreator,
    private val interactionObject: IInteractionObject
) : ScreenSharingComponent {

    companion object {
        /**
         * Delay in milliseconds before the first periodic shot in startShooting; the 200 ms period
         * below allows at most five shots per second after that.
         */
        const val SSS_SHOT_TIMER_DELAY = 1000L
        const val SSS_SHOT_TIMER_PERIOD = 200L
    }

    private val TAG = "[LiScShCo]"

    /**
     * Holds the event subscriptions of the ScreenSharingComponent contract; it is kept apart from
     * internalDisposables, so clearDisposables stops the timers without touching it.
     */
    override var disposables = RxCompositeDisposable()
    private val internalDisposables = RxCompositeDisposable()

    /**
     * Replaced by onScreenDebugEventReceived and only appended to the rate log written by
     * calculateShotAndRenderPerSecond.
     */
    private var lastDebugInfoMessages: List<String> = listOf()

    /**
     * Any path that uses the callback before setActivityCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityCallback: ScreenSharingActivityCallback

    /**
     * Shot counter and start time; startTimer resets both before periodic shots can begin, and
     * startShooting ticks increment the counter.
     */
    private var sssShotStart: Long = 1
    private var sssShotCount: Int = 1

    /**
     * Render counter and start time; startTimer resets both, and each render tick increments the
     * counter.
     */
    private var sssRenderStart: Long = 0
    private var sssRenderCount: Int = 0

    /**
     * Set to true in processScreenSharingStarted and to false in closeScreenSharing; each interval
     * stream checks it through takeWhile.
     */
    private var isRunning = false
    /**
     * Changes only while the app is Finished and in Background; while true, shot, render and log
     * ticks are filtered out.
     */
    private var bankingAppMinimized = false

    /**
     * Kept outside internalDisposables so activityPaused can stop shots alone while the render and
     * log timers continue.
     */
    private var shootingDisposable: RxDisposable? = null
    /**
     * Records whether the camera was on before sharing replaced it, so activityResumed can restart
     * the camera once.
     */
    private var wasCameraRunning = false

    /**
     * Listeners are notified in insertion order; adding the same listener twice notifies it twice,
     * and remove drops only one entry.
     */
    private val screenSharingExternalListener = mutableListOf<ScreenSharingListener>()

    override fun isRunning() = isRunning

    /**
     * Changing the flag here starts or stops nothing directly; the running streams see it only at
     * their next takeWhile check.
     */
    fun setRunning(isRunning: Boolean) {
        this.isRunning = isRunning
    }

    override fun attachScreenSharingExternalListener(listener: ScreenSharingListener) {
        Timber.d("$TAG attachScreenSharingExternalListener:$listener")
        screenSharingExternalListener.add(listener)
    }

    /**
     * Reports Cancelled to the backend; if the request fails, cleanUpOnError runs the error path.
     */
    override fun denyScreenSharingPermission() {
        Timber.d("$TAG denyScreenSharingPermission")
        submitClientScreenSharingCancelled()
    }

    override fun detachScreenSharingExternalListener(listener: ScreenSharingListener) {
        Timber.d("$TAG detachScreenSharingExternalListener:$listener")
        screenSharingExternalListener.remove(listener)
    }

    /**
     * Does nothing unless the app is both Finished and in Background; the call is then ignored and
     * the flag keeps its value.
     */
    override fun onBankingAppMinimized() {
        Timber.d("$TAG onBankingAppMinimized clientWindowStateController:$clientWindowStateController")
        if (clientWindowStateController.appRunningState == LivebankAppRunningState.Finished
            && clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Background
        ) {
            setBankingAppMinimized(true)

            clientWindowStateController.sendExternalAppWindowStateMinimized()
        }
    }

    /**
     * Mirrors onBankingAppMinimized; clearing the flag lets the filtered streams act again from
     * their next tick.
     */
    override fun onBankingAppMaximized() {
        Timber.d("$TAG onBankingAppMaximized clientWindowStateController:$clientWindowStateController")
        if (clientWindowStateController.appRunningState == LivebankAppRunningState.Finished
            && clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Background
        ) {
            setBankingAppMinimized(false)

            clientWindowStateController.sendExternalAppWindowStateMaximized()
        }
    }

    override fun setActivityCallback(callback: ScreenSharingActivityCallback) {
        Timber.d("$TAG setActivityCallback:$callback")
        this.activityCallback = callback
    }

    /**
     * Only sends the Started request; capture begins in processScreenSharingStarted once the
     * backend accepts it, and a failed request goes to cleanUpOnError instead.
     */
    override fun startScreenSharing() {
        submitClientScreenSharingStarted()

        Timber.d("$TAG startScreenSharing")
    }

    /**
     * The local stop, tagged BANKING_APP, runs only after the Stopped request succeeds.
     */
    override fun stopScreenSharingExternal() {
        Timber.d("$TAG stopScreenSharingExternal")
        submitClientScreenSharingStopped(ScreenSharingStopSourceEnum.BANKING_APP)
    }

    /**
     * Each handler is observed on the main scheduler because the handlers call into the activity
     * callback.
     */
    override fun subscribeEvents() {
        Timber.d("$TAG subscribeEvents")

        collect(
            clientScreenSharingEventStream
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults { onScreenSharingEventReceived(it) }
        )

        collect(
            revokeStartClientScreenSharingStream
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults { onRevokeStartScreenSharingEventReceived(it) }
        )

        collect(
            onScreenDebugEventStream
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults { onScreenDebugEventReceived(it) }
        )

        collect(
            interactionClosingEventStream
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults { onInteractionClosingEventReceived(it) }
        )

        collect(
            interactionStateChangedEventStream
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults { onInteractionStateChanged(it) }
        )
    }

    /**
     * Besides the interface teardown, clearDisposables also cancels the internal timers and the
     * shooting stream.
     */
    override fun unsubscribeEvents() {
        Timber.d("$TAG unsubscribeEvents")
        super.unsubscribeEvents()

        clearDisposables()
    }

    /**
     * Bridges the repository call into a new Single: an error goes to onError and the result to
     * onSuccess, and nothing runs until the caller subscribes.
     */
    override fun getScreenShareInvitationInfo(): RxSingle<InvitationInfoDto> = RxSingle.create {
        clientScreenSharingRepository
            .getScreenShareInvitationInfo()
            .subscribeWithDefaults(it::onError) { info -> it.onSuccess(info) }
    }

    /**
     * Divides each counter by the whole seconds elapsed. Example: 37 shots after 7.9e9 ns gives 7
     * seconds, so 37 / 7 = 5 shots per second.
     */
    private fun calculateShotAndRenderPerSecond() {
        try {
            val nowShot = System.nanoTime()
            val diffShot = nowShot - sssShotStart
            // Integer division truncates to whole seconds, so any span under one second yields 0.
            val diffSecondsShot = diffShot / 1000000000
            val nowRender = System.nanoTime()
            val diffRender = nowRender - sssRenderStart
            val diffSecondsRender = diffRender / 1000000000

            var shotPerSecond = 0L
            var renderPerSecond = 0L

            // If either span is under one second, both rates stay 0, which avoids dividing by
            // zero.
            if (diffSecondsShot > 0 && diffSecondsRender > 0) {
                shotPerSecond = sssShotCount / diffSecondsShot
                renderPerSecond = sssRenderCount / diffSecondsRender
            }

            Timber.d(
                "$TAG calculateShotAndRenderPerSecond SSS_SHOT_TIMER_DELAY:$SSS_SHOT_TIMER_DELAY, " +
                        "SSS_RENDER_TIMER_DELAY:2000, SSS_LOG_TIMER_DELAY:5000, " +
                        "SSS_TIMER_FPS:5, SSS_SHOT_TIMER_PERIOD:$SSS_SHOT_TIMER_PERIOD, " +
                        "SSS_RENDER_TIMER_PERIOD:200, SSS_LOG_TIMER_PERIOD:5000, " +
                        "SSS_CLOSE_TIMER_DELAY:2000, shotsPerSecond:$shotPerSecond, " +
                        "renderPerSecond:$renderPerSecond, messages:$lastDebugInfoMessages"
            )
        } catch (e: Exception) {
            // Catching here keeps a failure from reaching the subscriber of the log timer that
            // calls this method.
            Timber.e(e, "$TAG calculateShotAndRenderPerSecond error")
        }
    }

    /**
     * Error path for every state-change request: it tells the activity, then each listener, then
     * closes with the EXCEPTION source.
     */
    private fun cleanUpOnError(e: Throwable) {
        Timber.e(e, "$TAG cleanUpOnError exception:${e.message}")

        activityCallback.brakeScreenSharing(e)
        screenSharingExternalListener.forEach {
            it.onClientScreenSharingError(e)
        }

        closeScreenSharing(ScreenSharingStopSourceEnum.EXCEPTION)
    }

    /**
     * clear disposes the video-start, render and log timers but leaves the composite reusable for
     * the next startTimer.
     */
    private fun clearDisposables() {
        internalDisposables.clear()
        stopShooting()
    }

    /**
     * The flag drops at once, so each interval ends at its next tick; ending the render interval
     * also clears the capturer. Video and timers are torn down two seconds later.
     */
    private fun closeScreenSharing(stopSource: ScreenSharingStopSourceEnum) {
        Timber.d(
            "$TAG closeScreenSharing stopSourceEnum:$stopSource, " +
                    "appRunningState:${clientWindowStateController.appRunningState}, " +
                    "SSS_CLOSE_TIMER_DELAY:2000"
        )

        setRunning(false)

        Observable.timer(2000L, TimeUnit.MILLISECONDS)
            .subscribeWithDefaults {
                videoComponent.stopClientVideo(true)

                externalAppCommunicationApi.broadcastSssStopped()

                clearDisposables()

                // A relaunch is broadcast only when the app has Finished and the interaction
                // object is still initialized.
                if (clientWindowStateController.appRunningState == LivebankAppRunningState.Finished
                    && interactionObject.isInitialized()
                )
                    externalAppCommunicationApi.broadcastSssRelaunch()
            }
    }

    /**
     * Only shows the dialog; no request is sent and the running flag is untouched until
     * startScreenSharing or denyScreenSharingPermission is called.
     */
    private fun askToStartScreenSharing() {
        Timber.d("$TAG askToStartScreenSharing")
        activityCallback.showScreenSharingPermissionDialog()
    }

    /**
     * Called from processScreenSharingStarted and, for Chat interactions, from activityResumed;
     * when ScreenSharingSettings disables sharing, it only logs.
     */
    private fun createScreenSharingSender() {
        if (ScreenSharingSettings.enableScreenSharing) {
            Timber.d("$TAG createScreenSharingSender")
            // The direction id passed here is the same one onScreenDebugEventReceived filters on.
            webRtcSenderCreator.createSender("a", SenderMode.SCREENSHARING)
        } else
            Timber.d("$TAG createScreenSharingSender is disabled")
    }

    /**
     * Closing an interaction while not sharing does nothing; this stop is local and sends no
     * backend request.
     */
    private fun onInteractionClosingEventReceived(interactionClosingEvent: InteractionClosingEvent) {
        Timber.d("$TAG onInteractionClosingEventReceived:$interactionClosingEvent, ssIsRunning:${isRunning()}")

        if (isRunning()) stopScreenSharing(ScreenSharingStopSourceEnum.SERVER)
    }

    private fun onInteractionStateChanged(interactionStateChangedEvent: InteractionStateChangedEvent) {
        Timber.d("$TAG onInteractionStateChanged:$interactionStateChangedEvent, ssIsRunning:${isRunning()}")

        // Only the JoinedAfterTransfer state stops a running share; every other state change is
        // only logged.
        if (interactionStateChangedEvent.currentState == InteractionObjectState.JoinedAfterTransfer) {
            if (isRunning()) stopScreenSharing(ScreenSharingStopSourceEnum.SERVER)
        }
    }

    /**
     * Forwards the revoke to the activity and leaves the running flag and timers unchanged.
     */
    private fun onRevokeStartScreenSharingEventReceived(revokeStartClientScreenSharingEvent: RevokeStartClientScreenSharingEvent) {
        Timber.d("$TAG onRevokeStartScreenSharingEventReceived:$revokeStartClientScreenSharingEvent")

        activityCallback.revokeStartScreenSharing()
    }

    /**
     * Ignores events without general debug info or with another direction id; a match replaces the
     * stored list rather than appending to it.
     */
    private fun onScreenDebugEventReceived(onScreenDebugEvent: OnScreenDebugEvent) {
        onScreenDebugEvent.generalScreenDebugInfo?.let { debugInfo ->
            if (debugInfo.directionId == "a") {
                lastDebugInfoMessages = debugInfo.messages()
            }
        }
    }

    private fun onScreenSharingEventReceived(clientScreenSharingEvent: ClientScreenSharingEvent) {
        Timber.d("$TAG onScreenSharingEventReceived:$clientScreenSharingEvent")

        // The first true flag wins, so an event with both requestStart and requestStop only asks
        // to start; statusChanged, or no flag at all, does nothing.
        when {
            clientScreenSharingEvent.requestStart -> askToStartScreenSharing()
            clientScreenSharingEvent.requestStop -> stopScreenSharing(ScreenSharingStopSourceEnum.AGENT)
            clientScreenSharingEvent.statusChanged -> Unit
        }
    }

    /**
     * The flag must be set before startTimer, or each takeWhile would end its stream on the first
     * tick.
     */
    private fun processScreenSharingStarted() {
        Timber.d("$TAG processScreenSharingStarted")

        setRunning(true)

        externalAppCommunicationApi.broadcastSssStarted()

        // The camera state must be read before stopClientVideo, otherwise activityResumed would
        // always see false.
        wasCameraRunning = videoComponent.isClientVideoRunning
        videoComponent.stopClientVideo(true)

        // One immediate render and shot produce a first frame; periodic rendering starts 2000 ms
        // later in startTimer, and periodic shots start only in startShooting, called from
        // activityResumed.
        screenSharingCapturer.render()

        activityCallback.shotScreenSharing()

        sssShotCount++
        sssRenderCount++

        startTimer()

        // The activity is informed first, then each listener, and the sender is created last.
        activityCallback.startScreenSharing()
        screenSharingExternalListener.forEach { it.onClientScreenSharingStarted() }

        createScreenSharingSender()
    }

    private fun setBankingAppMinimized(value: Boolean) {
        Timber.d("$TAG setting bankingAppMinimized[$bankingAppMinimized->$value]")
        bankingAppMinimized = value
    }

    /**
     * The first shot comes 1000 ms after the call, then one every 200 ms; ticks are skipped while
     * minimized, and the stream ends once sharing stops.
     */
    private fun startShooting() {
        Timber.d("$TAG startShooting isRunning:${isRunning()}, bankingAppMinimized:$bankingAppMinimized, " +
                "sssShotCount:$sssShotCount, clientWindowStateController:$clientWindowStateController")

        shootingDisposable = Observable.interval(
            SSS_SHOT_TIMER_DELAY,
            SSS_SHOT_TIMER_PERIOD,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AppSchedulers.computation())
            .filter { bankingAppMinimized.not() }
            .takeWhile { isRunning() }
            .subscribeWithDefaults {
                // Runs on the computation scheduler because of the observeOn above, not on the
                // main thread.
                activityCallback.shotScreenSharing()
                sssShotCount++
            }
    }

    /**
     * Resets the counters, then schedules three streams: video restart at 1500 ms, renders from
     * 2000 ms every 200 ms, and a rate log every 5000 ms.
     */
    private fun startTimer() {
        Timber.d("$TAG startTimer disposables size:${internalDisposables.size()}")

        sssShotCount = 0
        sssShotStart = System.nanoTime()

        sssRenderCount = 0
        sssRenderStart = System.nanoTime()

        internalDisposables.add(
            Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.computation())
                .subscribeWithDefaults {
                    // Restarts client video in SCREENSHARING mode after
                    // processScreenSharingStarted stopped the camera.
                    videoComponent.startClientVideo(SenderMode.SCREENSHARING)
                }
        )

        internalDisposables.add(
            Observable.interval(
                2000L,
                200L,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AppSchedulers.computation())
                .filter { bankingAppMinimized.not() }
                .takeWhile { isRunning() }
                // The capturer is cleared once rendering stops
                .subscribeWithDefaults(onComplete = { screenSharingCapturer.clear() }) {
                    // Each render tick counts toward the render rate logged every five seconds.
                    screenSharingCapturer.render()

                    sssRenderCount++
                }
        )

        internalDisposables.add(
            Observable.interval(
                5000L,
                5000L,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AppSchedulers.computation())
                .filter { bankingAppMinimized.not() }
                .takeWhile { isRunning() }
                .subscribeWithDefaults {
                    // The log timer ends by the same running and minimized checks as the render
                    // timer.
                    calculateShotAndRenderPerSecond()
                }
        )
    }

    /**
     * Used for agent requests, server events and after a successful Stopped request; it notifies
     * the activity, then each listener, then closes, and sends no backend request itself.
     */
    private fun stopScreenSharing(stopSource: ScreenSharingStopSourceEnum) {
        Timber.d("$TAG stopScreenSharing stopSourceEnum:$stopSource")

        activityCallback.stopScreenSharing(stopSource)
        screenSharingExternalListener.forEach { it.onClientScreenSharingStopped(stopSource) }

        closeScreenSharing(stopSource)
    }

    /**
     * Clearing the reference makes a second call a no-op through the safe call.
     */
    private fun stopShooting() {
        Timber.d("$TAG stopShooting isRunning:${isRunning()}, bankingAppMinimized:$bankingAppMinimized, " +
                "sssShotCount:$sssShotCount, clientWindowStateController:$clientWindowStateController")

        shootingDisposable?.dispose()
        shootingDisposable = null
    }

    /**
     * The Completable completes as soon as the inner request is subscribed on the io scheduler,
     * not when the backend answers; results are handled only in the inner callbacks.
     */
    private fun submitClientScreenSharingCancelled() {
        Timber.d("$TAG submitClientScreenSharingCancelled")

        val notifyRequest = NotifyScreenSharingStateChangeRequest().apply {
            status = ClientScreenShareStatus.Cancelled
        }
        val clientScreenSharingCancelledAction = RxCompletable
            .fromCallable {
                clientScreenSharingRepository
                    .notifyScreenSharingStateChange(notifyRequest)
                    .subscribeWithDefaults(this::cleanUpOnError) {
                        Timber.d("$TAG Client screen sharing cancelled request sent")
                    }
            }
            .subscribeOn(AppSchedulers.io())

        clientScreenSharingCancelledAction.subscribeWithDefaults()
    }

    /**
     * Sharing locally begins only in the success callback, so a rejected Started request never
     * sets the running flag.
     */
    private fun submitClientScreenSharingStarted() {
        Timber.d("$TAG submitClientScreenSharingStarted")

        val notifyRequest = NotifyScreenSharingStateChangeRequest().apply {
            status = ClientScreenShareStatus.Started
        }
        val clientScreenSharingStartedAction = RxCompletable
            .fromCallable {
                clientScreenSharingRepository
                    .notifyScreenSharingStateChange(notifyRequest)
                    .subscribeWithDefaults(this::cleanUpOnError) {
                        Timber.d("$TAG Client screen sharing started request sent")
                        processScreenSharingStarted()
                    }
            }
            .subscribeOn(AppSchedulers.io())

        clientScreenSharingStartedAction.subscribeWithDefaults()
    }

    /**
     * The stop source is carried into the success callback, so listeners see the source of the
     * original request.
     */
    private fun submitClientScreenSharingStopped(stopSource: ScreenSharingStopSourceEnum) {
        Timber.d("$TAG submitClientScreenSharingStopped stopSource:$stopSource")

        val notifyRequest = NotifyScreenSharingStateChangeRequest().apply {
            status = ClientScreenShareStatus.Stopped
        }
        val clientScreenSharingStoppedAction = RxCompletable
            .fromCallable {
                clientScreenSharingRepository
                    .notifyScreenSharingStateChange(notifyRequest)
                    .subscribeWithDefaults(this::cleanUpOnError) {
                        Timber.d("$TAG Client screen sharing stopped request sent")
                        stopScreenSharing(stopSource)
                    }
            }
            .subscribeOn(AppSchedulers.io())

        clientScreenSharingStoppedAction.subscribeWithDefaults()
    }

    /**
     * Pausing stops only the shots; the render and log timers and the video keep running until
     * sharing closes.
     */
    override fun activityPaused() {
        Timber.d("$TAG activityPaused")

        if (isRunning()) {
            stopShooting()
        }
    }

    /**
     * While sharing, Chat interactions get a new sender and shooting restarts. Otherwise, a camera
     * that was on before sharing is restarted after 1000 ms on the main thread, and the flag is
     * cleared so later resumes don't repeat it.
     */
    override fun activityResumed() {
        Timber.d("$TAG activityResumed")

        if (isRunning()) {
            if (interactionObject.interactionType == InteractionType.Chat) {
                createScreenSharingSender()
            }
            startShooting()
        } else if (wasCameraRunning) {
            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults {
                    videoComponent.startClientVideo()
                }
            wasCameraRunning = false
        }
    }
}
