/*
 * Bundles a view model with a rule model, each nullable yet defaulting to a new instance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel

import androidx.annotation.Keep

@Keep
data class MyQRUiModel(
    val viewUiModel: MyQRViewUiModel? = MyQRViewUiModel(),
    var ruleUiModel: MyQRRuleUiModel? = MyQRRuleUiModel(),
)
