/*
 * Ties the pay-now event stream to the fragment's view lifecycle and passes each event to a
 * StateCollector built from the fragment and caller's scope.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import app.sip.state.PayNowEvent

class BindStateCollection(private val uiState: SharedFlow<PayNowEvent>, private val fragment: PKPayNowAmountEntryFragment) {

    // Collects UI state only while the view lifecycle is at least STARTED.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Because collect suspends while the lifecycle-bound flow runs, invoke does not return
        // during active collection.
        uiState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(StateCollector(fragment, scope))
    }
}
