/*
 * Holds twelve nullable text values for a purpose-of-transfer selection view. The companion
 * factory is the normalizing path: values passed through create go through orMissingContent before
 * they are stored. Values given straight to the primary constructor are stored unchanged.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep tells code shrinkers such as R8 or ProGuard to retain this class and its members under
 * their current names.
 */
@Keep
data class POTSelectionViewUiModel(
    val purposeOfTransfer: String?,
    val donation: String?,
    val gift: String?,
    val purchaseDonations: String?,
    val investments: String?,
    val loans: String?,
    val maintenanceAndFamilySupport: String?,
    val salary: String?,
    val personal: String?,
    val propertyRealState: String?,
    val travel: String?,
    val cancel: String?
) {
    companion object {
        /**
         * Every parameter defaults to null, so a caller can name only the values it has. Each
         * value, whether supplied or left as the default, passes through orMissingContent, and
         * create returns the resulting model.
         */
        fun create(
            purposeOfTransfer: String? = null,
            donation: String? = null,
            gift: String? = null,
            purchaseDonations: String? = null,
            investments: String? = null,
            loans: String? = null,
            maintenanceAndFamilySupport: String? = null,
            salary: String? = null,
            personal: String? = null,
            propertyRealState: String? = null,
            travel: String? = null,
            cancel: String? = null
        ) =
            POTSelectionViewUiModel(
                purposeOfTransfer = purposeOfTransfer.orMissingContent(),
                donation = donation.orMissingContent(),
                gift = gift.orMissingContent(),
                purchaseDonations = purchaseDonations.orMissingContent(),
                investments = investments.orMissingContent(),
                loans = loans.orMissingContent(),
                maintenanceAndFamilySupport = maintenanceAndFamilySupport.orMissingContent(),
                salary = salary.orMissingContent(),
                personal = personal.orMissingContent(),
                propertyRealState = propertyRealState.orMissingContent(),
                travel = travel.orMissingContent(),
                cancel = cancel.orMissingContent(),
            )
    }
}
