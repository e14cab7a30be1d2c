/*
 * Holds the text for PayNow amount-entry errors: the amount-validation and insufficient-funds
 * messages, plus the header, description and close label of the timer-expired notice. As in the
 * FPS view model, create defaults every argument to null and passes each through orMissingContent.
 * The plain constructor keeps values as given.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class PayNowAmountEntryErrorUiModel(
    val errorMinAmtValidation: String?,
    val errorInsufficientFund: String?,
    val errorMaxAmtValidation: String?,
    val timerExpiredHeader: String?,
    val timerExpiredDesc: String?,
    val timerExpiredClose: String?
) {
    companion object {
        fun create(
            errorMinAmtValidation: String? = null,
            errorInsufficientFund: String? = null,
            errorMaxAmtValidation: String? = null,
            timerExpiredHeader: String? = null,
            timerExpiredDesc: String? = null,
            timerExpiredClose: String? = null

        ): PayNowAmountEntryErrorUiModel {
            // Each argument maps to the field of the same name, and no value is checked against
            // another.
            return PayNowAmountEntryErrorUiModel(
                errorMinAmtValidation = errorMinAmtValidation.orMissingContent(),
                errorInsufficientFund = errorInsufficientFund.orMissingContent(),
                errorMaxAmtValidation = errorMaxAmtValidation.orMissingContent(),
                timerExpiredHeader = timerExpiredHeader.orMissingContent(),
                timerExpiredDesc = timerExpiredDesc.orMissingContent(),
                timerExpiredClose = timerExpiredClose.orMissingContent()
            )
        }
    }
}
