package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.hold.InteractionBeginHoldEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [InteractionOnHoldEvent],
 * [InteractionBeginHoldEvent] and [InteractionInitializedEvent].
 */
interface InteractionHoldEventsProvider {
    /**
     * Instance of [InteractionInitializedEvent]
     */
    val interactionInitializedEventStream: q_2<InteractionInitializedEvent>

    /**
     * Instance of [InteractionOnHoldEvent]
     */
    val interactionOnHoldEventStream: q_2<InteractionOnHoldEvent>

    /**
     * Instance of [InteractionBeginHoldEvent]
     */
    val interactionBeginHoldEventStream: q_2<InteractionBeginHoldEvent>
}
