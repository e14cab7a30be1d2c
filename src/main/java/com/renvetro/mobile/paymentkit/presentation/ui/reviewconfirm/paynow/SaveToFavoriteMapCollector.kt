/*
 * Reports the outcome of a save-to-favorite call as a Confirmation event on the view model's event
 * stream, then signals the downstream collector with Unit. SaveToFavoriteMappedFlow creates one of
 * these for each collection.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import result.ApiResult
import app.payment.event.ReviewConfirmEvent
import app.payment.model2.ConfirmationCallModel
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the save-to-favorite result into a confirmation event, carrying the error code on failure.
 */
class SaveToFavoriteMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: PKPayNowReviewConfirmViewModel,
    private val response: ConfirmationResponse,
    private val confirmationCallModel: ConfirmationCallModel?,
    private val controlFlowId: String
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every incoming value must be an ApiResult; anything else makes this cast throw before
        // any event is sent.
        when (val it = value as ApiResult<*, *>) {
            is ApiResult.Success -> {
                model.reviewConfirmEvents.emit(
                    ReviewConfirmEvent.Confirmation(
                        response, confirmationCallModel?.logTransactionAmount,
                        saveFavoriteName = controlFlowId
                    )
                )
            }

            is ApiResult.Failure -> {
                // On failure the error must be an ErrorState so its code can be passed on; any
                // other error type makes this cast throw.
                model.reviewConfirmEvents.emit(
                    ReviewConfirmEvent.Confirmation(
                        response, confirmationCallModel?.logTransactionAmount,
                        (it.error as ErrorState).errorCode, saveFavoriteName = controlFlowId
                    )
                )

            }
        }
        // Runs after either branch, so downstream gets one Unit per source value, and only after
        // the event emit has returned.
        collector.emit(Unit)
    }


}
