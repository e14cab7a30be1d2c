/*
 * Declares the interaction lifecycle operations that callers use: checking for an existing
 * interaction, creating one, disconnecting with a closing reason, and reporting client inactivity.
 */
package com.zennotor.vcc.android.components.interaction.networking

import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import io.reactivex.Completable
import io.reactivex.Single

interface InteractionCallsProvider {

    fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO>

    /**
     * Callback form of the check returns nothing, so its outcome reaches the caller only through
     * actionNext or actionOnException.
     */
    fun verifyInteractionExists(
        actionNext: Action1<ExistingInteractionInfoDTO>,
        actionOnException: Action1<Throwable>
    )

    fun createInteraction(
        networkDiagnosticResults: NetworkDiagnosticResults,
        interactionType: InteractionType,
        initialMessage: String? = null
    ): Single<InteractionSummaryDTO>

    fun disconnectFromInteraction(closingReason: InteractionClosingReason): Completable
    /**
     * Returns nothing, so the caller gets no success or failure signal.
     */
    fun notifyClientInactive()
}
