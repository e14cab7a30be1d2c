package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.chat.UILockedEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [UILockedEvent].
 */
interface InteractionUIEventsProvider {
    /**
     * Instance of [UILockedEvent]
     */
    val uiLockedStream: q_2<UILockedEvent>
}
