/*
 * Coordinates the start of a chat session and an interaction, and tells listeners whether the
 * server can take messages. Listeners are routed by kind: step and resources listeners go to
 * InitializingFlowController, error listeners go to InitializingErrorComponent, and server-ready
 * listeners are kept in a local set. Seven event streams and the media availability component are
 * subscribed together, and only when disposables is empty. Reconnect events toggle isReconnecting,
 * which initializeInteraction checks before it starts anything. initializeSession, restartSession
 * and initializeInteraction each make sure the subscriptions exist, so callers need no separate
 * subscribe call first.
 */
package com.zennotor.vcc.android.components.initializing

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.ServerReadyForMessagingListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, every caller shares one server-ready listener set, one isReconnecting flag and
 * one set of subscriptions.
 */
@Singleton
class LivebankInitializingComponent @Inject constructor(
    private val initializationFlowController: InitializingFlowController,
    private val initializationStateProvider: InitializationStateProvider,
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionClosingEventStream: Observable<InteractionClosingEvent>,
    private val customerPartyInitializedEventStream: Observable<CustomerPartyInitializedEvent>,
    private val channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
    private val notifyRoutingResultEventStream: Observable<NotifyRoutingResultEvent>,
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
    private val interactionMediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
    private val initializingErrorComponent: InitializingErrorComponent,
    private val interactionObject: IInteractionObject,
): InitializingComponent {

    /**
     * Set to true by a reconnecting event and back to false when reconnection finishes or fails.
     * While it is true, initializeInteraction refuses to start.
     */
    private var isReconnecting = false

    // event listeners
    private val serverReadyForMessagingListeners = mutableSetOf<ServerReadyForMessagingListener>()

    /**
     * Its size doubles as a subscribed flag: subscribeEvents and initializeInteraction treat a
     * non-zero size as subscriptions already in place.
     */
    override val disposables = CompositeDisposable()

    /**
     * Runs for each routing result event and moves the interaction state to
     * InitializationInProgress without looking at the event's content.
     */
    private fun onNotifyRoutingResultEvent() {
        interactionStateProvider.changeState(InteractionObjectState.InitializationInProgress)
    }

    /**
     * Step listeners are held by the flow controller, not by this class.
     */
    override fun attachInitializationStepListener(listener: InitializationStepListener) =
        initializationFlowController.attachInitializationStepListener(listener)

    override fun attachInitializingErrorListener(listener: InitializingErrorListener) {
        Timber.d("attachInitializingErrorListener, listener: $listener")
        initializingErrorComponent.attachInitializingErrorListener(listener)
    }

    /**
     * Listeners are stored in a set, so attaching an equal listener twice still notifies it only
     * once per event.
     */
    override fun attachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener) {
        serverReadyForMessagingListeners.add(listener)
    }

    /**
     * Resources listeners are registered with the flow controller as resources downloaded
     * listeners.
     */
    override fun attachVccResourcesListener(listener: VccResourcesListener) {
        Timber.d("attachVccResourcesListener, listener: $listener")
        initializationFlowController.addResourcesDownloadedListener(listener)
    }

    /**
     * This only resets the initialization step to UNINITIALIZED. Subscriptions and listeners stay
     * in place.
     */
    override fun clearSession() {
        initializationStateProvider.changeInitializationState(
            InitializationStateProvider.InitializationStep.UNINITIALIZED
        )
    }

    override fun detachInitializationStepListener(listener: InitializationStepListener) =
        initializationFlowController.detachInitializationStepListener(listener)

    override fun detachInitializingErrorListener(listener: InitializingErrorListener) {
        Timber.d("detachInitializingErrorListener, listener: $listener")
        initializingErrorComponent.detachInitializingErrorListener(listener)
    }

    override fun detachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener) {
        serverReadyForMessagingListeners.remove(listener)
    }

    override fun detachVccResourcesListener(listener: VccResourcesListener) {
        Timber.w("detachVccResourcesListener, listener: $listener")
        initializationFlowController.removeResourcesDownloadedListener(listener)
    }

    override fun hasInitializationStarted(): Boolean =
        initializationStateProvider.hasInitializationStarted()

    override fun initializeInteraction(initialMessage: String?): Boolean {
        // no subscriptions yet, so events have to be subscribed first
        if (disposables.size() == 0) {
            subscribeEvents()
        }

        var result = false
        // The interaction starts only when initialization is not cancelled, no interaction is
        // already initializing and no channel reconnect is in progress. The method returns true
        // only when startInteractionFromChat was actually called with initialMessage.
        if (!initializationStateProvider.isCancelled
            && !initializationStateProvider.isInteractionInitializing
            && !isReconnecting) {
            initializationFlowController.startInteractionFromChat(
                true,
                initialMessage
            )
            result = true
        } else {
            Timber.d("initializeInteraction, skipping initialization: is cancelled: ${initializationStateProvider.isCancelled} " +
                    "or waiting for server response: ${initializationStateProvider.isWaitingForInteractionInitializedByServer} " +
                    "or is reconnecting: $isReconnecting")
        }
        return result
    }

    override fun initializeSession(interactionType: InteractionType) {
        Timber.d("initializeSession")

        // When the current step is anything other than SESSION_INITIALIZED, for example
        // UNINITIALIZED after clearSession, the second argument to startInitialization is true.
        // For a session that is already initialized, it is false.
        val isInitialized = initializationStateProvider.currentState == InitializationStateProvider.InitializationStep.SESSION_INITIALIZED

        initializationFlowController.startInitialization(
            interactionType,
            !isInitialized
        )

        // Subscribing after the start is harmless on repeat, because subscribeEvents returns early
        // once disposables is non-empty.
        subscribeEvents()
    }

    override fun isInteractionInitializing(): Boolean {
        return initializationStateProvider.isInteractionInitializing
    }

    override fun restartSession(isTabSwitchReason: Boolean) {
        Timber.d("restartSession with $isTabSwitchReason")
        subscribeEvents()

        // A completed or cancelled flow is reset to UNINITIALIZED first, so the flow controller
        // sees UNINITIALIZED instead of the finished or cancelled step.
        if(initializationStateProvider.isCompleted || initializationStateProvider.isCancelled) {
            clearSession()
        }

        initializationFlowController.initializeSession(isTabSwitchReason)
    }

    override fun subscribeEvents() {
        Timber.d("subscribeEvents")

        // Subscriptions already in place are kept as they are.
        if (disposables.size() != 0) {
            return
        }

        // Closing the interaction means the server can no longer take messages. Listeners are
        // called on the Android main thread.
        interactionClosingEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
            onNext = {
                    serverReadyForMessagingListeners.forEach {
                        it.onServerNotReadyForMessaging()
                    }
                }
        ).collect()

        // A customer party initialized event is the signal that messaging can begin.
        customerPartyInitializedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
            onNext = {
                serverReadyForMessagingListeners.forEach {
                        it.onServerReadyForMessaging()
                    }
                }
        ).collect()

        // A failed reconnect ends the reconnecting phase, but messaging still stays unavailable.
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
            onNext = {
                isReconnecting = false

                serverReadyForMessagingListeners.forEach {
                        it.onServerNotReadyForMessaging()
                    }
                }
        ).collect()

        // Unlike the three streams above, the handlers for reconnect finished, reconnecting,
        // routing result and interaction initialized are not moved to the main thread. They run on
        // whatever thread the stream emits on.
        channelsReconnectEventsProvider.channelsReconnectFinishedEventStream
            .subscribeWithDefaults(
            onNext = {
                isReconnecting = false

                serverReadyForMessagingListeners.forEach {
                        it.onServerReadyForMessaging()
                    }
                }
        ).collect()

        // Setting isReconnecting here blocks initializeInteraction until a finished or failed
        // reconnect event clears the flag.
        channelsReconnectEventsProvider.channelsReconnectingEventStream
            .subscribeWithDefaults(
            onNext = {
                isReconnecting = true

                serverReadyForMessagingListeners.forEach {
                        it.onServerNotReadyForMessaging()
                    }
                }
        ).collect()

        notifyRoutingResultEventStream
            .subscribeWithDefaults(
            onNext = {
                onNotifyRoutingResultEvent()
            }
        ).collect()

        // Hands the server's initialization result and the participant to the shared interaction
        // object.
        interactionInitializedEventStream
            .subscribeWithDefaults(
            onNext = {
                interactionObject.handleInteractionInitializationResult(it.interactionInitializedDTO, it.participant)
            }
        ).collect()

       // The media availability component is subscribed in the same pass and is cleared again in
       // unsubscribeEvents.
       interactionMediaAvailabilityComponent.subscribeEvents()
    }

    /**
     * Besides the base unsubscribe, this also clears the media availability component's events,
     * since subscribeEvents subscribed that component alongside this class's streams.
     */
    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
        interactionMediaAvailabilityComponent.clearEvents()
    }
}
