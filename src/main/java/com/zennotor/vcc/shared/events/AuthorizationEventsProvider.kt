package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [AuthorizationEvent] and [AuthorizationSummaryEvent].
 */
interface AuthorizationEventsProvider {
    /**
     * Instance of [AuthorizationEvent]
     */
    val authorizationEventStream: q_2<AuthorizationEvent>

    /**
     * Instance of [AuthorizationSummaryEvent]
     */
    val authorizationSummaryEventStream: q_2<AuthorizationSummaryEvent>
}
