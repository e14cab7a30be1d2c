/*
 * Passes each amount from the single-currency input to the fragment as a SINGLE_INPUT_TYPE entry,
 * using the source currency and the available balance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.flow.FlowCollector

class SingleInputCollector(
    private val fragment: PKSIPAmountEntryFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collectInput(value)
    }

    private suspend fun collectInput(it: String) {
        // Nothing happens while no source currency code is known.
        fragment.getSourceCurrencyCode()?.let { currencyCode ->
            val selectionType = AmountSelectionType.SINGLE_INPUT_TYPE
            fragment.setAmountSelectionType(selectionType)
            // Unlike the sender and receiver collectors, this one passes false as the last
            // argument.
            fragment.onAmountEntered(
                it,
                currencyCode,
                fragment.getAvailableBalance(),
                selectionType,
                false
            )
        }
    }
}
