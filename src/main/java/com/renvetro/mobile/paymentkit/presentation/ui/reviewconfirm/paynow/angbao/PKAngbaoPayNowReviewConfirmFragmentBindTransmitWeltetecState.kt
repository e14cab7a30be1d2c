package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import app.payment.event.ConfirmationEffect
import kotlinx.coroutines.flow.k_2

/**
 * Collects with no lifecycle check and suspends until the flow ends.
 */
internal suspend fun PKAngbaoPayNowReviewConfirmFragment.bindTransmitWeltetecState(reviewConfirmBaseUiState: k_2<ConfirmationEffect>) {
    reviewConfirmBaseUiState.collect(WeltetecStateCollector(this@bindTransmitWeltetecState))
}
