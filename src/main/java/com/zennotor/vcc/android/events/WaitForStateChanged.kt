/*
 * Subscribes to interaction state changes as soon as it is constructed. It runs the action at most
 * once, on the first event whose current state equals the given state, and disposes the
 * subscription before running it. unsubscribeEvents stops listening without running the action.
 */
package com.zennotor.vcc.android.events

import com.zennotor.util.Action0
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Runs the action once, when the interaction reaches the given state, then stops listening.
 */
class WaitForStateChanged(
    aggregator: IInteractionEventAggregator,
    private val state: InteractionObjectState,
    private val action: Action0
) {
    private var isHandled = false
    private val disposable: Disposable = aggregator.getStream(InteractionStateChangedEvent::class.java)
        .subscribe { event -> onStateChanged(event) }

    @Synchronized
    private fun onStateChanged(event: InteractionStateChangedEvent) {
        if (isHandled || event.currentState != state) {
            return
        }
        // Set under the lock before the action runs, so a later matching event returns early.
        isHandled = true
        Timber.d("state %s reached", state)
        disposable.dispose()
        action.call()
    }

    fun unsubscribeEvents() {
        disposable.dispose()
    }
}
