/*
 * Collects confirmation effects into a WeltetecStateCollector bound to the given fragment.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import app.payment.event.ConfirmationEffect
import kotlinx.coroutines.flow.SharedFlow

internal suspend fun PKAngbaoPayNowReviewConfirmFragment.bindTransmitWeltetecState(reviewConfirmBaseUiState: SharedFlow<ConfirmationEffect>) {
    // Unlike bindState, this is not lifecycle-gated. It runs until the calling coroutine is
    // cancelled.
    reviewConfirmBaseUiState.collect(WeltetecStateCollector(this@bindTransmitWeltetecState))
}
