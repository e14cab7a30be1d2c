/*
 * Collects PayNowState values into the fragment through a PayNowUiStateCollector, only while the
 * view lifecycle is at least STARTED, suspending until collection ends.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import paynow.ui.state.PayNowState

suspend fun PKPayNowListFragment.bindState(uiState: SharedFlow<PayNowState>) {
    uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(PayNowUiStateCollector(this@bindState))
}
