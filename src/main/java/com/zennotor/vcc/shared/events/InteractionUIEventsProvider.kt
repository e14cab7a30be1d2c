package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.chat.UILockedEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [UILockedEvent].
 */
interface InteractionUIEventsProvider {
    /**
     * Instance of [UILockedEvent]
     */
    val uiLockedStream: Observable<UILockedEvent>
}
