/*
 * Mirrors AmountSelectionType one to one, and toAmountSelectionType inverts
 * toInlineErrorIdentifier; neither when has an else branch, so a new constant fails compilation
 * until it is mapped.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class InlineErrorIdentifier {
    SINGLE_INPUT_TYPE, SENDER_INPUT_TYPE_FX, RECEIVER_INPUT_TYPE_FX;

    fun toAmountSelectionType(): AmountSelectionType {
        return when(this) {
            SINGLE_INPUT_TYPE -> AmountSelectionType.SINGLE_INPUT_TYPE
            SENDER_INPUT_TYPE_FX -> AmountSelectionType.SENDER_INPUT_TYPE_FX
            RECEIVER_INPUT_TYPE_FX -> AmountSelectionType.RECEIVER_INPUT_TYPE_FX
        }
    }
}
