/*
 * Declares hold control for an interaction: a hold query and request, registration of hold
 * listeners, and three HoldState phases. It also subscribes to events.
 */
package com.zennotor.vcc.android.interaction.hold

import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener
import com.zennotor.vcc.shared.events.EventsSubscriber

interface HoldController : EventsSubscriber {
    sealed class HoldState {
        object Began : HoldState()
        object Active : HoldState()
        object Finished : HoldState()
    }
    fun isOnHold(): Boolean
    fun hold()
    fun attachInteractionHoldListener(listener: InteractionHoldListener)
    fun detachInteractionHoldListener(listener: InteractionHoldListener)
}
