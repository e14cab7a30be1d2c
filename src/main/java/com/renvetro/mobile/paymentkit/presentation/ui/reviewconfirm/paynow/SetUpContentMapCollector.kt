/*
 * Handles loaded review content. A present model is stored on the view model and published as
 * ContentLoaded, a null one becomes a ContentError with an unknown error, and Unit is emitted
 * downstream in both cases.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import app.payment.event.ReviewConfirmEvent
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores and publishes the loaded content, or reports an error when no content is available.
 */
class SetUpContentMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: PKPayNowReviewConfirmViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value selects the error branch; a non-null value of another type makes this cast
        // throw.
        val it = value as PKPayNowReviewConfirmUiModel?
        if (it != null) {
            model.updateContentModel(it)
            model.reviewConfirmEvents.emit(ReviewConfirmEvent.ContentLoaded(it))
        } else {
            model.reviewConfirmEvents.emit(
                ReviewConfirmEvent.ContentError(
                    ErrorState.UnknownError
                )
            )
        }
        collector.emit(Unit)
    }
}
