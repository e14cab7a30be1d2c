package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryViewModel
import kotlin.jvm.internal.Ref

/**
 * Writes the result into decimalCount; receiver FX uses the decimal places of the target currency,
 * every other type those of the source currency.
 */
internal suspend fun PKAngbaoPayNowAmountEntryFragment.resolveDecimalCount(
    decimalCount: Ref.IntRef,
    amountSelectionType: AmountSelectionType
) {
    val viewModel = viewModel as PKPayNowAmountEntryViewModel

    decimalCount.element = when (amountSelectionType) {
        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
            viewModel.getCurrencyDecimalCount(getTargetCurrency())
        }
        AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
            viewModel.getCurrencyDecimalCount(getSourceCurrency())
        }
        else -> {
            viewModel.getCurrencyDecimalCount(getSourceCurrency())
        }
    }
}
