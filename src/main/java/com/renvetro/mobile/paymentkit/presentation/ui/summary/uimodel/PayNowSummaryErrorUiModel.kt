/*
 * Carries two nullable error strings for a summary screen, set through create, which passes each
 * through orMissingContent. Both default to null, so create() with no arguments still yields an
 * instance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class PayNowSummaryErrorUiModel(
    val unableToAddFavorite: String?,
    val duplicatePayee: String?
) {
    companion object {
        fun create(
            unableToAddFavorite: String? = null,
            duplicatePayee: String? = null,
        ): PayNowSummaryErrorUiModel {
            return PayNowSummaryErrorUiModel(
                unableToAddFavorite = unableToAddFavorite.orMissingContent(),
                duplicatePayee = duplicatePayee.orMissingContent()
            )
        }
    }
}
