package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.payment.event.ReviewConfirmEvent
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects UI states while the view lifecycle is at least [Lifecycle.State.STARTED].
 *
 * @param pkPayNowReviewConfirmUiState flow of UI states
 */
internal suspend fun PKAngbaoPayNowReviewConfirmFragment.bindState(pkPayNowReviewConfirmUiState: SharedFlow<ReviewConfirmEvent>) =
    pkPayNowReviewConfirmUiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(UiStateCollector(this@bindState))
