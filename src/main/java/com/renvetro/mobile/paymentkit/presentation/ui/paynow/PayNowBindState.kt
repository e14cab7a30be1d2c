package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.k_2
import paynow.ui.state.PayNowState

/**
 * Collects only while the view lifecycle is at least STARTED, restarting when it returns. Suspends
 * until the flow ends or the scope is cancelled.
 */
suspend fun PKPayNowListFragment.bindState(uiState: k_2<PayNowState>) {
    uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(PayNowUiStateCollector(this@bindState))
}
