/*
 * Runs the client-side start of a live interaction as one RxJava stream of progress steps. The
 * steps are: working-hours and meeting pre-checks, technical verification with an optional user
 * prompt, the server request that creates the interaction, media set-up, and finally wiring the
 * feature controllers and showing the interaction view. startInteraction builds the chain, and
 * each private helper returns an Observable or Single stage joined with concatWith, so a stage
 * subscribes only after the previous one completes. The stages share a cancel flag, the stored
 * verification results, and the disposables for a connection-type timer and a server-readiness
 * listener. cancel raises the flag and disposes those side subscriptions, and the running chain
 * fails with UserInterruptedInitializationException at its next checkpoint.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.interaction

import dagger.Lazy
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionCallbackComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.initializing.meeting.MeetingInfoProvider
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationComponent
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationResults
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializationWithInitialMessageFinished
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.feature.kyc.component.KycComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent
import com.zennotor.vcc.android.interaction.hold.HoldController
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaInitializer
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController
import com.zennotor.vcc.android.interaction.presentation.PresentationController
import com.zennotor.vcc.android.interaction.transfer.TransferController
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.ClientMediaEngine
import com.zennotor.vcc.android.rest.ExtendConnectionPreferenceDTO
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * Only one instance is shared, so the cancel flag, stored results and disposables outlive a single
 * startInteraction call; subscribing to startInteraction resets only the flag.
 */
@Singleton
class LivebankInteractionInitializer @Inject constructor(
    private val initializationStateProvider: InitializationStateProvider,
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val technicalVerificationComponent: TechnicalVerificationComponent,
    private val mediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
    private val mediaInitializer: Lazy<InteractionMediaInitializer>,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionCallsProvider: InteractionCallsProvider,
    private val interactionStateChangedEventStream: Observable<InteractionStateChangedEvent>,
    private val userInteractorProvider: UserInteractorProvider,
    private val interactionObject: IInteractionObject,
    private val clientOperationRepository: ClientOperationRepository,
    private val holdController: HoldController,
    private val upgradeController: UpgradeController,
    private val transferController: TransferController,
    private val presentationController: PresentationController,
    private val presentationChatController: PresentationChatController,
    private val conferenceComponent: ConferenceComponent,
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    private val olpComponent: OLPComponent,
    private val kycComponent: KycComponent,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter,
    private val sessionProvider: SessionProvider,
    private val screenSharingComponent: ScreenSharingComponent,
    private val sessionCallbackComponent: SessionCallbackComponent,
    private val selectiveRecordingComponent: SelectiveRecordingComponent,
    private val interactionConfig: InteractionConfig,
    private val meetingInfoProvider: MeetingInfoProvider,
    private val interactionEventAggregator: IInteractionEventAggregator
) : InteractionInitializer {

    // Holds the listener started by waitForServerInteractionReady; only cancel disposes it.
    private var serverInteractionReadyDisposable: Disposable? = null
    // Holds the video-only timer that offers a connection type change; it is disposed when the
    // interaction request succeeds or fails, and on cancel.
    private var changeConnectionTypeDisposable: Disposable? = null
    private var requestInteractionDisposable: Disposable? = null

    // Assigned when technical verification emits results and read later by the user prompt and by
    // requestInteraction; reading it before verification has emitted throws
    // UninitializedPropertyAccessException.
    private lateinit var technicalVerificationResults: TechnicalVerificationResults

    // Raised by cancel and cleared when the startInteraction stream is subscribed; the chain
    // checks it between stages instead of being disposed.
    private var isCancelPending: Boolean = false

    // Resolved through the getter on every access rather than cached, as is the user interactor
    // below.
    private val applicationNavigator: ApplicationNavigator
        get() = applicationNavigatorGetter.get()
    private val initializingUserInteractor: InitializationUserInteractor
        get() = userInteractorProvider.initializationUserInteractor

    // Called when the connection type timer fires. Only ChangeToChat and ChangeToAudio lead to a
    // server call, any other decision does nothing, and an error from the prompt is logged and
    // dropped.
    private fun askForConnectionTypeChange() {
        Timber.d("Show connection preference")
        initializingUserInteractor.shouldChangeConnectionType()
            .subscribe({ decision ->
                Timber.d("askForConnectionTypeChange: answer: $decision")
                when (decision) {
                    ChangeInteractionTypeDecision.ChangeToChat -> notifyServerAboutInteractionTypeChange(InteractionType.Chat)
                    ChangeInteractionTypeDecision.ChangeToAudio -> notifyServerAboutInteractionTypeChange(InteractionType.Audio)
                    else -> {
                    }
                }
            }) { e -> Timber.e(e, "askForConnectionTypeChange: error getting answer, ignoring action") }
    }

    // Marks the interaction initialization step and puts the interaction object into
    // InitializationInProgress, then starts the listener that moves the initialization step to
    // COMPLETED.
    private fun changeInitializationAndInteractionStates() {
        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.INTERACTION_INITIALIZATION)
        interactionStateProvider.changeState(InteractionObjectState.InitializationInProgress)

        waitForServerInteractionReady()
    }

    // Any failure of the verification itself becomes a TechnicalVerificationException error, while
    // successful results are turned into one outcome value by
    // checkShouldContinueAfterTechnicalVerification.
    private fun checkIsTechnicalVerificationPassed(): Observable<Exception> {
        Timber.d("checkIsTechnicalVerificationPassed")

        return performTechnicalVerification()
            .doOnError { e -> Timber.e(e, "checkIsTechnicalVerificationPassed: error") }
            .onErrorResumeNext(Observable.error(TechnicalVerificationException()))
            .flatMap { results ->
                Timber.d("checkIsTechnicalVerificationPassed technicalVerificationResults:$results")
                // Must be stored before the check below, because the user prompt in
                // getAcceptanceOfTechnicalVerification reads this field.
                this.technicalVerificationResults = results
                checkShouldContinueAfterTechnicalVerification(results)
            }
    }

    private fun checkMeetingInfo() {
        // Meeting validation applies only when invitation tokens are enabled; otherwise any
        // meeting state passes.
        if (!interactionConfig.isInvitationTokenEnabled()) {
            return
        }

        if (!meetingInfoProvider.isMeetingAvailable()) {
            // Runs inside a doOnNext in startInteraction, so throwing here ends the stream with
            // this error before verification starts.
            throw InvalidMeetingException()
        }
    }

    private fun checkOOWH() {
        // An IllegalStateException from any lookup in this block skips the check;
        // ChannelOutOfWorkingHoursException is not caught, so it still reaches the stream.
        try {
            val type = interactionTypeProvider.type
            // Chat with a call center bypasses working hours. For example, a Video session on an
            // unavailable channel fails, while a ChatWithCc session at the same time passes.
            val isChatWithCallCenter = sessionProvider.sessionMode is SessionProvider.SessionMode.CC.ChatWithCc
            if (!isChatWithCallCenter && !outOfWorkingHoursStateProvider.isChannelAvailable(type)) {
                throw ChannelOutOfWorkingHoursException()
            }
        } catch (ignored: IllegalStateException) {
            // the check is skipped when the required state is not available
        }
    }

    // Returns an outcome value rather than an error. It yields Vp8blocked when the config blocks
    // VP8 and the measured engine is either VP8 variant, the user's decision for a non-chat
    // interaction with problems, and positive otherwise. The VP8 rule is checked first, so it wins
    // even for chat or problem-free results.
    private fun checkShouldContinueAfterTechnicalVerification(results: TechnicalVerificationResults): Observable<Exception> {
        val blockVp8 = applicationConfigurationProvider.blockVp8()

        if (blockVp8 && (results.networkDiagnosticResults.clientMediaEngine == ClientMediaEngine.Vp8Wss || results.networkDiagnosticResults.clientMediaEngine == ClientMediaEngine.Vp8Http)) {
            return Observable.just(TechnicalVerificationVp8blockedException())
        }

        val isChatType = interactionTypeProvider.type == InteractionType.Chat
        // Chat interactions never prompt about problems. An Audio interaction with one reported
        // problem asks the user, while a Chat interaction with the same problem continues as
        // positive.
        if (!isChatType && results.technicalProblems.isNotEmpty()) {
            return getAcceptanceOfTechnicalVerification().map { shouldContinue ->
                if (shouldContinue) {
                    TechnicalVerificationPositive()
                } else {
                    TechnicalVerificationException()
                }
            }
        }

        return Observable.just(TechnicalVerificationPositive())
    }

    // The prompt is subscribed on the main thread, and the Single is converted to an Observable to
    // fit the flatMap in checkIsTechnicalVerificationPassed.
    private fun getAcceptanceOfTechnicalVerification(): Observable<Boolean> {
        return initializingUserInteractor.shouldInitializationContinueAfterTechnicalVerification(
            technicalVerificationResults
        )
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .toObservable()
    }

    // A true result moves the state to Initialized and then to OnCall, in that order; a false
    // result is turned into a MediaInitializationException error.
    private fun initializeAgentMedia(): Single<Boolean> {
        return mediaInitializer.get().initializeAgentMedia()
            .doOnSuccess { isMediaInitialized ->
                if (isMediaInitialized) {
                    interactionStateProvider.changeState(InteractionObjectState.Initialized)
                    interactionStateProvider.changeState(InteractionObjectState.OnCall)
                } else {
                    throw MediaInitializationException()
                }
            }
            .doOnError { throw MediaInitializationException() }
    }

    private fun initializeInteractionMedia(): Single<InteractionInitializer.InteractionInitializationStep> {
        return mediaInitializer.get().initializeInteractionMedia()
    }

    // Only video interactions wait for the agent host video to be ready after agent media set-up.
    private fun isMediaAvailabilityCheckNeeded(): Boolean {
        return interactionTypeProvider.type == InteractionType.Video
    }

    // Tells the server the preferred interaction type without waiting in the chain; the outcome is
    // handled by subscribeWithDefaults.
    private fun notifyServerAboutInteractionTypeChange(interactionType: InteractionType) {
        val dto = ExtendConnectionPreferenceDTO()
        dto.interactionType = interactionType
        clientOperationRepository.extendConnectionPreference(dto).subscribeWithDefaults()
    }

    private fun performMediaAvailabilityCheck(): Single<Boolean> {
        return mediaAvailabilityComponent.getAgentHostVideoReady(true)
    }

    // The step change happens when this method is called, which is while startInteraction
    // assembles its chain, not when the verification Single is subscribed.
    private fun performTechnicalVerification(): Observable<TechnicalVerificationResults> {
        initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.TECHNICAL_VERIFICATION)
        return technicalVerificationComponent.startTechnicalVerification()
            .toObservable()
    }

    // Depends on the stored verification results, so it must run after verification. On success it
    // fills the interaction object, publishes the initial-message event only when the server
    // returned a chat message, and stops the session callback. On failure it stops the connection
    // type timer and publishes the same event type carrying the error.
    private fun requestInteraction(initialMessage: String? = null): Single<InteractionSummaryDTO> {
        return interactionCallsProvider.createInteraction(
            technicalVerificationResults.networkDiagnosticResults,
            interactionTypeProvider.type,
            initialMessage
        )
            .doOnSuccess { interactionSummaryDTO ->
                interactionObject.initialize(interactionSummaryDTO)
                interactionSummaryDTO.chatMessageDto?.let { chatMessageDto ->
                    interactionEventAggregator.publish(
                        InteractionInitializationWithInitialMessageFinished(
                            initialMessage = initialMessage,
                            chatMessageDto = chatMessageDto
                        )
                    )
                }

                sessionCallbackComponent.stop()
            }
            .doOnError { e ->
                changeConnectionTypeDisposable?.dispose()
                interactionEventAggregator.publish(
                    InteractionInitializationWithInitialMessageFinished(
                        initialMessage = initialMessage,
                        throwable = e
                    )
                )
            }
    }

    // Emits RequestingInteraction, then the interaction media steps, then Finished. The state
    // changes, timer and message flag before the return run when this method is called inside the
    // verification flatMap, not on subscription. The cancel flag is rechecked after every awaited
    // stage because cancel does not dispose this chain.
    private fun requestInteractionAndWaitForMedia(initialMessage: String? = null): Observable<InteractionInitializer.InteractionInitializationStep> {
        // Stops here if cancel arrived during technical verification.
        Timber.d("requestInteractionAndWaitForMedia"); if (isCancelPending) return throwErrorIfCancelPending()
        changeInitializationAndInteractionStates()
        startChangeConnectionTypeTimer(interactionTypeProvider.type)

        if (initialMessage != null) {
            // Marks the initial message as in flight; it is cleared as soon as the server answers
            // the request.
            interactionObject.sendingMessageInProgress = true
        }

        return Observable.just<InteractionInitializer.InteractionInitializationStep>(InteractionInitializer.InteractionInitializationStep.RequestingInteraction)
            .concatWith(requestInteraction(initialMessage)
                .toObservable()
                .flatMap {
                    interactionObject.sendingMessageInProgress = false
                    // The server has answered, so the offer to change connection type is no longer
                    // shown.
                    changeConnectionTypeDisposable?.dispose()
                    if (isCancelPending) Observable.error(
                        UserInterruptedInitializationException()
                    ) else initializeInteractionMedia().toObservable()
                })
            .concatWith(initializeAgentMedia().flatMap {
                // Agent media set-up is subscribed only after the interaction media steps
                // complete, because concatWith subscribes stages in order.
                if (isCancelPending) {
                    Single.error(UserInterruptedInitializationException())
                } else {
                    if (isMediaAvailabilityCheckNeeded()) {
                        performMediaAvailabilityCheck()
                    } else {
                        Single.just(true)
                    }
                }
            }.toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).flatMap { isMediaCheckPassed ->
                Timber.d("isMediaCheckPassed requestInteractionAndWaitForMedia getAgentHostVideoReady:$isMediaCheckPassed")
                // This part runs on the main thread, so the controller subscriptions and the view
                // change below happen there.
                if (isCancelPending) {
                    throwErrorIfCancelPending()
                } else {
                    // Feature controllers start listening for interaction events only once media
                    // is ready, and the interaction view is shown among them just before Finished.
                    holdController.subscribeEvents()
                    upgradeController.subscribeEvents()
                    transferController.subscribeEvents()
                    presentationController.subscribeEvents()
                    presentationChatController.subscribeEvents()
                    olpComponent.subscribeEvents()
                    kycComponent.subscribeEvents()
                    applicationNavigator.showInteractionView()
                    screenSharingComponent.subscribeEvents()
                    selectiveRecordingComponent.subscribeEvents()
                    Observable.just(InteractionInitializer.InteractionInitializationStep.Finished)
                }
            })
    }

    // Positive continues to the request. Vp8blocked becomes a Vp8blocked error, and any other
    // value, which is the user declining, becomes TechnicalProblemsDeclinedException. Verification
    // failures pass through unchanged as TechnicalVerificationException errors.
    private fun requestInteractionIfTechnicalVerificationPasses(initialMessage: String? = null): Observable<InteractionInitializer.InteractionInitializationStep> {
        return checkIsTechnicalVerificationPassed()
            .flatMap { technicalVerificationValue ->
                if (technicalVerificationValue is TechnicalVerificationPositive) {
                    requestInteractionAndWaitForMedia(initialMessage)
                } else {
                    if (technicalVerificationValue is TechnicalVerificationVp8blockedException) {
                        Observable.error(TechnicalVerificationVp8blockedException())
                    } else {
                        Observable.error(TechnicalProblemsDeclinedException())
                    }
                }
            }
    }

    private fun startChangeConnectionTypeTimer(interactionType: InteractionType) {
        // Only video interactions get the timer. For example, with a configured timeout of 30, the
        // user is asked on the main thread after 30 seconds on the computation scheduler, unless
        // the timer is disposed first.
        if (InteractionType.Video == interactionType) {
            val timeoutSeconds = applicationConfigurationProvider.getChangeConnectionPreferenceTimeout()
            Timber.d("Start connection preference timer $timeoutSeconds sec")
            changeConnectionTypeDisposable = io.reactivex.Completable.timer(
                timeoutSeconds.toLong(), TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation()
            )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWithDefaults { askForConnectionTypeChange() }
        }
    }

    private fun stopListeningToServerInteractionReadiness() {
        serverInteractionReadyDisposable?.dispose()
    }

    // Returns an error Observable rather than throwing, so callers can return it as a stage.
    private fun throwErrorIfCancelPending(): Observable<InteractionInitializer.InteractionInitializationStep> {
        return Observable.error(UserInterruptedInitializationException())
    }

    // Stores the subscription so cancel can dispose it. Either an Initialized or an
    // InitializationInProgress event moves the initialization step to COMPLETED.
    private fun waitForServerInteractionReady() {
        serverInteractionReadyDisposable = interactionStateChangedEventStream
            .subscribeWithDefaults { event ->
                if (event.currentState == InteractionObjectState.Initialized || event.currentState == InteractionObjectState.InitializationInProgress) {
                    initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.COMPLETED)
                }
            }
    }

    // Does not dispose the caller's subscription; the chain sees the raised flag at its next
    // checkpoint and errors out.
    override fun cancel() {
        Timber.d("waitForCancellationPossible")
        isCancelPending = true
        stopListeningToServerInteractionReadiness()
        requestInteractionDisposable?.dispose()
        changeConnectionTypeDisposable?.dispose()
    }

    // Exceptions thrown by the two checks inside doOnNext become stream errors. The doOnSubscribe
    // is placed last so it runs first on subscription, resetting the flag and initializing the
    // conference before any upstream work starts.
    override fun startInteraction(initialMessage: String?): Observable<InteractionInitializer.InteractionInitializationStep> {
        return Observable.just<InteractionInitializer.InteractionInitializationStep>(InteractionInitializer.InteractionInitializationStep.TechnicalVerification)
            .doOnNext {
                checkOOWH()
            }
            .doOnNext {
                checkMeetingInfo()
            }
            .concatWith(requestInteractionIfTechnicalVerificationPasses(initialMessage))
            .doOnSubscribe {
                isCancelPending = false
                conferenceComponent.initialize()
            }
    }

    // Technical verification outcomes are passed downstream as exception values
    class TechnicalVerificationPositive : Exception("Technical verification positive")
    class TechnicalVerificationVp8blockedException :
        Exception("Technical verification vp8 blocked exception")

    // Used both as an emitted value when the user declines to continue and as the error when
    // verification itself fails.
    class TechnicalVerificationException : Exception("Technical verification exception")
    // Emitted as an error in place of a TechnicalVerificationException value, that is, when the
    // user declines to continue.
    class TechnicalProblemsDeclinedException :
        Exception("User declined technical verification with problems")

    // Raised at each cancel checkpoint in requestInteractionAndWaitForMedia.
    class UserInterruptedInitializationException :
        Exception("User requested cancel while initialization")

    // Raised when agent media set-up reports false.
    class MediaInitializationException : Exception("Media were unable to initialize")
    // Raised by checkOOWH when the channel is unavailable and the session is not a chat with a
    // call center.
    class ChannelOutOfWorkingHoursException : Exception()
    // Raised by checkMeetingInfo when invitation tokens are enabled and no meeting is available.
    class InvalidMeetingException : Exception()
}
