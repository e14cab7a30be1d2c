/*
 * Bundles the summary screen's view, rule and error models, each defaulting to a new instance per
 * construction; only ruleUiModel can be reassigned afterwards.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep

@Keep
data class PayNowSummaryUiModel(
    val viewUiModel: PayNowSummaryViewUiModel? = PayNowSummaryViewUiModel.create(),
    var ruleUiModel: PayNowSummaryRuleUiModel? = PayNowSummaryRuleUiModel(),
    val errorUiModel: PayNowSummaryErrorUiModel? = PayNowSummaryErrorUiModel.create()
)
