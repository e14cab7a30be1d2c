/*
 * Starts three coroutines in the receiver scope, each collecting one amount-input stream from the
 * fragment's binding and passing every emitted value to the fragment's onAmountEvent. The single
 * input and the FX sender input are priced in the source currency and checked against
 * availableBalance. The FX receiver input is priced in the transfer currency. Each collector runs
 * until its flow completes or the scope is cancelled.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.InputObserversLauncher(fragment: PKPayNowAmountEntryFragment) {
    launch {
        fragment.binding.kitWidgetNonRefreshLcyAmountInput.singleInputChecker.collect { input ->
            val transferCurrency = fragment.getSourceCurrency() ?: return@collect
            // The selection type is recorded before onAmountEvent runs, so any later reader of
            // amountSelectionType sees the input that produced the latest event.
            fragment.amountSelectionType = AmountSelectionType.SINGLE_INPUT_TYPE
            fragment.onAmountEvent(
                input,
                transferCurrency,
                fragment.availableBalance,
                AmountSelectionType.SINGLE_INPUT_TYPE,
                false
            )
        }
    }
    // Unlike the single input, both FX collectors pass true as the last argument.
    launch {
        fragment.binding.kitWidgetNonRefreshAmountInput.getSenderInputChecker().collect { input ->
            val transferCurrency = fragment.getSourceCurrency() ?: return@collect
            fragment.amountSelectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX
            fragment.onAmountEvent(
                input,
                transferCurrency,
                fragment.availableBalance,
                AmountSelectionType.SENDER_INPUT_TYPE_FX,
                true
            )
        }
    }
    launch {
        fragment.binding.kitWidgetNonRefreshAmountInput.getReceiverInputChecker().collect { input ->
            val transferCurrency = fragment.getTransferCurrency() ?: return@collect
            fragment.amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX
            // Double.MAX_VALUE stands in for the balance, so no practical ceiling is passed for a
            // receiver-side amount.
            fragment.onAmountEvent(
                input,
                transferCurrency,
                Double.MAX_VALUE,
                AmountSelectionType.RECEIVER_INPUT_TYPE_FX,
                true
            )
        }
    }
}
