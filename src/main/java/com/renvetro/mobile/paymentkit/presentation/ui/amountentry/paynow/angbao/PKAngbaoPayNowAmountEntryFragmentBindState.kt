/*
 * Feeds the PayNowEvent stream into the fragment through UiStateCollector, only while its view
 * lifecycle is at least STARTED, and suspends until the flow completes.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.sip.state.PayNowEvent

internal suspend fun CoroutineScope.bindState(
    fragment: PKAngbaoPayNowAmountEntryFragment,
    uiState: Flow<PayNowEvent>
) {
    uiState
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(UiStateCollector(fragment))
}
