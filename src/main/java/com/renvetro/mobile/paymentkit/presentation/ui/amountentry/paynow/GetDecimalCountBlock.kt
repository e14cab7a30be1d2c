/*
 * Picks the currency that matches the amount input type and stores that currency's decimal count
 * in a shared IntRef.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class GetDecimalCountBlock(private val count: Ref.IntRef, private val identifier: AmountSelectionType, private val fragment: PKPayNowAmountEntryFragment) {

    // Stores the decimal count of the currency that belongs to the given input type.
    suspend operator fun invoke(scope: CoroutineScope) {
        // The result is written through the shared reference, so the caller reads it from count
        // after invoke returns.
        count.element = when (identifier) {
            // Only receiver-side FX input uses the transfer currency; sender FX input and every
            // other type use the source currency.
            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> fragment.viewModel.getCurrencyDecimalCount(fragment.getTransferCurrency())
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> fragment.viewModel.getCurrencyDecimalCount(fragment.getSourceCurrency())
            else -> fragment.viewModel.getCurrencyDecimalCount(fragment.getSourceCurrency())
        }
    }
}
