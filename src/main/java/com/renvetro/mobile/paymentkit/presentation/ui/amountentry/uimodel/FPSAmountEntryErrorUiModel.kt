/*
 * Holds the texts shown for amount-entry errors: minimum, maximum and insufficient-funds messages,
 * plus the header, description and close label for an expired timer. The create factory passes
 * every value through orMissingContent, so callers may omit any field.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class FPSAmountEntryErrorUiModel(
    val errorMinAmtValidation: String?,
    val errorInsufficientFund: String?,
    val errorMaxAmtValidation: String?,
    val timerExpiredHeader : String?,
    val timerExpiredDesc : String?,
    val timerExpiredClose : String?
) {
    companion object {
        fun create(
            errorMinAmtValidation: String?=null,
            errorInsufficientFund: String?=null,
            errorMaxAmtValidation: String?=null,
            timerExpiredHeader: String? = null,
            timerExpiredDesc: String? = null,
            timerExpiredClose: String? = null
        ): FPSAmountEntryErrorUiModel {
            // The arguments are positional and all six are String?, so their order must match the
            // constructor exactly; swapping two lines would compile but mix up messages.
            return FPSAmountEntryErrorUiModel(
                errorMinAmtValidation.orMissingContent(),
                errorInsufficientFund.orMissingContent(),
                errorMaxAmtValidation.orMissingContent(),
                timerExpiredHeader.orMissingContent(),
                timerExpiredDesc.orMissingContent(),
                timerExpiredClose.orMissingContent()
            )
        }
    }
}
