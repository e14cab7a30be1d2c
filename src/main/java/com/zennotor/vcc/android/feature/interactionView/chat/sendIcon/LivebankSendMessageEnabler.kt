/*
 * Decides whether the chat input may be typed into and whether a message may be sent, and pushes
 * each decision to the attached listeners. Connectivity callbacks, channel reconnect streams,
 * working-hours checks and startup-mode checks each add or remove a reason in one shared list of
 * blocking reasons. Every add or remove re-evaluates both typing and sending and notifies all
 * listeners, even when nothing changed. Calling start wires up these sources and runs the first
 * checks; stop removes the connectivity listener and disposes the stream subscriptions.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.sendIcon

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.startupmode.StartupModeProvider
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.StartupModeDecision
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import javax.inject.Inject
import app.mainthread.MainScheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class LivebankSendMessageEnabler @Inject constructor(
    private val chatComponent: ChatComponent,
    private val channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
    private val connectivityProvider: ConnectivityProvider,
    private val sessionProvider: SessionProvider,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val startupModeProvider: StartupModeProvider
) : SendMessageEnabler, ConnectivityAvailabilityListener {

    /**
     * Holds each blocking reason at most once, so repeated reconnecting events still need only one
     * removal to clear.
     */
    private val blockingEventsList = ArrayList<BlockingEvent>()
    private val subscriptions = CompositeDisposable()
    private val listeners = ArrayList<SendMessageEnabler.StateChangedListener>()

    /**
     * Length of the latest input, or 0 for null; it is compared with the configured maximum
     * message length when deciding on sending.
     */
    private var currentInputLenght = 0

    /**
     * Re-evaluates at once so the new listener receives the current state; every other attached
     * listener is notified again too.
     */
    override fun attachStateListener(listener: SendMessageEnabler.StateChangedListener) {
        listeners.add(listener)
        verifyTypingEnabled()
        verifySendingEnabled()
    }

    override fun detachStateListener(listener: SendMessageEnabler.StateChangedListener) {
        listeners.remove(listener)
    }

    /**
     * For example, "hi" gives 2, which enables sending if 2 is within the limit and no reason
     * blocks; null or empty input gives 0, which disables sending.
     */
    override fun onInputChanged(input: CharSequence?) {
        currentInputLenght = input?.length ?: 0
        verifySendingEnabled()
    }

    override fun start() {
        connectivityProvider.addConnectivityAvailabilityListener(this)
        // Observing on the main scheduler keeps list changes and listener callbacks from these
        // streams on that scheduler's thread.
        channelsReconnectEventsProvider.channelsReconnectingEventStream.observeOn(MainScheduler.getScheduler())
            .run { subscriptions.add(subscribeWithDefaults { ev ->
                Timber.d("subscribeEvents.ChannelsReconnectingEvent, ev: %s", ev)
                addBlockingEvent(BlockingEvent.RECONNECTING)
            }) }

        channelsReconnectEventsProvider.channelsReconnectFinishedEventStream.observeOn(MainScheduler.getScheduler())
            .run { subscriptions.add(subscribeWithDefaults { ev ->
                Timber.d("subscribeEvents.ChannelsReconnectFinishedEvent, ev: %s", ev)
                removeBlockingEvent(BlockingEvent.RECONNECTING)
            }) }

        // A failed reconnect also clears RECONNECTING, so any remaining reasons, such as
        // NO_CONNECTION, decide the state from then on.
        channelsReconnectEventsProvider.channelsReconnectFailedEventStream.observeOn(MainScheduler.getScheduler())
            .run { subscriptions.add(subscribeWithDefaults { _ ->
                Timber.d("subscribeEvents.ChannelsReconnectFailedEvent")
                removeBlockingEvent(BlockingEvent.RECONNECTING)
            }) }

        // Runs both checks once now, so the initial state is correct before any change callback
        // fires.
        checkOutOfWorkingHours()

        checkStartupMode()

        clientApplicationConfigurationProvider.subscribeToSettingsChanges { checkOutOfWorkingHours() }
        chatComponent.subscribeToOutOfWorkingHoursChanges { checkOutOfWorkingHours() }
        startupModeProvider.subscribeToStartupModeDecisionChanges { checkStartupMode() }
    }

    override fun stop() {
        Timber.d("stop")
        connectivityProvider.removeConnectivityAvailabilityListener(this)
        // With RxJava, anything later added to a disposed CompositeDisposable is disposed at once,
        // so a start after stop would not keep its stream subscriptions.
        subscriptions.dispose()
    }

    override fun notifyConnectionAvailable() {
        removeBlockingEvent(BlockingEvent.NO_CONNECTION)
    }

    override fun notifyConnectionUnavailable() {
        addBlockingEvent(BlockingEvent.NO_CONNECTION)
    }

    /**
     * Listeners are notified even when the reason was already present.
     */
    private fun addBlockingEvent(event: BlockingEvent) {
        if (!blockingEventsList.contains(event)) {
            Timber.d("addBlockingEvent, event: $event")
            blockingEventsList.add(event)
        }
        verifyTypingEnabled()
        verifySendingEnabled()
    }

    /**
     * Removing an absent reason leaves the list unchanged, but listeners are still notified.
     */
    private fun removeBlockingEvent(event: BlockingEvent) {
        Timber.d("removeBlockingEvent, event: $event")
        blockingEventsList.remove(event)
        verifyTypingEnabled()
        verifySendingEnabled()
    }

    /**
     * Outside working hours in NoWaiting mode, sending is always blocked; in ChatWithCc mode it is
     * blocked only when the configuration flag is also set; every other case clears the reason.
     */
    private fun checkOutOfWorkingHours() {
        if (!chatComponent.isChatWorkingHours() &&
            sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            addBlockingEvent(BlockingEvent.OUT_OF_WORKING_HOURS)
        } else if (clientApplicationConfigurationProvider.isBlockSendingMessagesOWH() &&
                   !chatComponent.isChatWorkingHours() &&
                   sessionProvider.sessionMode == SessionProvider.SessionMode.CC.ChatWithCc) {
            addBlockingEvent(BlockingEvent.OUT_OF_WORKING_HOURS)
        } else {
            removeBlockingEvent(BlockingEvent.OUT_OF_WORKING_HOURS)
        }
    }

    private fun checkStartupMode() {
        // READ_ONLY blocks typing as well as sending.
        if (startupModeProvider.startupModeDecision == StartupModeDecision.READ_ONLY) {
            addBlockingEvent(BlockingEvent.READ_ONLY)
        } else {
            removeBlockingEvent(BlockingEvent.READ_ONLY)
        }
    }

    private fun typingDisabled() {
        Timber.d("typingDisabled")
        listeners.forEach { listener ->
            listener.typingDisabled()
        }
    }

    private fun typingEnabled() {
        Timber.d("typingEnabled")
        listeners.forEach { listener ->
            listener.typingEnabled()
        }
    }

    private fun sendingDisabled() {
        Timber.d("sendingDisabled")
        listeners.forEach { listener ->
            listener.sendingDisabled()
        }
    }

    private fun sendingEnabled() {
        Timber.d("sendingEnabled")
        listeners.forEach { listener ->
            listener.sendingEnabled()
        }
    }

    // Typing is only blocked outside working hours or in read-only mode
    private fun verifyTypingEnabled() {
        if (!blockingEventsList.contains(BlockingEvent.OUT_OF_WORKING_HOURS) && !blockingEventsList.contains(
                BlockingEvent.READ_ONLY)) {
            typingEnabled()
        } else {
            typingDisabled()
        }
    }

    // Sending needs a non-empty input within the length limit and no blocking event at all
    private fun verifySendingEnabled() {
        // For example, with a maximum of 500, a length of 501 disables sending; NO_CONNECTION
        // alone disables sending while typing stays enabled.
        if (currentInputLenght > 0 && currentInputLenght <= clientApplicationConfigurationProvider.getMaxMessageLength() && blockingEventsList.isEmpty()) {
            sendingEnabled()
        } else {
            sendingDisabled()
        }
    }

    /**
     * Only OUT_OF_WORKING_HOURS and READ_ONLY disable typing; any of the four disables sending.
     */
    private enum class BlockingEvent {
        NO_CONNECTION,
        OUT_OF_WORKING_HOURS,
        RECONNECTING,
        READ_ONLY
    }

}
