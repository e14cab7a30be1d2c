/*
 * Holds the accessibility texts for a review-and-confirm screen and builds them through create.
 * Every create parameter defaults to null and is passed through orEmptyString, and the first
 * eleven fields are non-null Strings, so that call returns a non-null String.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

@Keep
data class FPSReviewConfirmAccessibilityModel(
    val accessibilityChange:String,
    val accessibilityButton:String,
    val accessibilityDateDisplayToolTip:String,
    val accessibilityFeeDisplayToolTip:String,
    val accessibilityBack:String,
    val accessibilityClose:String,
    val accessibilityAccountNumberEndsWith:String,
    val accessibilityWarning:String,
    val accessibilityExchangeRateArrow:String,
    val accessibilityPageTitlePrefix:String,
    val accessibilityDone:String,
    val accessibilityRemainingTime: String?,
    val accessibilitySeconds: String?,
    val accessibilityError: String?
) {
    /**
     * A named companion, so create can be called through the class name or through ModelFactory.
     */
    companion object ModelFactory {
        /**
         * Example: create(accessibilityBack = "Back") fills every other field with
         * orEmptyString(null). The last three fields are nullable but go through the same call, so
         * only the constructor can leave them null.
         */
        fun create(
            accessibilityChange: String? = null,
            accessibilityButton: String? = null,
            accessibilityDateDisplayToolTip: String? = null,
            accessibilityFeeDisplayToolTip: String? = null,
            accessibilityBack: String? = null,
            accessibilityClose: String? = null,
            accessibilityAccountNumberEndsWith: String? = null,
            accessibilityWarning: String? = null,
            accessibilityExchangeRateArrow:String? = null,
            accessibilityPageTitlePrefix:String? = null,
            accessibilityDone:String? = null,
            accessibilityRemainingTime:String? = null,
            accessibilitySeconds:String? = null,
            accessibilityError:String? = null,
        ) = FPSReviewConfirmAccessibilityModel(accessibilityChange.orEmptyString(), accessibilityButton.orEmptyString(), accessibilityDateDisplayToolTip.orEmptyString(), accessibilityFeeDisplayToolTip.orEmptyString(), accessibilityBack.orEmptyString(), accessibilityClose.orEmptyString(), accessibilityAccountNumberEndsWith.orEmptyString(), accessibilityWarning.orEmptyString(),accessibilityExchangeRateArrow.orEmptyString(),accessibilityPageTitlePrefix.orEmptyString(),accessibilityDone.orEmptyString(),accessibilityRemainingTime.orEmptyString(),accessibilitySeconds.orEmptyString(),accessibilityError.orEmptyString())
    }
}
