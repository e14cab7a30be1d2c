/*
 * Declares how an interaction is started as an observable stream of progress steps, with cancel()
 * to abort it.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.interaction

import io.reactivex.Observable

interface InteractionInitializer {

    /**
     * Each step object stores its own name as a plain string in value.
     */
    sealed class InteractionInitializationStep(val value: String) {
        object RequestingInteraction : InteractionInitializationStep("RequestingInteraction")
        object TechnicalVerification : InteractionInitializationStep("TechnicalVerification")
        object WaitingForAgent : InteractionInitializationStep("WaitingForAgent")
        object Finished : InteractionInitializationStep("Finished")
    }

    fun startInteraction(initialMessage: String? = null): Observable<InteractionInitializationStep>

    fun cancel()
}
