/*
 * Declares the lower-level interaction requests that LivebankInteractionCallsProvider wraps, each
 * delivered as an RxJava Single.
 */
package com.zennotor.vcc.android.components.interaction.networking

import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import io.reactivex.Single

interface InteractionNetworking {
    fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO>
    fun createInteraction(networkDiagnosticResults: NetworkDiagnosticResults, interactionType: InteractionType, initialMessage: String? = null): Single<InteractionSummaryDTO>
    /**
     * The Boolean result is dropped by the provider, either through ignoreElement or by only
     * logging the outcome.
     */
    fun disconnectFromInteraction(reason: InteractionClosingReason): Single<Boolean>
}
