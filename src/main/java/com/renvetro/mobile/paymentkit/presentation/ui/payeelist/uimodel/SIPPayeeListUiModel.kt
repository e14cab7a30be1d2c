/*
 * Groups the payee list's view, rule and error models. Each defaults to an instance built with all
 * defaults, and the rule and error models can be reassigned.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel

import androidx.annotation.Keep

@Keep
class SIPPayeeListUiModel(
    val viewUiModel: SIPPayeeListViewUiModel? = SIPPayeeListViewUiModel.create(),
    var ruleUiModel: SIPPayeeListRuleUiModel? = SIPPayeeListRuleUiModel(),
    var errorUiModel: SIPPayeeListErrorUiModel? = SIPPayeeListErrorUiModel.create()
)
