/*
 * Turns each single-field text emission into an amount update in the source currency, tagged as
 * single input with the available balance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.flow.FlowCollector

internal class SingleInputCollector(private val fragment: PKFPSAmountEntryFragment):FlowCollector<String> {
    override suspend fun emit(value: String) = onSingleInput(value)

    private suspend fun onSingleInput(value: String) {
        // A null source currency drops the value and leaves the selection type unchanged.
        fragment.getSourceCurrency()?.let { sourceCurrency ->
            val amountSelectionType = AmountSelectionType.SINGLE_INPUT_TYPE

            fragment.amountSelectionType = amountSelectionType

            fragment.updateAmountFromTextBridge(
                value = value,
                currency = sourceCurrency,
                balance = fragment.availableBalance,
                amountSelectionType = amountSelectionType,
                isVisible = false
            )
        }
    }
}
