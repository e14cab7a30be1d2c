/*
 * Connects the fragment's three amount input flows to collectors that pass each typed amount on to
 * the fragment.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.payment.databinding.KitFragmentElvaVelAmountEntryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeInputs(fragment: PKSIPAmountEntryFragment) {
    // Each collect suspends while its flow is active, so each one needs its own launch or the
    // later collectors would never start.
    launch {
        fragment.binding.kitWidgetNonRefreshLcyAmountInput.singleInputChecker.collect(SingleInputCollector(fragment))
    }
    launch {
        fragment.binding.kitWidgetNonRefreshAmountInput.getSenderInputChecker().collect(SenderInputCollector(fragment))
    }
    launch {
        fragment.binding.kitWidgetNonRefreshAmountInput.getReceiverInputChecker().collect(ReceiverInputCollector(fragment))
    }
}
