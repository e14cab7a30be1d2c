package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [AuthorizationEvent] and [AuthorizationSummaryEvent].
 */
interface AuthorizationEventsProvider {
    /**
     * Instance of [AuthorizationEvent]
     */
    val authorizationEventStream: Observable<AuthorizationEvent>

    /**
     * Instance of [AuthorizationSummaryEvent]
     */
    val authorizationSummaryEventStream: Observable<AuthorizationSummaryEvent>
}
