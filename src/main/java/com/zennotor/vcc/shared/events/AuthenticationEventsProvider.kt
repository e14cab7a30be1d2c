package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [AuthenticationEvent] and [AuthenticationSummaryEvent].
 */
interface AuthenticationEventsProvider {
    /**
     * Instance of [AuthenticationEvent]
     */
    val authenticationEventStream: Observable<AuthenticationEvent>

    /**
     * Instance of [AuthenticationSummaryEvent]
     */
    val authenticationSummaryEventStream: Observable<AuthenticationSummaryEvent>
}
