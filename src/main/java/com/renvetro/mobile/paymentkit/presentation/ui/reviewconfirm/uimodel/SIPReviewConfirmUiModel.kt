/*
 * Bundles the view, rule and error sub-models, each defaulting to a new instance from create or a
 * no-argument constructor; only ruleUiModel is var, so it alone can be reassigned.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep

@Keep
data class SIPReviewConfirmUiModel(
    val viewUiModel: SIPReviewConfirmViewUiModel? = SIPReviewConfirmViewUiModel.create(),
    var ruleUiModel: SIPReviewConfirmRuleUiModel? = SIPReviewConfirmRuleUiModel(),
    val errorUiModel: SIPReviewConfirmErrorUiModel? = SIPReviewConfirmErrorUiModel.create(),
)
