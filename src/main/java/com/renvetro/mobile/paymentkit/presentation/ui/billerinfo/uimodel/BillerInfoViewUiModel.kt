/*
 * Carries the texts shown for a biller. The primary constructor keeps nulls as given, while the
 * companion factory replaces them with fallback values.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class BillerInfoViewUiModel(
    val headerText: String? = null,
    val billOrganization: String? = null,
    var billOrganizationValue: String? = null,
    val billRefNumber: String? = null,
    val billRefNumberDescription: String? = null
) {
    companion object {
        /**
         * Every text goes through orMissingContent except billOrganizationValue, which goes
         * through orEmptyString, so a missing organization value gets a different fallback from
         * the labels; use create rather than the constructor when nulls must not reach the view.
         */
        fun create(
            headerText: String? = null,
            billOrganization: String? = null,
            billOrganizationValue: String? = null,
            billRefNumber: String? = null,
            billRefNumberDescription: String? = null
        ) = BillerInfoViewUiModel(
            headerText = headerText.orMissingContent(),
            billOrganization = billOrganization.orMissingContent(),
            billOrganizationValue = billOrganizationValue.orEmptyString(),
            billRefNumber = billRefNumber.orMissingContent(),
            billRefNumberDescription = billRefNumberDescription.orMissingContent()
        )
    }
}
