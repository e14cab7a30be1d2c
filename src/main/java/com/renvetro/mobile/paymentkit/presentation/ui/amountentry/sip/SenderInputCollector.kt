/*
 * Turns each sender-side amount string into an FX amount entry on the fragment, limited by the
 * available balance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.flow.FlowCollector

class SenderInputCollector(
    private val fragment: PKSIPAmountEntryFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collectInput(value)
    }

    private suspend fun collectInput(it: String) {
        // Input is ignored while no source currency code is known.
        fragment.getSourceCurrencyCode()?.let { currencyCode ->
            val selectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX
            // The selection type is stored before onAmountEntered, so the fragment already holds
            // the current type while that call runs.
            fragment.setAmountSelectionType(selectionType)
            fragment.onAmountEntered(
                it,
                currencyCode,
                fragment.getAvailableBalance(),
                selectionType,
                true
            )
        }
    }
}
