/*
 * Turns each pre-process result into either a PreProcess event that carries the pay-button flag or
 * an Error event, and then sends one Unit downstream.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import app.payment.event.ReviewConfirmEvent
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

/** Maps each result of the `makePreProcessApiCall` flow to a review/confirm event. */
internal class PreProcessMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: PKPayNowReviewConfirmViewModel,
    private val isPayButtonClicked: Boolean,
) : FlowCollector<ApiResult<*, *>> {
    override suspend fun emit(value: ApiResult<*, *>) {
        when (value) {
            is ApiResult.Success -> {
                // Success data must be a PreProcessResponse, or the cast throws. The flag passes
                // through unchanged from construction.
                viewModel.reviewConfirmEvents.emit(
                    ReviewConfirmEvent.PreProcess(
                        value.data as PreProcessResponse,
                        isPayButtonClicked
                    )
                )
            }

            is ApiResult.Failure -> {
                // Unlike the confirmation collector, failure here triggers no logging and no
                // dashboard refresh.
                viewModel.reviewConfirmEvents.emit(ReviewConfirmEvent.Error(value.error as ErrorState))
            }
        }
        // The Unit follows the event emit.
        downstream.emit(Unit)
    }
}
