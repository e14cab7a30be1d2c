/*
 * Bundles the view, rule and error models, each given a default instance; the rule and error
 * models can be reassigned later, but the view model cannot.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel

import androidx.annotation.Keep

@Keep
class PayNowListUiModel(
    val viewUiModel: PayNowListViewUiModel = PayNowListViewUiModel.create(),
    var ruleUiModel: PayNowListRuleUiModel = PayNowListRuleUiModel(),
    var errorUiModel: PayNowListErrorUiModel = PayNowListErrorUiModel.create()
)
