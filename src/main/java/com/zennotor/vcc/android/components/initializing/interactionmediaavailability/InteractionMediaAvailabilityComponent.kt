/*
 * Declares readiness checks for agent host and guest video as single Boolean results, with the
 * timeout off by default. It also declares a stream for video after a presentation and calls that
 * subscribe to and clear events.
 */
package com.zennotor.vcc.android.components.initializing.interactionmediaavailability

import io.reactivex.Observable
import io.reactivex.Single

interface InteractionMediaAvailabilityComponent {

    fun getAgentHostVideoReady(withTimeout: Boolean = false): io.reactivex.Single<Boolean>

    fun getAgentGuestVideoReady(withTimeout: Boolean = false): io.reactivex.Single<Boolean>

    val getAllVideoAfterPresentationReadyStream: io.reactivex.Observable<Boolean>

    fun subscribeEvents()

    fun clearEvents()
}
