/*
 * Stores in the given int holder how many decimal digits the entered amount's currency allows,
 * choosing that currency from the amount selection type.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlin.jvm.internal.Ref

/**
 * The result goes into count.element rather than a return value, so the caller reads the holder
 * afterwards.
 */
private fun PKSIPAmountEntryFragment.updateDecimalCount(count: Ref.IntRef, identifier: AmountSelectionType) {
    count.element = when (identifier) {
        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> viewModel.getDecimalDigits(getReceiverCurrencyCode())
        // Sender FX input and every other selection type use the source currency.
        AmountSelectionType.SENDER_INPUT_TYPE_FX -> viewModel.getDecimalDigits(getSourceCurrencyCode())
        else -> viewModel.getDecimalDigits(getSourceCurrencyCode())
    }
}
