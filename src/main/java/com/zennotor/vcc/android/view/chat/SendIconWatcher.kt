/*
 * Keeps a send button disabled while any blocking condition is active, and lets it be re-enabled
 * when the last one clears. The connectivity callbacks and the out-of-working-hours callback add
 * or remove entries in blockingEventsList. The first entry disables the button. Emptying the list
 * calls onBlockingEventsCleared, which enables the button by default and can be overridden by
 * subclasses. Dependencies are injected while the object is being constructed.
 */
package com.zennotor.vcc.android.view.chat

import android.view.View

import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider

import javax.inject.Inject

import io.reactivex.disposables.CompositeDisposable

import app.di11.LivebankSdkBootstrap

import timber.log.Timber

open class SendIconWatcher(protected val button: View) :
    ChatSendingComponent.ChatSendingBlockedListener,
    ConnectivityAvailabilityListener {

    protected enum class BlockingEvent {
        NO_CONNECTION,
        OUT_OF_WORKING_HOURS,
        RECONNECTING
    }

    @Inject
    lateinit var channelsReconnectEventsProvider: ChannelsReconnectEventsProvider
    @Inject
    lateinit var chatComponent: ChatComponent
    @Inject
    lateinit var connectivityProvider: ConnectivityProvider
    @Inject
    lateinit var sessionProvider: SessionProvider

    protected val blockingEventsList = mutableListOf<BlockingEvent>()
    private val subscriptions = CompositeDisposable()

    /**
     * Injection has to run before any lateinit field is read, which is why it sits in init;
     * reading one earlier would throw.
     */
    init {
        LivebankSdkBootstrap.getComponent().inject(this)
    }
    /**
     * Duplicates are ignored. The button is disabled only when the list goes from empty to one
     * entry, so NO_CONNECTION followed by OUT_OF_WORKING_HOURS disables it once.
     */
    private fun addBlockingEvent(event: BlockingEvent) {
        if (!blockingEventsList.contains(event)) {
            if (blockingEventsList.isEmpty()) {
                disableSendButton()
            }
            Timber.d("addBlockingEvent, event: $event")
            blockingEventsList.add(event)
        }
    }

    /**
     * Calls onBlockingEventsCleared whenever the list is empty afterwards, even if the event was
     * never in it. So a connection-available notice with nothing blocked still reaches that hook.
     */
    private fun removeBlockingEvent(event: BlockingEvent) {
        Timber.d("removeBlockingEvent, event: $event")
        blockingEventsList.remove(event)
        if (blockingEventsList.isEmpty()) {
            onBlockingEventsCleared()
        }
    }
    /**
     * The button is changed and logged only when its state differs, so repeated calls do nothing
     * further.
     */
    open fun disableSendButton() {
        if (button.isEnabled) {
            Timber.d("disableSendButton: disabling, $button")
            button.isEnabled = false
        }
    }

    open fun enableSendButton() {
        if (!button.isEnabled) {
            Timber.d("enableSendButton: enabling, $button")
            button.isEnabled = true
        }
    }

    override fun notifyConnectionAvailable() {
        Timber.d("notifyConnectionAvailable: remove blocking event")
        removeBlockingEvent(BlockingEvent.NO_CONNECTION)
    }

    override fun notifyConnectionUnavailable() {
        Timber.d("notifyConnectionUnavailable: add blocking event")
        addBlockingEvent(BlockingEvent.NO_CONNECTION)
    }

    override fun onChatMessageSendingBlockedByOutOfWorkingHours() {
        Timber.d("onChatMessageSendingBlockedByOutOfWorkingHours: adding event to blocking events list")
        addBlockingEvent(BlockingEvent.OUT_OF_WORKING_HOURS)
    }

    /**
     * This is the default reaction to an empty list. Overriding it lets a subclass keep the button
     * disabled for its own reasons.
     */
    protected open fun onBlockingEventsCleared() {
        enableSendButton()
    }
}
