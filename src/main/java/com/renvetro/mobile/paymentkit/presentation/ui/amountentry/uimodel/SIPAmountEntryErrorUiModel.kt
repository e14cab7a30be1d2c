/*
 * Holds the texts for amount-entry validation errors and for the timer-expired message. Code
 * should build it through the companion create, which passes every value through orMissingContent.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class SIPAmountEntryErrorUiModel(
    val errorMinAmtValidation: String?,
    val errorInsufficientFund: String?,
    val errorMaxAmtValidation: String?,
    val timerExpiredHeader:String?,
    val timerExpiredDesc:String?,
    val timerExpiredClose:String?
) {
    companion object {
        /**
         * Every argument defaults to null, so callers pass only the texts they have. Each one,
         * given or not, goes through orMissingContent and lands in the matching constructor
         * position.
         */
        fun create(
            errorMinAmtValidation: String? = null,
            errorInsufficientFund: String? = null,
            errorMaxAmtValidation: String? = null,
            timerExpiredHeader:String?=null,
            timerExpiredDesc: String?=null,
            timerExpiredClose: String?=null
        ) = SIPAmountEntryErrorUiModel(
            errorMinAmtValidation.orMissingContent(),
            errorInsufficientFund.orMissingContent(),
            errorMaxAmtValidation.orMissingContent(),
            timerExpiredHeader.orMissingContent(),
            timerExpiredDesc.orMissingContent(),
            timerExpiredClose.orMissingContent()
        )
    }
}
