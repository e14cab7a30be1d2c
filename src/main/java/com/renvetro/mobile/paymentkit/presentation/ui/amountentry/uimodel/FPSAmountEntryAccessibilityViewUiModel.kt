/*
 * Holds fourteen display strings for an amount entry screen in an immutable data class, with
 * equality, copy and component functions generated from them. Every field is nullable except
 * a11Back, and the companion factory is the route that accepts null for every field, a11Back
 * included.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class FPSAmountEntryAccessibilityViewUiModel(
    val a11yAccountNumberFormat: String?,
    val a11yAvblBalance: String?,
    val a11yNextArrow: String?,
    val a11yError: String?,
    val a11yButton: String?,
    val a11yIs: String?,
    val a11yExchangeRateArrow: String?,
    val a11yLoading: String?,
    val a11ySourceAccountButton: String?,
    val a11yClose: String?,
    val a11yWarning: String?,
    val a11Back: String,
    val accessibilityRemainingTime: String?,
    val accessibilitySeconds: String?
){
    companion object{
        /**
         * Every parameter defaults to null, so callers name only the strings they have, and each
         * value passes through orEmptyString, whose non-null result is what lets it fill a11Back.
         * Values reach the constructor by position, so reordering the fields without reordering
         * the arguments swaps strings with no compile error.
         */
        fun create(
            a11yAccountNumberFormat: String? = null,
            a11yAvblBalance: String? = null,
            a11yNextArrow: String? = null,
            a11yError: String? = null,
            a11yButton: String? = null,
            a11yIs: String? = null,
            a11yExchangeRateArrow: String? = null,
            a11yLoading: String? = null,
            a11ySourceAccountButton: String? = null,
            a11yClose: String? = null,
            a11yWarning: String? = null,
            a11Back: String? = null,
            accessibilityRemainingTime: String? = null,
            accessibilitySeconds: String? = null
        ) = FPSAmountEntryAccessibilityViewUiModel(
            a11yAccountNumberFormat.orEmptyString(),
            a11yAvblBalance.orEmptyString(),
            a11yNextArrow.orEmptyString(),
            a11yError.orEmptyString(),
            a11yButton.orEmptyString(),
            a11yIs.orEmptyString(),
            a11yExchangeRateArrow.orEmptyString(),
            a11yLoading.orEmptyString(),
            a11ySourceAccountButton.orEmptyString(),
            a11yClose.orEmptyString(),
            a11yWarning.orEmptyString(),
            a11Back.orEmptyString(),
            accessibilityRemainingTime.orEmptyString(),
            accessibilitySeconds.orEmptyString()
        )
    }
}
