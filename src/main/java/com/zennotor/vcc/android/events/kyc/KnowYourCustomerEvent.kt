/*
 * Sealed family of know-your-customer callback events, so a when over them can be exhaustive
 * without an else branch.
 */
package com.zennotor.vcc.android.events.kyc

import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepInfo
import com.zennotor.vcc.android.rest.KnowYourCustomerProcessStatusInfo

sealed class KnowYourCustomerEvent {
    data class KnowYourCustomerCompleteProcess(
        val callbackDTO: KnowYourCustomerProcessStatusInfo
    ) : KnowYourCustomerEvent()

    /**
     * Same payload type as KnowYourCustomerCompleteStep; only the subclass tells the two apart.
     */
    data class KnowYourCustomerRunStep(
        val callbackDTO: KnowYourCustomerCompleteStepInfo
    ) : KnowYourCustomerEvent()

    data class KnowYourCustomerCompleteStep(
        val callbackDTO: KnowYourCustomerCompleteStepInfo
    ) : KnowYourCustomerEvent()
}
