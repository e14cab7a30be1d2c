/*
 * Splits each emitted pair into two independent results on the view model's uiEventFlow. A
 * non-null first half updates the UI model and emits ContentLoaded. A non-null second half emits
 * ContentLoadedAccountSelection. A null in either half emits ContentError with UnknownError.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import app.payment.event.PaymentEvent
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class FPSReviewConfirmPairCollector(
    private val viewModel: PKFPSReviewConfirmViewModel
) : FlowCollector<Pair<FPSReviewConfirmUiModel?, AccountSelectionUiModel?>> {

    override suspend fun emit(value: Pair<FPSReviewConfirmUiModel?, AccountSelectionUiModel?>) {
        handlePair(value)
    }

    private suspend fun handlePair(
        pair: Pair<FPSReviewConfirmUiModel?, AccountSelectionUiModel?>
    ) {
        val reviewConfirm = pair.first
        val accountSelection = pair.second

        // The model is stored on the view model before ContentLoaded is emitted.
        if (reviewConfirm != null) {
            viewModel.setUiModel(reviewConfirm)
            viewModel.uiEventFlow.emit(PaymentEvent.ContentLoaded(reviewConfirm))
        } else {
            viewModel.uiEventFlow.emit(PaymentEvent.ContentError(ErrorState.UnknownError))
        }

        // This check runs whatever the first half held, so a pair with both halves null emits
        // ContentError twice.
        if (accountSelection != null) {
            viewModel.uiEventFlow.emit(PaymentEvent.ContentLoadedAccountSelection(accountSelection))
        } else {
            viewModel.uiEventFlow.emit(PaymentEvent.ContentError(ErrorState.UnknownError))
        }
    }
}
