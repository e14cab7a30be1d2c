package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.payment.event.ReviewConfirmEvent
import kotlinx.coroutines.flow.k_2

/**
 * Collects UI states while the view lifecycle is at least [Lifecycle.State.STARTED].
 *
 * @param pkPayNowReviewConfirmUiState flow of UI states
 */
internal suspend fun PKAngbaoPayNowReviewConfirmFragment.bindState(pkPayNowReviewConfirmUiState: k_2<ReviewConfirmEvent>) =
    pkPayNowReviewConfirmUiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(UiStateCollector(this@bindState))
