/*
 * Feeds amount-entry events to a StateCollector built from this fragment and scope, only while the
 * fragment's view lifecycle is at least STARTED.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import app.sip.state.SipAmountEvent

internal suspend fun PKSIPAmountEntryFragment.bindStateBlock(scope: CoroutineScope, uiState: SharedFlow<SipAmountEvent>) {
    // A SharedFlow never completes, so this call suspends until its coroutine is cancelled.
    uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(StateCollector(this, scope))
}
