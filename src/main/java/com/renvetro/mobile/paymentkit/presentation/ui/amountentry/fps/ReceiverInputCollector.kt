/*
 * Turns each receiver-side text emission into a visible amount update on the fragment, in the
 * destination currency and tagged as a receiver FX entry.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.flow.FlowCollector

internal class ReceiverInputCollector(private val fragment: PKFPSAmountEntryFragment):FlowCollector<String> {
    override suspend fun emit(value: String) = onReceiverInput(value)

    private suspend fun onReceiverInput(value: String) {
        // With no destination currency the value is dropped, and the fragment's selection type
        // stays as it was.
        fragment.getDestinationCurrency()?.let { destinationCurrency ->
            val amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX

            // Set before the update call, so the fragment already holds this type while it
            // updates.
            fragment.amountSelectionType = amountSelectionType

            fragment.updateAmountFromTextBridge(
                value = value,
                currency = destinationCurrency,
                balance = Double.MAX_VALUE,
                amountSelectionType = amountSelectionType,
                isVisible = true
            )
        }
    }
}
