package com.zennotor.vcc.android.components.initializing.flowcontrol.interaction

import jo.q_2

interface InteractionInitializer {

    /**
     * Each step carries its own name as value, so WaitingForAgent maps to "WaitingForAgent".
     */
    sealed class InteractionInitializationStep(val value: String) {
        object RequestingInteraction : InteractionInitializationStep("RequestingInteraction")
        object TechnicalVerification : InteractionInitializationStep("TechnicalVerification")
        object WaitingForAgent : InteractionInitializationStep("WaitingForAgent")
        object Finished : InteractionInitializationStep("Finished")
    }

    /**
     * initialMessage may be omitted; it then defaults to null.
     */
    fun startInteraction(initialMessage: String? = null): q_2<InteractionInitializationStep>

    fun cancel()
}
