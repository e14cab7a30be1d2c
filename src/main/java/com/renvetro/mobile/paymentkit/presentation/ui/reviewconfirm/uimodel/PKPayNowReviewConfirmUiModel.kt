package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep

/**
 * The PayNow review-and-confirm page: its labels (viewUiModel, from the content page) and its rules (ruleUiModel,
 * set by PayNowReviewConfirmUseCase once the rules are read). An empty model is what the screens start with.
 */
@Keep
data class PKPayNowReviewConfirmUiModel(
    val viewUiModel: PKPayNowReviewConfirmViewUiModel? = null,
    var ruleUiModel: PKPayNowReviewConfirmRuleUiModel? = null
)
