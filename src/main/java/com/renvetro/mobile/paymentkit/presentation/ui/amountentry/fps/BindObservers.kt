/*
 * Concurrently feeds the fragment from the shared countdown timer's ticks and from three amount
 * input widgets' text flows, using one collector per source.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.bindObservers(fragment: PKFPSAmountEntryFragment) {
    // Each collect suspends until its flow ends, so a separate launch keeps one flow from blocking
    // the others.
    launch {
        PKCountDownFlowTimer.ticks.collect(TimerCollector(fragment))
    }

    launch {
        fragment.binding.kitWidgetNonRefreshLcyAmountInput.singleInputChecker.collect(
            SingleInputCollector(
                fragment
            )
        )

    }

    launch {
        fragment.binding.kitWidgetNonRefreshAmountInput.getSenderInputChecker().collect(SenderInputCollector(fragment))

    }

    launch {
        fragment.binding.kitWidgetNonRefreshAmountInput.getReceiverInputChecker().collect(ReceiverInputCollector(fragment))
    }
}
