package com.zennotor.vcc.android.components.initializing.interactionmediaavailability

import jo.q_2
import jo.u_2

interface InteractionMediaAvailabilityComponent {

    /**
     * withTimeout defaults to false, so callers that omit it get the variant without a timeout.
     */
    fun getAgentHostVideoReady(withTimeout: Boolean = false): u_2<Boolean>

    fun getAgentGuestVideoReady(withTimeout: Boolean = false): u_2<Boolean>

    fun getGetAllVideoAfterPresentationReadyStream(): q_2<Boolean>

    fun subscribeEvents()

    fun clearEvents()
}
