/*
 * Runs the startup of a customer interaction in two stages: it creates a session through
 * SessionInitializer with the current SessionFlow, and then, depending on the session mode and the
 * startup-mode decision, asks the server whether an interaction already exists and joins it, asks
 * the user, or starts a new one through InteractionInitializer. Progress is written to
 * InitializationStateProvider, and every later step first reads isCancelled, so a CANCELLED state
 * stops the chain at its next check. Subscriptions made before interaction creation share one
 * CompositeDisposable, while the interaction-creation subscription is kept apart. Attach the step
 * listener before starting, because it is only called if already set.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer.InteractionInitializationStep
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.LivebankInteractionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionInitializer
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionFlowProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.components.initializing.startupmode.StartupModeProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.StartupModeDecision
import com.zennotor.vcc.android.components.interaction.closing.ClosingReasonInfo
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider
import com.zennotor.vcc.android.components.navigation.InitializationUserInteractor
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.events.chat.BindChatListenersEvent
import com.zennotor.vcc.android.events.chat.UILockedEvent
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent
import com.zennotor.vcc.android.events.interaction.initialization.CheckPendingMessagesEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionWillNotBeCreatedEvent
import com.zennotor.vcc.android.events.interaction.initialization.SecondInteractionConnectedEvent
import com.zennotor.vcc.android.exceptions.SecondInteractionConnectedException
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.CreateSessionResult
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton scope means the attached listener, the disposables and the cancellation handling are
 * shared by every screen that injects this controller.
 */
@Singleton
class LivebankInitializingFlowController @Inject constructor(
    private val initializationStateProvider: InitializationStateProvider,
    private val sessionInitializer: SessionInitializer,
    private val interactionInitializer: InteractionInitializer,
    private val interactionCallsProvider: InteractionCallsProvider,
    private val initializingErrorComponent: InitializingErrorComponent,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val userInteractorProvider: UserInteractorProvider,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter,
    private val sessionProvider: SessionProvider,
    private val chatHistoryRepo: ChatHistoryRepository,
    @param:Named("isMultisessionCheckedInChat") private val isMultisessionCheckedInChat: Boolean,
    private val sessionFlowProvider: SessionFlowProvider,
    private val externalAppCommunicationApi: ExternalAppCommunicationApi,
    private val interactionObject: IInteractionObject,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val interactionStatsAggregator: InteractionStatsAggregator,
    private val clientAppConfig: IClientApplicationConfigurationProvider,
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    private val startupModeProvider: StartupModeProvider,
) : InitializingFlowController {

    class EmptySessionIdException : Exception()

    /**
     * handleSessionInitializationError matches this type and reports it with the ClientBanned
     * result instead of a generic failure.
     */
    class CustomerBannedException : Exception()

    /**
     * Only the errorCode travels on to the error component. The exception object itself is not
     * passed to reportSessionInitializingError.
     */
    class CreateSessionErrorCodeException(val errorCode: CreateSessionErrorCode) : Exception()

    /**
     * Read from the provider on each access, so whichever interactor the provider holds at call
     * time is the one asked.
     */
    private val initializationUserInteractor: InitializationUserInteractor
        get() = userInteractorProvider.initializationUserInteractor

    /**
     * Resolved on each access. After sessionProvider.initialize runs in startInitialization, this
     * returns the flow for the new session mode.
     */
    private val sessionFlow: SessionFlow
        get() = sessionProvider.currentSessionFlow

    /**
     * Holds a single listener. Attaching another replaces it, and all notifications use safe
     * calls, so nothing is sent while it is null.
     */
    private var initializationStepListener: InitializationStepListener? = null

    private val applicationNavigator: ApplicationNavigator
        get() = applicationNavigatorGetter.get()

    /**
     * Holds only the latest startInteraction subscription. A new call overwrites the reference
     * without disposing the old one.
     */
    private var interactionInitializationDisposable: Disposable? = null
    /**
     * Emptied with clear() rather than dispose(), so after a cancellation or failure the same
     * container can still accept new subscriptions.
     */
    private val preCreateInteractionDisposables: CompositeDisposable = CompositeDisposable()

    override fun addResourcesDownloadedListener(listener: VccResourcesListener) {
        sessionInitializer.addResourcesDownloadedListener(listener)
    }

    override fun removeResourcesDownloadedListener(listener: VccResourcesListener) {
        sessionInitializer.removeResourcesDownloadedListener(listener)
    }

    override fun attachInitializationStepListener(listener: InitializationStepListener) {
        initializationStepListener = listener
    }

    /**
     * Only the listener that is currently attached is removed. Any other listener just produces a
     * warning.
     */
    override fun detachInitializationStepListener(listener: InitializationStepListener) {
        if (initializationStepListener == listener) {
            initializationStepListener = null
        } else {
            Timber.w("detachInitializationStepListener: called detach for $listener but it was not attached")
        }

        // The session initializer is closed on every detach, even when the listener did not match.
        sessionInitializer.close()
    }

    override fun startInitialization(interactionType: InteractionType, forceNewSession: Boolean) {
        // Set before any async work so that later session and interaction steps read the requested
        // type.
        interactionTypeProvider.type = interactionType

        initializationStateProvider.changeInitializationState(
            newState = InitializationStateProvider.InitializationStep.SESSION_INITIALIZATION
        )

        initializationStepListener?.onSessionInitializationStarted()

        // With forceNewSession the provider is re-initialized and a session is created before the
        // startup-mode check. Without it, session creation is skipped and an interaction is
        // started at once.
        if (forceNewSession) {
            // fromCallable defers initialize until subscription. Because flatMapCompletable reads
            // sessionFlow only after initialize has run, the flow picked for the new session mode
            // is the one executed.
            val executeFlow = Completable
                .fromCallable {
                    sessionProvider
                        .initialize { sessionMode -> sessionFlowProvider.getSessionFlow(sessionMode) }
                }
                .toSingleDefault(Unit)
                .flatMapCompletable { sessionFlow.executeSessionFlow(forceNewSession) }

            // Network work runs on the io scheduler and results come back on the main thread. The
            // subscription is added to the pre-create container, so cancellation can drop it.
            sessionInitializer
                .createSession(forceNewSession, executeFlow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults(
                    onError = ::handleSessionInitializationError,
                    onComplete = {
                        Timber.i("startInitialization: success")

                        initializationStateProvider.changeInitializationState(
                            newState = InitializationStateProvider.InitializationStep.SESSION_INITIALIZED
                        )
                        initializationUserInteractor
                            .shouldInitializationContinueAfterStartupModeCheck()
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWithDefaults(
                                onError = ::handleSessionInitializationError,
                                onSuccess = { startupModeDecision ->
                                    startupModeProvider.updateStartupModeDecision(startupModeDecision)
                                    when(startupModeDecision) {
                                        // DEFAULT continues with the mode-specific handling.
                                        // READ_ONLY goes straight to the interaction screen
                                        // without checking for an existing interaction. Any other
                                        // decision is only stored in startupModeProvider.
                                        StartupModeDecision.DEFAULT -> handleSessionInitializationSuccess()
                                        StartupModeDecision.READ_ONLY -> goToInteractionScreen()
                                        else -> {}
                                    }
                                }
                            )
                    }
                )
                .let { preCreateInteractionDisposables.add(it) }
        } else {
            // Marks the session as initialized without creating one, on the premise that a session
            // already exists. startInteraction still honours the active-interaction and
            // cancellation checks.
            initializationStateProvider.changeInitializationState(
                newState = InitializationStateProvider.InitializationStep.SESSION_INITIALIZED
            )
            startInteraction()
        }
    }

    /**
     * In NoWaiting mode the interaction is started directly with the message. Every other mode
     * first asks the server about an existing interaction and passes the message along through
     * checkMultiSession.
     */
    override fun startInteractionFromChat(startInteractionIfPossible: Boolean, initialMessage: String?) {
        Timber.d("startInteractionFromChat")
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            startInteraction(initialMessage)
        } else {
            checkMultiSession(startInteractionIfPossible, initialMessage = initialMessage)
        }
    }

    /**
     * Re-creates the session without re-initializing the session provider, for example after an
     * interaction has closed. The isTabSwitchReason flag decides whether anything follows.
     */
    override fun initializeSession(isTabSwitchReason: Boolean) {
        initializationStateProvider.changeInitializationState(
            newState = InitializationStateProvider.InitializationStep.SESSION_INITIALIZATION
        )
        initializationStepListener?.onSessionInitializationStarted()

        // executeSessionFlow is called here, eagerly, on the flow that is current now, and the
        // session provider is not re-initialized. The callbacks are observed on the main thread.
        sessionInitializer
            .createSession(false, sessionFlow.executeSessionFlow(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = ::handleSessionInitializationError,
                onComplete = {
                    Timber.i("reinitialize: success")
                    initializationStateProvider.changeInitializationState(
                        newState = InitializationStateProvider.InitializationStep.SESSION_INITIALIZED
                    )
                    if (isTabSwitchReason) {
                        // The multi-session recheck and onSessionInitializationFinished happen
                        // only for the tab-switch reason. In this class, this is the only place
                        // the finished callback is sent.
                        handleSessionInitializationAfterInteractionClosing()
                        initializationStepListener?.onSessionInitializationFinished()
                    } else {
                        Timber.d("Not handle session after interaction closing")
                    }
                }
            ).let { preCreateInteractionDisposables.add(it) }
    }

    /**
     * Sets CANCELLED before reporting, so checkMultiSession, startInteraction and
     * goToInteractionScreen return early if they are called afterwards.
     */
    private fun handleSessionInitializationError(error: Throwable) {
        initializationStateProvider.changeInitializationState(
            newState = InitializationStateProvider.InitializationStep.CANCELLED
        )
        if (error is CustomerBannedException) {
            reportCustomerBan(error)
        } else if (error is CreateSessionErrorCodeException) {
            reportSessionInitializingError(error.errorCode, ex = null)
            Timber.e(error, "startInitialization: session creation failed - errorCode: ${error.errorCode}")
        } else {
            reportSessionInitializingError(errorCode = null, ex = error)
            Timber.e(error, "startInitialization: error while executing call chain")
        }
    }

    /**
     * Only ChatWithCc re-checks for an existing interaction after the session is re-created. Other
     * modes are just logged.
     */
    private fun handleSessionInitializationAfterInteractionClosing() {
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.CC.ChatWithCc) {
            Timber.d("Handle session after interaction closing")
            checkMultiSession()
        } else {
            Timber.d("Unhadled sessionMode ${sessionProvider.sessionMode}")
        }
    }

    /**
     * Picks the continuation for each session mode after a DEFAULT startup decision. Sending is
     * blocked only when both conditions hold. For example, chatChannelAvailable false with
     * isBlockSendingMessagesOWH true gives true, while an available channel gives false whatever
     * the config says.
     */
    private fun handleSessionInitializationSuccess() {
        val sessionMode = sessionProvider.sessionMode
        val isUserBlocked = !outOfWorkingHoursStateProvider.chatChannelAvailable
                && clientAppConfig.isBlockSendingMessagesOWH

        Timber.d("handleSessionInitializationSuccess: sessionMode: $sessionMode")

        when (sessionMode) {
            // A blocked user only sees the interaction screen, with no server check and no new
            // interaction.
            SessionProvider.SessionMode.CC.ChatWithCc -> {
                if (isUserBlocked) {
                    // Disallow chat writing for session & user attributes combinations
                    goToInteractionScreen()
                } else {
                    // checkMultiSession
                    checkMultiSession()
                    // When the flag is true the screen is shown immediately, and the server check
                    // continues in the background. Otherwise the screen is shown later by
                    // handleNoMultiSession or joinExistingInteraction.
                    if (isMultisessionCheckedInChat) {
                        // goToInteractionScreen
                        goToInteractionScreen()
                    }
                }
            }
            // A deeplink session starts an interaction only if the provider allows it. Otherwise
            // it announces that none will be created. When not blocked, the screen is shown either
            // way.
            SessionProvider.SessionMode.CC.CcFromDeeplink -> {
                // Disallow chat writing for session & user attributes combinations
                if (isUserBlocked) {
                    goToInteractionScreen()
                } else {
                    if (sessionProvider.canInitializeFromDeeplink()) {
                        checkMultiSession(startInteractionIfPossible = true)
                    } else {
                        interactionEventAggregator.publish(InteractionWillNotBeCreatedEvent)
                    }
                    goToInteractionScreen()
                }
            }
            // AV mode passes isAv, so none of the later branches navigate to the interaction
            // screen. They only start or join the interaction.
            SessionProvider.SessionMode.CC.AvWithCc -> checkMultiSession(startInteractionIfPossible = true, isAv = true)
            // NonCc skips the existing-interaction check and starts a new interaction directly.
            SessionProvider.SessionMode.NonCc -> startInteraction()
            SessionProvider.SessionMode.NoWaiting -> {
                interactionEventAggregator.publish(InteractionWillNotBeCreatedEvent)
                goToInteractionScreen()
            }
            else -> {}
        }
    }

    /**
     * Checks whether an interaction already exists and decides how to continue.
     */
    private fun checkMultiSession(
        startInteractionIfPossible: Boolean = false,
        isAv: Boolean = false,
        initialMessage: String? = null,
    ) {
        // Returns without any server call once the state is cancelled, for example after
        // handleSessionInitializationError or waitForCancellationPossible.
        if (isCanceled()) {
            Timber.d("Interaction flow is cancelled")
            return
        }

        Timber.d("Interaction flow started")
        // retry(2) resubscribes to the whole upstream chain, so the server is asked up to three
        // times before the error handler runs. A final failure is treated like a session failure
        // and sets CANCELLED.
        interactionCallsProvider
            .verifyInteractionExists()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(2)
            .subscribe(
                { existingInteractionInfoDTO ->
                    Timber.d("checkMultiSession: $existingInteractionInfoDTO")
                    handleMultiSessionState(
                        existingInteractionInfo = existingInteractionInfoDTO,
                        startInteractionIfPossible = startInteractionIfPossible,
                        isAv = isAv,
                        initialMessage = initialMessage,
                    )
                },
                { e ->
                    Timber.e(e, "checkMultiSession: error")
                    handleSessionInitializationError(e)
                }
            )
            .let { preCreateInteractionDisposables.add(it) }
    }

    private fun handleMultiSessionState(
        existingInteractionInfo: ExistingInteractionInfoDTO,
        startInteractionIfPossible: Boolean,
        isAv: Boolean,
        initialMessage: String?,
    ) {
        // Cases: interactionExists false goes to handleNoMultiSession whatever canJoinInteraction
        // says. Exists with canJoin true joins directly. Exists with canJoin false asks the user
        // first.
        val userCanJoinInteraction = existingInteractionInfo.canJoinInteraction
        val interactionExists = existingInteractionInfo.interactionExists

        if (!interactionExists) {
            handleNoMultiSession(startInteractionIfPossible, isAv, initialMessage)
        } else if (interactionExists && userCanJoinInteraction) {
            joinExistingInteraction(isAv)
        } else if (interactionExists && !userCanJoinInteraction) {
            askIfUserWantsToJoinInteraction(isAv)
        }
    }

    /**
     * Handles the case where the server reports no existing interaction.
     */
    private fun handleNoMultiSession(
        startInteractionIfPossible: Boolean,
        isAv: Boolean,
        initialMessage: String?,
    ) {
        // AV flows skip navigation here, as they do in joinExistingInteraction.
        if (!isAv) {
            goToInteractionScreen()
        }

        // Without permission to start, listeners are told that no interaction will be created, and
        // the UI is unlocked with UILockedEvent(false), so the user is left on the screen with no
        // interaction.
        if (startInteractionIfPossible) {
            startInteraction(initialMessage)
        } else {
            interactionEventAggregator.publish(InteractionWillNotBeCreatedEvent)
            interactionEventAggregator.publish(UILockedEvent(false))
        }
    }

    /**
     * Joining uses the same startInteraction path as creating, without an initial message.
     * Navigation is skipped for AV, as in handleNoMultiSession.
     */
    private fun joinExistingInteraction(isAv: Boolean) {
        if (!isAv) {
            goToInteractionScreen()
        }

        startInteraction()
    }

    /**
     * Asks the user whether to connect to the existing interaction. No observeOn is applied, so
     * results are handled on whichever thread the interactor's Single emits on.
     */
    private fun askIfUserWantsToJoinInteraction(isAv: Boolean) {
        initializationUserInteractor
            .shouldConnectToExistingInteraction()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userWantsToJoin ->
                    if (userWantsToJoin) {
                        Timber.d("askIfUserWantsToJoinInteraction: User accepted entering existing interaction")
                        // Local history is cleared before the initial history is fetched, so the
                        // fetched messages replace what was stored.
                        chatHistoryRepo.clearHistory()
                        // The join and the BindChatListenersEvent happen only after history loads.
                        // On failure only a warning is logged, and the user is not joined.
                        chatHistoryRepo.getInitialChatHistory().subscribeWithDefaults(
                            onError = { Timber.w(it, "Cannot download missing messages.") },
                            onSuccess = {
                                joinExistingInteraction(isAv)
                                interactionEventAggregator.publish(BindChatListenersEvent)
                            },
                        )
                    } else {
                        Timber.w("askIfUserWantsToJoinInteraction: User declined to enter existing interaction")
                        // Declining closes the whole component with Disconnected_ClientForced, the
                        // same outcome as an error in the question itself.
                        applicationNavigator.closeLivebank(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
                    }
                },
                {
                    Timber.e(it, "askIfUserWantsToJoinInteraction error. Closing livebank")
                    applicationNavigator.closeLivebank(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
                }
            )
            .let { preCreateInteractionDisposables.add(it) }
    }


    /**
     * The monitor makes the two checks and the subscription a single step with respect to other
     * startInteraction calls on this instance.
     */
    @Synchronized
    fun startInteraction(initialMessage: String? = null) {
        // Rejects the call while an interaction is already active. For example, a chat call
        // arriving during a running interaction does nothing.
        if (interactionObject.isInteractionActive) {
            Timber.w("startInteraction: function called, but interaction is already active. Rejecting")
            return
        }

        if (isCanceled()) {
            Timber.d("startInteraction: initialization canceled, not performing")
            return
        }

        // Each emitted initialization step goes to handleInteractionInitializationSuccess on the
        // main thread, and any error goes to handleInteractionInitializationError.
        interactionInitializer.startInteraction(initialMessage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { Timber.d("startInteraction: disposed") }
            .let { q ->
                interactionInitializationDisposable = q.subscribeWithDefaults(
                    onError = ::handleInteractionInitializationError,
                    onSuccess = ::handleInteractionInitializationSuccess
                )
            }
    }

    /**
     * Drops every pending pre-interaction subscription: session creation, the startup check, the
     * existing-interaction check and the user question.
     */
    private fun disposePreCreateInteractionCalls() {
        preCreateInteractionDisposables.clear()
    }

    /**
     * Order: drop the pre-create subscriptions, dispose the interaction subscription, ask the
     * initializer to cancel, and then mark CANCELLED. It returns true immediately and does not
     * wait for the cancellation to finish.
     */
    override fun waitForCancellationPossible(): Single<Boolean> {
        disposePreCreateInteractionCalls()
        interactionInitializationDisposable?.dispose()
        interactionInitializer.cancel()
        initializationStateProvider.changeInitializationState(
            newState = InitializationStateProvider.InitializationStep.CANCELLED
        )

        return Single.just(true)
    }

    /**
     * Every guard in this class reads cancellation through this one helper, so changing the
     * definition of cancelled affects all of them.
     */
    private fun isCanceled(): Boolean =
        initializationStateProvider.isCancelled

    /**
     * Maps each step to a side effect. Steps not listed here are only logged.
     */
    internal fun handleInteractionInitializationSuccess(interactionStep: InteractionInitializationStep) {
        Timber.d("handleInteractionInitializationSuccess, step: ${interactionStep.value}")

        if (interactionStep == InteractionInitializationStep.TechnicalVerification) {
            initializationStepListener?.onTechnicalVerificationStarted()
        } else if (interactionStep == InteractionInitializationStep.RequestingInteraction) {
            initializationStepListener?.onInteractionInitializationStarted()
        } else if (interactionStep == InteractionInitializationStep.WaitingForAgent) {
            // Once waiting for an agent, a check for pending messages is requested through the
            // event aggregator.
            interactionEventAggregator.publish(CheckPendingMessagesEvent)
        } else if (interactionStep == InteractionInitializationStep.Finished) {
            // Only the Finished step tells the external app that an interaction has started and
            // turns on statistics collection.
            externalAppCommunicationApi.broadcastInteractionStarted()
            interactionStatsAggregator.startStatsCollectingIfEnabled()
        }
    }

    /**
     * Returns false for the four initializer exception types listed, so those are not logged at
     * error level. Any other Throwable returns true.
     */
    private fun shouldPrintError(ex: Throwable): Boolean {
        val technicalException: Boolean = ex is LivebankInteractionInitializer.TechnicalVerificationVp8blockedException
        val outOfWorkingHours: Boolean = ex is LivebankInteractionInitializer.ChannelOutOfWorkingHoursException
        val technicalProblems: Boolean = ex is LivebankInteractionInitializer.TechnicalProblemsDeclinedException
        val cancelled: Boolean = ex is LivebankInteractionInitializer.UserInterruptedInitializationException
        return !(technicalException || outOfWorkingHours || technicalProblems || cancelled)
    }

    internal fun handleInteractionInitializationError(ex: Throwable) {
        Timber.d("handleInteractionInitializationError, ex: $ex")

        // The stopped broadcast is sent for every error, before the error type is examined.
        externalAppCommunicationApi.broadcastInteractionStopped()

        if (shouldPrintError(ex)) {
            Timber.e(ex, "handleInteractionInitializationError: interaction initialization failed:")
        }

        // Declined technical problems close the component directly. The initialization state is
        // not changed and the error component is not called.
        if (ex is LivebankInteractionInitializer.TechnicalProblemsDeclinedException) {
            applicationNavigator.closeLivebank(ClosingReasonInfo(InteractionStatusCode.Disconnected_ClientForced))
        } else if (ex is SecondInteractionConnectedException) {
            disposePreCreateInteractionCalls()
            interactionEventAggregator.publish(SecondInteractionConnectedEvent())
        } else {
            // For all other errors the state is set to CANCELLED while the failure is reported and
            // pending calls are dropped, and then ends as UNINITIALIZED.
            initializationStateProvider.changeInitializationState(
                newState = InitializationStateProvider.InitializationStep.CANCELLED
            )
            initializingErrorComponent.handleInteractionInitializationError(
                InteractionCreationFailedEvent(
                    exception = ex
                )
            )
            disposePreCreateInteractionCalls()
            initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.UNINITIALIZED)
        }
    }

    /**
     * Reports a ban as a session failure carrying the ClientBanned result, with the exception
     * attached.
     */
    private fun reportCustomerBan(ex: Throwable) {
        val customerBannedErrorEvent = SessionInitializationFailedEvent(
            exception = ex,
            result = CreateSessionResult.ClientBanned
        )
        initializingErrorComponent.handleSessionInitializationError(customerBannedErrorEvent)
    }

    /**
     * Callers in this class pass either a code with a null exception or an exception with a null
     * code, never both.
     */
    private fun reportSessionInitializingError(errorCode: CreateSessionErrorCode?, ex: Throwable?) {
        val sessionInitializationFailedEvent = SessionInitializationFailedEvent(
            exception = ex,
            errorCode = errorCode
        )
        initializingErrorComponent.handleSessionInitializationError(sessionInitializationFailedEvent)
    }

    /**
     * Does nothing once initialization is cancelled, so late async callbacks do not open the
     * interaction screen.
     */
    internal fun goToInteractionScreen() {
        if (isCanceled()) {
            return
        }

        applicationNavigator.showInteractionView()
    }
}
