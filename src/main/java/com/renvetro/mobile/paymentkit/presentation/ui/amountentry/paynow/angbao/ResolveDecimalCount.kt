package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryViewModel
import kotlin.jvm.internal.Ref

/**
 * Writes the result into decimalCount; receiver FX counts decimals of the receiver amount, every
 * other type uses the sender amount.
 */
internal suspend fun PKAngbaoPayNowAmountEntryFragment.resolveDecimalCount(
    decimalCount: Ref.IntRef,
    amountSelectionType: AmountSelectionType
) {
    val viewModel = getViewModel() as PKPayNowAmountEntryViewModel

    decimalCount.element = when (amountSelectionType) {
        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
            viewModel.getDecimalCount(getReceiverAmount())
        }
        AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
            viewModel.getDecimalCount(getSenderAmount())
        }
        else -> {
            viewModel.getDecimalCount(getSenderAmount())
        }
    }
}
