package com.zennotor.vcc.android.components.initializing.interactionmediaavailability

import jo.q_2
import jo.u_2

interface InteractionMediaAvailabilityComponent {

    /**
     * withTimeout defaults to false, so callers that omit it get the variant without a timeout.
     */
    fun getAgentHostVideoReady(withTimeout: Boolean = false): io.reactivex.Single<Boolean>

    fun getAgentGuestVideoReady(withTimeout: Boolean = false): io.reactivex.Single<Boolean>

    val getAllVideoAfterPresentationReadyStream: io.reactivex.Observable<Boolean>

    fun subscribeEvents()

    fun clearEvents()
}
