package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent

import jo.q_2

/**
 * Interface for providing a field containing an instance of [AuthenticationEvent] and [AuthenticationSummaryEvent].
 */
interface AuthenticationEventsProvider {
    /**
     * Instance of [AuthenticationEvent]
     */
    val authenticationEventStream: q_2<AuthenticationEvent>

    /**
     * Instance of [AuthenticationSummaryEvent]
     */
    val authenticationSummaryEventStream: q_2<AuthenticationSummaryEvent>
}
