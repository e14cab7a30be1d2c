/*
 * Bundles the review-confirm view, rule and accessibility models, each defaulting to a built
 * instance rather than null.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep

/**
 * Only the rule model is reassignable after construction.
 */
@Keep
data class FPSReviewConfirmUiModel(
    val fpsReviewConfirmViewUiModel: FPSSReviewConfirmViewUiModel? =
            FPSSReviewConfirmViewUiModel.create(),
    var fpsReviewConfirmRuleUiModel: FPSReviewConfirmRuleUiModel? = FPSReviewConfirmRuleUiModel(),
    val fpsReviewConfirmAccessibilityModel: FPSReviewConfirmAccessibilityModel? = FPSReviewConfirmAccessibilityModel.create(),
)
