/*
 * Contract for tracking presentation state: a read-only running flag, a settable visibility flag,
 * and listener attach and detach, with the event subscription lifecycle inherited from
 * EventsSubscriber.
 */
package com.zennotor.vcc.android.interaction.presentation

import com.zennotor.vcc.android.components.interaction.callbacks.PresentationStateChangedListener
import com.zennotor.vcc.shared.events.EventsSubscriber

interface PresentationController: EventsSubscriber {
    val isPresentationRunning: Boolean

    var isPresentationVisible: Boolean

    fun attachPresentationStateChangedListener(listener: PresentationStateChangedListener)

    fun detachPresentationStateChangedListener(listener: PresentationStateChangedListener)
}
