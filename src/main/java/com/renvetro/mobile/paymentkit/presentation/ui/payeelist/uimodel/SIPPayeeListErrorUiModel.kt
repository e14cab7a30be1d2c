/*
 * Carries the payee list error texts. create lets callers omit any text and passes each one,
 * including an omitted null, through orMissingContent before building the model. @Keep stops code
 * shrinking from removing the class.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class SIPPayeeListErrorUiModel(
    val noSourceAccounts: String?,
    val payeeUnavailable: String?,
    val payeeUnAvailableDesc: String?
) {
    companion object {
        fun create(
            noSourceAccounts: String? = null,
            payeeUnavailable: String? = null,
            payeeUnAvailableDesc: String? = null
        ) = SIPPayeeListErrorUiModel(
            noSourceAccounts.orMissingContent(),
            payeeUnavailable.orMissingContent(),
            payeeUnAvailableDesc.orMissingContent()
        )
    }
}
