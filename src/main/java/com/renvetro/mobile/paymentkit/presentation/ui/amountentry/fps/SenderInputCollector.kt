/*
 * Turns each sender-side text emission into a visible amount update on the fragment, in the source
 * currency, tagged as a sender FX entry and passing the available balance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.flow.FlowCollector

internal class SenderInputCollector(private val fragment: PKFPSAmountEntryFragment):FlowCollector<String> {
    override suspend fun emit(value: String) = onSenderInput(value)

    private suspend fun onSenderInput(value: String) {
        // A null source currency drops the value and leaves the selection type unchanged.
        fragment.getSourceCurrency()?.let { sourceCurrency ->
            val amountSelectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX

            // Stored before the update call, so the fragment already holds this type when
            // updateAmountFromTextBridge runs.
            fragment.amountSelectionType = amountSelectionType

            fragment.updateAmountFromTextBridge(
                value = value,
                currency = sourceCurrency,
                balance = fragment.availableBalance,
                amountSelectionType = amountSelectionType,
                isVisible = true
            )
        }
    }
}
