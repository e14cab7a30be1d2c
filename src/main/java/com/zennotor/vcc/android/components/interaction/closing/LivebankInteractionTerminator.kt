/*
 * Decides how a Livebank interaction ends and then carries out every step of closing it. Closing
 * requests come from public calls, user inactivity and event streams, and all of them are observed
 * on the Android main thread. closeInteraction picks a path from the initialization state. It can
 * wait for a survey, ask the server to disconnect, then run the client-side close: mark the state
 * Finishing, stop stats, close media and run cleanup. Last, closeLivebankOrRestartSession chooses
 * between closing Livebank, showing a summary or thanks screen, and restarting the session. Two
 * fields, shouldShowSurvey and requestSurveyDisposable, link the survey event to the pending
 * close.
 */
package com.zennotor.vcc.android.components.interaction.closing

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.events.interaction.NavigateToSurveyEvent
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.feature.kyc.component.KycComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.events.EventsSubscriber
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Singleton, so the subscriptions made in init are set up once. They are never disposed here, so
 * they last as long as this instance.
 */
@Singleton
class LivebankInteractionTerminator @Inject internal constructor(
    private val interactionCallsProvider: InteractionCallsProvider,
    private val interactionObject: IInteractionObject,
    private val safeThreadFactory: ISafeThreadFactory,
    channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
    externalSessionTerminatedEventStream: Observable<ExternalSessionTerminatedEvent>,
    interactionClosingEventStream: Observable<InteractionClosingEvent>,
    channelErrorEventStream: Observable<ChannelErrorEvent>,
    displaySurveyEventStream: Observable<DisplaySurveyEvent>,
    private val initializationStateProvider: InitializationStateProvider,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val initializationFlowController: InitializingFlowController,
    private val interactionMediaTerminator: InteractionMediaTerminator,
    private val sessionObject: ISessionObject,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter,
    holdController: HoldController,
    upgradeController: UpgradeController,
    transferController: TransferController,
    presentationController: PresentationController,
    presentationChatController: PresentationChatController,
    private val conferenceComponent: ConferenceComponent,
    private val initializingComponent: InitializingComponent,
    private val previewCacheManager: PreviewCacheManager,
    private val userInactivityMonitor: UserInactivityMonitor,
    olpComponent: OLPComponent,
    kycComponent: KycComponent,
    private val sessionProvider: SessionProvider,
    private val sessionTerminator: SessionTerminator,
    private val externalAppCommunicationApi: ExternalAppCommunicationApi,
    screenSharingComponent: ScreenSharingComponent,
    private val sessionCallbackComponent: SessionCallbackComponent,
    selectiveRecordingComponent: SelectiveRecordingComponent,
    private val interactionStatsAggregator: InteractionStatsAggregator,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    @Named("isThanksScreenEnabled") private val isThanksScreenEnabled: Boolean,
    private val surveyManagementComponent: SurveyManagementComponent
) : InteractionTerminator, UserInactivityListener {

    // Read through the getter on every access, not cached. Some paths check
    // applicationNavigatorGetter.isAvailable() before they use it.
    private val applicationNavigator: ApplicationNavigator
        get() = applicationNavigatorGetter.get()

    // The ten components whose unsubscribeEvents is called when an interaction has finished
    // closing; see cleanupAfterInteractionClosing.
    private val eventsSubscribers = listOf(
        initializingComponent,
        holdController,
        upgradeController,
        transferController,
        presentationController,
        presentationChatController,
        olpComponent,
        kycComponent,
        screenSharingComponent,
        selectiveRecordingComponent
    )

    // Holds the pending close chain started in closeInteraction. A DisplaySurveyEvent disposes it
    // to cut the survey delay short, and its doFinally sets it back to null.
    private var requestSurveyDisposable: Disposable? = null
    // Set to true by a DisplaySurveyEvent and never reset here. It controls the showSurvey flag in
    // NavigateToSurveyEvent and the choice between the thanks screen and the summary in
    // quitToSummary.
    private var shouldShowSurvey: Boolean = false

    init {
        // If the channels fail to reconnect, the interaction is closed on the client side only,
        // with Disconnected_Technical. The server disconnect and the survey wait are both skipped.
        // The same stream is also subscribed further down to notify the navigator.
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = {
                closeClientSideInteractionLogic(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
            })

        // An externally terminated session is handled only while the interaction is not already
        // finishing; see onExternalSessionTerminatedEvent.
        externalSessionTerminatedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                onExternalSessionTerminatedEvent(it)
            }

        // A closing request from another component goes through the full closeInteraction path,
        // using the reason carried by the event.
        interactionClosingEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                handleExternalInteractionClosingEvent(it)
            }

        // In RxJava, disposing a Completable runs its doFinally action. So disposing the pending
        // survey chain here skips the rest of the consent delay and starts the disconnect and
        // client-side close at once. shouldShowSurvey is set first, so that close publishes
        // showSurvey = true and picks the summary over the thanks screen.
        displaySurveyEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = {
                shouldShowSurvey = true
                if (requestSurveyDisposable?.isDisposed == false) {
                    requestSurveyDisposable?.dispose()
                    requestSurveyDisposable = null
                }
            })

        // Disconnected_Technical is not one of the three codes that
        // disconnectFromInteractionIfNeeded maps to a server reason. A channel error therefore
        // closes the interaction without a server disconnect call.
        channelErrorEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = {
                closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical)) {}
            })

        // This second subscriber on the reconnect-failed stream only tells the navigator. The
        // first subscriber above does the actual closing.
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = {
                applicationNavigator.notifyReconnectFailed()
            })

        // Registers this object so that onUserInactivityTimeElapsed is called back.
        userInactivityMonitor.attachUserInactivityListener(this)
    }

    override fun onUserInactivityTimeElapsed() {
        Timber.d("onUserInactivityTimeElapsed sessionMode:" + sessionProvider.sessionMode)
        // Inactivity closes the interaction only in NoWaiting session mode. In every other mode
        // the callback only logs.
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientInactivity)) {}
        }
    }

    private fun handleExternalInteractionClosingEvent(interactionClosingEvent: InteractionClosingEvent) {
        Timber.d("handleExternalInteractionClosingEvent interactionClosingEvent:$interactionClosingEvent")
        closeInteraction(ClosingReasonInfo(interactionClosingEvent)) {}
    }

    // Final teardown, run after media closing has either succeeded or failed. The state moves to
    // Finished and then, inside resetInteractionObjectState, to NonInitialized. After this,
    // isDisconnectNotJustified returns true for later requests unless initialization is running.
    private fun cleanupAfterInteractionClosing() {
        Timber.d("cleanupAfterInteractionClosing")
        eventsSubscribers.forEach { it.unsubscribeEvents() }
        interactionStateProvider.changeState(InteractionObjectState.Finished)
        previewCacheManager.deleteFiles()
        // The session callback is stopped here too, even though closeClientForced and
        // closeSessionExpired already stop it when called.
        sessionCallbackComponent.stop(true)
        resetInteractionObjectState()
    }

    // Used whenever Livebank must close completely rather than restart. The navigator is called
    // only if it is available, but the session-closed broadcast to the external app is always
    // sent.
    private fun cleanupSessionAndCloseLivebank(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("cleanupSessionAndCloseLivebank: closingReasonInfo: $closingReasonInfo")
        cleanupSessionClosed()
        if (applicationNavigatorGetter.isAvailable()) {
            applicationNavigator.closeLivebank(closingReasonInfo)
        }
        externalAppCommunicationApi.broadcastLivebankSessionClosed()
    }

    // Fire-and-forget. Session termination runs on the io scheduler and is not awaited, so
    // navigation that follows can happen before the termination finishes.
    private fun cleanupSessionClosed() {
        Timber.d("cleanupSessionClosed")
        sessionTerminator
            .terminateSession()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults()
    }

    // The conference is cleared on every call, even when the close is skipped because the
    // interaction is already finishing.
    private fun closeChatInteraction(closingReasonInfo: ClosingReasonInfo) {
        conferenceComponent.clear()

        // This guard stops a repeated close request from publishing the survey navigation again or
        // restarting the media shutdown.
        if (!interactionObject.isInteractionAboutFinishing) {
            interactionObject.interactionStatusCode = closingReasonInfo.statusCode
            interactionStateProvider.changeState(InteractionObjectState.Finishing)

            // Published before the media shutdown begins, so the survey or summary navigation can
            // start while the stats and media are still being stopped.
            interactionEventAggregator.publish(NavigateToSurveyEvent(showSurvey = shouldShowSurvey))
            // Media closing waits for the stats aggregator to stop. It runs whether stop completes
            // or fails, so a stats error cannot block the close.
            interactionStatsAggregator
                .stop()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    closeInteractionMedia(closingReasonInfo)
                }, {
                    closeInteractionMedia(closingReasonInfo)
                })
            DeviceInfoHelper.stopPrintingCpuAndMemoryAndGcStatus()
        } else {
            Timber.w("closeClientSideInteractionLogic: requesting interaction closing, but interaction is already finishing or finished")
        }
    }

    // Client-side close only: it never calls the server disconnect. Tab switch, external session
    // end and reconnect failure come straight here.
    private fun closeClientSideInteractionLogic(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("closeClientSideInteractionLogic: closingReasonInfo: $closingReasonInfo")
        closeChatInteraction(closingReasonInfo)
    }

    // Chooses the path from the initialization state. Example: while initialization is still
    // running, the call goes to waitForInitializationCancelReady. That marks initialization
    // CANCELLED and calls this method again, and this time the first branch is taken. onFinished
    // is called once on each path, after the client-side close has been started (not finished) or
    // after the navigation decision.
    private fun closeInteraction(closingReasonInfo: ClosingReasonInfo, onFinished: () -> Unit) {
        Timber.d("closeInteraction closingReasonInfo:$closingReasonInfo")
        // Kotlin's infix or does not short-circuit, so all three flags are read.
        if (initializationStateProvider.isCustomerPartyInitialized
            or initializationStateProvider.isCompleted
            or initializationStateProvider.isCancelled
        ) {
            // Example: with surveyWaitForCallbackEnabled and a timeout of 5000, the disconnect
            // starts 5000 ms after requestSurvey completes, unless a DisplaySurveyEvent disposes
            // the chain sooner. The delay applies to completion only; an error reaches doFinally
            // right away.
            val consentConfirmationTimeout = clientApplicationConfigurationProvider.surveyConsentConfirmationTimeoutMillis

            val singleOperation = if (clientApplicationConfigurationProvider.surveyWaitForCallbackEnabled) {
                surveyManagementComponent.requestSurvey()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .delay(consentConfirmationTimeout.toLong(), TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io())
                    .doFinally {
                        // doFinally also runs when the chain is disposed, so the close goes ahead
                        // on completion, on error and on the dispose from the survey event.
                        requestSurveyDisposable = null

                        // Nested and subscribed on its own, so disposing the outer survey chain
                        // does not cancel the disconnect and close it starts.
                        disconnectFromInteractionIfNeeded(closingReasonInfo)
                            .doFinally {
                                closeClientSideInteractionLogic(closingReasonInfo)
                                onFinished.invoke()
                            }.subscribeWithDefaults()
                    }
            } else {
                // Without the survey wait, the disconnect and the client-side close form the whole
                // chain stored in requestSurveyDisposable.
                disconnectFromInteractionIfNeeded(closingReasonInfo)
                    .doFinally {
                        closeClientSideInteractionLogic(closingReasonInfo)
                        onFinished.invoke()
                    }
            }

            requestSurveyDisposable = singleOperation.subscribeWithDefaults()
        } else if (initializationStateProvider.isInitializing) {
            // Initialization cannot be interrupted at any point, so closing waits until the flow
            // controller says cancellation is possible.
            waitForInitializationCancelReady(closingReasonInfo, onFinished)
        } else {
            // No interaction has started and initialization is not running, so there is nothing to
            // disconnect or tear down. Only the session is ended and the navigation decision is
            // made.
            cleanupSessionClosed()
            closeLivebankOrRestartSession(closingReasonInfo)
            onFinished.invoke()
        }
    }

    // Navigation happens only when media closes successfully. On error the interaction is cleaned
    // up, but closeLivebankOrRestartSession is not called.
    private fun closeInteractionMedia(closingReasonInfo: ClosingReasonInfo) {
        interactionMediaTerminator
            .closeInteractionMedia()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults(
                onError = {
                    Timber.e(it, "closeClientSideInteractionLogic: interaction media closing error")
                    cleanupAfterInteractionClosing()
                },
                onSuccess = {
                    Timber.d("closeClientSideInteractionLogic: media terminated successfully")
                    cleanupAfterInteractionClosing()
                    closeLivebankOrRestartSession(closingReasonInfo)
                })
    }

    // Called after the interaction has been torn down, or directly when none was started. It
    // decides whether Livebank closes, shows a summary or thanks screen, or restarts the session.
    private fun closeLivebankOrRestartSession(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("closeLivebankOrRestartSession closingReasonInfo:$closingReasonInfo")
        val interactionType = interactionTypeProvider.type
        // Only the ChatWithCc subtype counts as active CC. Other CC modes fall into the non-CC
        // branch below.
        val isCCEnabledAndActive = sessionProvider.sessionMode is SessionProvider.SessionMode.CC.ChatWithCc
        val isSessionInitialized = sessionObject.sessionId.isNullOrEmpty().not()
        val isApplicationNavigatorAvailable = applicationNavigatorGetter.isAvailable()
        val isInitializationCompleted = initializationStateProvider.isCompleted
        // The five status codes for which a ChatWithCc session is closed instead of restarted.
        val isInteractionFinishedByServer = (
            closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_ClientForced ||
                closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_SessionExpiration ||
                closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_ClientInactivity ||
                closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_Timeout ||
                closingReasonInfo.statusCode == InteractionStatusCode.Disconnected_SecondInteraction
        )
        Timber.d(
            "closeLivebankOrRestartSession: statusCode: ${closingReasonInfo.statusCode} " +
                "interactionType: $interactionType, isCCEnabledAndActive: $isCCEnabledAndActive, " +
                "isSessionInitialized: $isSessionInitialized, sessionMode: ${sessionProvider.sessionMode}"
        )

        // The checks run in order and the first match wins: invitation, routing or
        // failed-initialization reasons, then a missing session id, NoWaiting mode, non-ChatWithCc
        // mode, ChatWithCc closing conditions, and finally a restart.
        if (closingReasonInfo.isInvitationReason() ||
            closingReasonInfo.isRoutingReason() ||
            closingReasonInfo.isInitializationFailedReason()
        ) {
            Timber.d("closeLivebankOrRestartSession: closing by invitation, routing error or initialization failed reason")
            cleanupSessionAndCloseLivebank(closingReasonInfo)
        } else if (isSessionInitialized.not()) {
            // there is no session yet - just close livebank
            Timber.d("closeLivebankOrRestartSession: session init not completed, cleaning up session and closing")
            cleanupSessionAndCloseLivebank(closingReasonInfo)
            stopInactivityMonitor()
        } else if (sessionProvider.sessionMode is SessionProvider.SessionMode.NoWaiting) {
            // In NoWaiting mode the summary is shown only when the session provider allows it. In
            // both cases the inactivity monitor is cleared.
            if (sessionProvider.canRunSummaryForNoWaiting(true)) {
                Timber.d("closeLivebankOrRestartSession: NWC - run summary")
                quitToSummary(closingReasonInfo)
            } else {
                Timber.d("closeLivebankOrRestartSession: NWC - close without summary")
                cleanupSessionAndCloseLivebank(closingReasonInfo)
            }
            stopInactivityMonitor()
        } else if (isCCEnabledAndActive.not()) {
            // Outside ChatWithCc, if initialization never completed, the session is ended and
            // Livebank closes without a reason. No session-closed broadcast is sent on this path.
            if (isInitializationCompleted.not()) {
                Timber.d("closeLivebankOrRestartSession: initialization stopped, cleaning up")
                cleanupSessionClosed()
                applicationNavigator.closeLivebank()
            } else {
                Timber.d("closeLivebankOrRestartSession: proceed to summary")
                quitToSummary(closingReasonInfo)
                stopInactivityMonitor()
            }
        } else if ((isCCEnabledAndActive && isInteractionFinishedByServer) ||
            closingReasonInfo.statusCode == InteractionStatusCode.Initialization_Failed ||
            !isApplicationNavigatorAvailable
        ) {
            // Also reached whenever the navigator is unavailable, because a restart cannot be
            // shown without it.
            Timber.d("closeLivebankOrRestartSession: closing CC")
            cleanupSessionAndCloseLivebank(closingReasonInfo)
            stopInactivityMonitor()
        } else {
            // Example: in ChatWithCc mode with a session id, an available navigator and
            // Disconnected_Technical, the session restarts with isTabSwitchReason false. After
            // closeTabSwitch it restarts with true. The inactivity monitor keeps running on this
            // path.
            Timber.d("closeLivebankOrRestartSession: restarting session")
            val isTabSwitchReason: Boolean
            when (closingReasonInfo.statusCode) {
                InteractionStatusCode.Disconnected_NewEngagementTabSwitch -> {
                    isTabSwitchReason = true
                }
                else -> {
                    isTabSwitchReason = false
                }
            }
            restartSession(isTabSwitchReason)
        }
    }

    // Only ClientForced, SessionExpiration and ClientInactivity are sent to the server as a
    // disconnect reason. Example: Disconnected_Timeout maps to null, the method returns an already
    // completed Completable, and only the client-side close follows.
    private fun disconnectFromInteractionIfNeeded(closingReasonInfo: ClosingReasonInfo): Completable {
        Timber.d("disconnectFromInteractionIfNeeded: closingReasonInfo: $closingReasonInfo")
        val reason = when (closingReasonInfo.statusCode) {
            InteractionStatusCode.Disconnected_ClientForced -> InteractionClosingReason.ClientForced
            InteractionStatusCode.Disconnected_SessionExpiration -> InteractionClosingReason.SessionExpiration
            InteractionStatusCode.Disconnected_ClientInactivity -> InteractionClosingReason.ClientInactivity
            else -> {
                Timber.w("disconnectFromInteractionIfNeeded: requesting call terminate with invalid status: " +
                        "${closingReasonInfo.statusCode}, ignoring")
                null
            }
        }

        // Skipped when there is nothing to disconnect, either because the interaction is already
        // finishing or because it never started and initialization is not running.
        return if (isDisconnectNotJustified() || reason == null) {
            Timber.w("disconnectFromInteraction: disconnect with reason $closingReasonInfo: unnecessary")
            Completable.complete()
        } else if (shouldDisconnectFromServer()) {
            return interactionCallsProvider.disconnectFromInteraction(reason)
        } else {
            Completable.complete()
        }
    }

    // True when the state is NonInitialized and initialization is not running, or when the
    // interaction object reports it is about finishing.
    private fun isDisconnectNotJustified(): Boolean {
        return ((interactionStateProvider.state == InteractionObjectState.NonInitialized
                && initializationStateProvider.isInitializing.not())
                || interactionObject.isInteractionAboutFinishing)
                .also {
                    Timber.d("isDisconnectNotJustified:$it -> interactionStateProvider.state:${interactionStateProvider.state}, " +
                            "initializationStateProvider.isInitializing:${initializationStateProvider.isInitializing}")
                }
    }

    private fun isInteractionIdNullOrEmpty(): Boolean {
        return interactionObject.interactionId.isNullOrEmpty().also {
            Timber.d("isInteractionIdNullOrEmpty:$it")
        }
    }

    // Reads the throwable that the thread factory's listener recorded. Only a TimeoutException
    // counts here.
    private fun isUncaughtTimeoutExceptionThrown(): Boolean {
        return (safeThreadFactory.threadThrowableListener.internalThrowableInfo != null && safeThreadFactory.threadThrowableListener
            .internalThrowableInfo is TimeoutException)
            .also {
                Timber.d("isUncaughtTimeoutExceptionThrown:$it -> internalThrowableInfo:${safeThreadFactory.threadThrowableListener.internalThrowableInfo}")
            }
    }

    private fun onExternalSessionTerminatedEvent(event: ExternalSessionTerminatedEvent) {
        Timber.d("onExternalSessionTerminatedEvent event:$event")
        // Once a close is underway, an external session end is ignored. Otherwise it closes on the
        // client side only, with Disconnected_SessionExpiration.
        if (!interactionObject.isInteractionAboutFinishing) {
            Timber.w("onExternalSessionTerminatedEvent, event: $event")
            closeClientSideInteractionLogic(ClosingReasonInfo(InteractionStatusCode.Disconnected_SessionExpiration))
        }
    }

    private fun quitToSummary(closingReasonInfo: ClosingReasonInfo) {
        Timber.d("quitToSummary: closingReasonInfo: $closingReasonInfo")

        // The thanks screen is used only when it is enabled and no DisplaySurveyEvent has arrived.
        // In every other case the summary screen is shown.
        if (isThanksScreenEnabled && !shouldShowSurvey) {
            applicationNavigator.closeLivebankWithThanks(closingReasonInfo)
        } else {
            applicationNavigator.closeLivebankWithSummary(closingReasonInfo)
        }
    }

    private fun resetInteractionObjectState() {
        Timber.d("resetInteractionObjectState")
        // The NoWaiting end notification is sent only when an interaction id exists, so a close
        // before an interaction started does not send it.
        if (sessionProvider.sessionMode is SessionProvider.SessionMode.NoWaiting && !isInteractionIdNullOrEmpty()) {
            interactionObject.nwcInteractionHasEnded()
        }
        // Returns the state to NonInitialized so that a later interaction can start from the
        // beginning.
        interactionStateProvider.changeState(InteractionObjectState.NonInitialized)
        interactionObject.resetConsultantInformation()
        externalAppCommunicationApi.broadcastInteractionStopped()
    }

    private fun restartSession(isTabSwitchReason: Boolean) {
        Timber.d("restartSession")
        initializingComponent.restartSession(isTabSwitchReason)
    }

    // Example: a chat in a CC session mode with an interaction id returns false, so no server call
    // is made. Audio or Video in any mode returns true. The timeout and missing-id checks come
    // first and can veto the call in every case.
    private fun shouldDisconnectFromServer(): Boolean {
        Timber.d("shouldDisconnectFromServer")
        if (isUncaughtTimeoutExceptionThrown()) {
            Timber.w("shouldDisconnectFromServer: false, because application has thrown uncaught exception")
            return false
        }
        if (isInteractionIdNullOrEmpty()) {
            Timber.w("shouldDisconnectFromServer: false, because interaction id is null or empty")
            return false
        }

        val shouldTerminate = (interactionObject.interactionType == InteractionType.Audio
            || interactionObject.interactionType == InteractionType.Video
            || sessionProvider.sessionMode !is SessionProvider.SessionMode.CC)

        Timber.d("shouldDisconnectFromServer: shouldTerminate: $shouldTerminate")
        return shouldTerminate
    }

    private fun stopInactivityMonitor() {
        Timber.d("stopInactivityMonitor")
        userInactivityMonitor.clear()
    }

    // On error, or when cancellation is not possible, Livebank is closed with
    // Disconnected_Technical instead of the requested reason, and no interaction teardown runs.
    private fun waitForInitializationCancelReady(closingReasonInfo: ClosingReasonInfo, onFinished: () -> Unit) {
        Timber.d("waitForInitializationCancelReady closingReasonInfo:$closingReasonInfo")
        initializationFlowController
            .waitForCancellationPossible()
            .subscribeWithDefaults(
                onError = { ex ->
                    Timber.e(ex, "waitForInitializationCancelReady: error while waiting")
                    cleanupSessionAndCloseLivebank(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
                    onFinished.invoke()
                },
                onSuccess = { cancellationPossible ->
                    if (cancellationPossible) {
                        Timber.d("waitForInitializationCancelReady: cancellation possible, proceeding")
                        // Marking initialization CANCELLED makes the recursive closeInteraction
                        // call take its first branch. That prevents the call from waiting a second
                        // time.
                        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.CANCELLED)
                        closeInteraction(closingReasonInfo, onFinished)
                    } else {
                        Timber.e("waitForInitializationCancelReady: initialization was not finished properly to close interaction")
                        cleanupSessionAndCloseLivebank(ClosingReasonInfo(InteractionStatusCode.Disconnected_Technical))
                        onFinished.invoke()
                    }
                }
            )
    }

    override fun closeClientForced() {
        Timber.d("closeClientForced")
        closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced)) {}
    }

    // The session callback is stopped right after closeInteraction returns, which is usually
    // before the asynchronous close has finished.
    override fun closeClientForced(onFinished: () -> Unit) {
        Timber.d("closeClientForced")
        closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced), onFinished)
        sessionCallbackComponent.stop(true)
    }

    override fun closeSessionExpired(onFinished: () -> Unit) {
        Timber.d("closeSessionExpired")
        closeInteraction(ClosingReasonInfo(InteractionStatusCode.Disconnected_SessionExpiration), onFinished)
        sessionCallbackComponent.stop(true)
    }

    // Called from the summary screen, after the interaction has already been torn down. It only
    // ends the session and closes Livebank with ClientForced.
    override fun closeSummary() {
        Timber.d("closeSummary")
        cleanupSessionAndCloseLivebank(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
    }

    // Goes through the client-side close, so no server disconnect is made. Its
    // NewEngagementTabSwitch code then leads to a restart with isTabSwitchReason set, as long as
    // no earlier branch in closeLivebankOrRestartSession matches.
    override fun closeTabSwitch() {
        Timber.d("closeTabSwitch")
        closeClientSideInteractionLogic(ClosingReasonInfo(InteractionStatusCode.Disconnected_NewEngagementTabSwitch))
    }
}
