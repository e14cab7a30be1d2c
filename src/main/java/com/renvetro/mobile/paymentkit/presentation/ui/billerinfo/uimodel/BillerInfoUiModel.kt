/*
 * Pairs a biller's display texts with its input rules; both default to new empty instances rather
 * than null, and only the rules can be swapped later.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel

import androidx.annotation.Keep

@Keep
data class BillerInfoUiModel(
    val viewUiModel: BillerInfoViewUiModel? = BillerInfoViewUiModel(),
    var ruleUiModel: BillerInfoRuleUiModel? = BillerInfoRuleUiModel()
)
