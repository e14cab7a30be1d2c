/*
 * Collects PayNowState emissions only while the fragment's view lifecycle is at least STARTED,
 * passing each one to a UiStateCollector built for the same fragment; collect suspends for as long
 * as that collection runs.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import paynow.ui.state.PayNowState

internal class BindStateCollector(
    private val uiState: SharedFlow<PayNowState>,
    private val fragment: PKAngbaoPayNowListFragment,
) {
    suspend fun collect() {
        handleUiState(fragment)
    }

    private suspend fun handleUiState(fragment: PKAngbaoPayNowListFragment) {
        uiState
            .flowWithLifecycle(
                fragment.viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect(
                UiStateCollector(fragment),
            )
    }
}
