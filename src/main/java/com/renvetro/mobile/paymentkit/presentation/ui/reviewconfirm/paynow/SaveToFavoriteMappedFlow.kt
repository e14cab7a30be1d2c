/*
 * Wraps a Unit flow so each collection forwards the source's values to a new
 * SaveToFavoriteMapCollector. That collector turns each value into a Confirmation event carrying
 * the given response, the logged amount and controlFlowId as saveFavoriteName, then passes Unit
 * downstream.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import app.payment.model2.ConfirmationCallModel
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveToFavoriteMappedFlow(
    private val source: Flow<Unit>,
    private val model: PKPayNowReviewConfirmViewModel,
    private val response: ConfirmationResponse,
    private val confirmationCallModel: ConfirmationCallModel?,
    private val controlFlowId: String
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            SaveToFavoriteMapCollector(
                collector, model, response, confirmationCallModel, controlFlowId
            )
        )
    }

}
