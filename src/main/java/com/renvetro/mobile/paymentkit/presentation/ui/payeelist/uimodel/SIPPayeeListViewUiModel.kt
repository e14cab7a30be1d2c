/*
 * Carries the payee list screen texts: title, search placeholder, cancel label and masked symbol.
 * create lets callers omit any of them and passes each one, including an omitted null, through
 * orMissingContent before building the model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class SIPPayeeListViewUiModel(
    val pageTitle: String?,
    val searchPlaceHolder: String?,
    val cancel: String?,
    val maskedSymbol: String?
) {
    companion object {
        fun create(
            pageTitle: String? = null,
            searchPlaceHolder: String? = null,
            cancel: String? = null,
            maskedSymbol: String? = null
        ) = SIPPayeeListViewUiModel(
            pageTitle.orMissingContent(),
            searchPlaceHolder.orMissingContent(),
            cancel.orMissingContent(),
            maskedSymbol.orMissingContent()
        )
    }
}
