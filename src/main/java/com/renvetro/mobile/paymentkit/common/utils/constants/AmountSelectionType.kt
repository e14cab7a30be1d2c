/*
 * Lists the three amount-entry modes; toInlineErrorIdentifier maps each one to the same-named
 * InlineErrorIdentifier, and InlineErrorIdentifier.toAmountSelectionType maps it back.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class AmountSelectionType {
    SINGLE_INPUT_TYPE, SENDER_INPUT_TYPE_FX, RECEIVER_INPUT_TYPE_FX;

    fun toInlineErrorIdentifier(): InlineErrorIdentifier {
        return when(this) {
            SINGLE_INPUT_TYPE -> InlineErrorIdentifier.SINGLE_INPUT_TYPE
            SENDER_INPUT_TYPE_FX -> InlineErrorIdentifier.SENDER_INPUT_TYPE_FX
            RECEIVER_INPUT_TYPE_FX -> InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX
        }
    }
}
