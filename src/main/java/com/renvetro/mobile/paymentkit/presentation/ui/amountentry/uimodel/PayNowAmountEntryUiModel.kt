/*
 * Bundles three nullable sub-models for amount entry, each defaulting to a freshly built instance;
 * only the rule model is a var, so it can be replaced after construction.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep

@Keep
data class PayNowAmountEntryUiModel(
    val amountEntryViewUiModel: PayNowAmountEntryViewUiModel? = PayNowAmountEntryViewUiModel.create(),
    val amountEntryErrorUiModel: PayNowAmountEntryErrorUiModel? = PayNowAmountEntryErrorUiModel.create(),
    var amountEntryRuleUiModel : PayNowAmountEntryRuleUiModel? = PayNowAmountEntryRuleUiModel()
)
