package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.hold.InteractionBeginHoldEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [InteractionOnHoldEvent],
 * [InteractionBeginHoldEvent] and [InteractionInitializedEvent].
 */
interface InteractionHoldEventsProvider {
    /**
     * Instance of [InteractionInitializedEvent]
     */
    val interactionInitializedEventStream: Observable<InteractionInitializedEvent>

    /**
     * Instance of [InteractionOnHoldEvent]
     */
    val interactionOnHoldEventStream: Observable<InteractionOnHoldEvent>

    /**
     * Instance of [InteractionBeginHoldEvent]
     */
    val interactionBeginHoldEventStream: Observable<InteractionBeginHoldEvent>
}
