/*
 * Turns each receiver-side amount string into an FX amount entry on the fragment, tagged
 * RECEIVER_INPUT_TYPE_FX.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.flow.FlowCollector

class ReceiverInputCollector(
    private val fragment: PKSIPAmountEntryFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collectInput(value)
    }

    private suspend fun collectInput(it: String) {
        // With no receiver currency code, the input is dropped and the stored selection type is
        // left unchanged.
        fragment.getReceiverCurrencyCode()?.let { currencyCode ->
            val selectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX
            fragment.setAmountSelectionType(selectionType)
            // Double.MAX_VALUE goes in the slot that the sender and single collectors fill with
            // the available balance.
            fragment.onAmountEntered(
                it,
                currencyCode,
                Double.MAX_VALUE,
                selectionType,
                true
            )
        }
    }
}
