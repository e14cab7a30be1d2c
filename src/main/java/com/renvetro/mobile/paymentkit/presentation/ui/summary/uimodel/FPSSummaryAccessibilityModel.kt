/*
 * Holds the nine texts the FPS summary screen reads out for accessibility, built through create,
 * which runs every input through orMissingContent before it reaches the constructor.
 * FPSSummaryUiModel's default accessibilityModel is create() with no arguments, so that model
 * starts with nine values of orMissingContent(null).
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Texts that the FPS summary screen reads out when accessibility is on.
 */
@Keep
data class FPSSummaryAccessibilityModel(
    val accessibilityCurrency: String?,
    val accessibilityAccountNumberEndsWith: String?,
    val accessibilityButton: String?,
    val accessibilityPaymentSuccess: String?,
    val accessibilityPaymentPending: String?,
    val accessibilityWarning: String?,
    val accessibilitySuccess: String?,
    val accessibilityDone: String?,
    val accessibilityTradingRate: String?,
) {
    companion object {
        /**
         * All parameters default to null, so callers name only the texts they have; the button
         * text comes in as accessibilityButtonTitle and is stored as accessibilityButton.
         */
        fun create(
            accessibilityCurrency: String? = null,
            accessibilityAccountNumberEndsWith: String? = null,
            accessibilityButtonTitle: String? = null,
            accessibilityPaymentSuccess: String? = null,
            accessibilityPaymentPending: String? = null,
            accessibilityWarning: String? = null,
            accessibilitySuccess: String? = null,
            accessibilityDone: String? = null,
            accessibilityTradingRate: String? = null,
        ): FPSSummaryAccessibilityModel {
            // Named arguments tie each input to its own field, so reordering the constructor
            // parameters does not change this mapping.
            return FPSSummaryAccessibilityModel(
                accessibilityCurrency = accessibilityCurrency.orMissingContent(),
                accessibilityAccountNumberEndsWith = accessibilityAccountNumberEndsWith.orMissingContent(),
                accessibilityButton = accessibilityButtonTitle.orMissingContent(),
                accessibilityPaymentSuccess = accessibilityPaymentSuccess.orMissingContent(),
                accessibilityPaymentPending = accessibilityPaymentPending.orMissingContent(),
                accessibilityWarning = accessibilityWarning.orMissingContent(),
                accessibilitySuccess = accessibilitySuccess.orMissingContent(),
                accessibilityDone = accessibilityDone.orMissingContent(),
                accessibilityTradingRate = accessibilityTradingRate.orMissingContent(),
            )
        }
    }
}
