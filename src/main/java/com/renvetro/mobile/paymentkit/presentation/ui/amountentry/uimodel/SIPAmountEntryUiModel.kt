/*
 * Bundles the view, error and rule models for amount entry, each defaulting to a new instance.
 * Only ruleUiModel is reassignable afterwards.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep

@Keep
data class SIPAmountEntryUiModel(
   val viewUiModel : SIPAmountEntryViewUiModel? = SIPAmountEntryViewUiModel.create(),
        val errorUiModel: SIPAmountEntryErrorUiModel? = SIPAmountEntryErrorUiModel.create(),
        var ruleUiModel: SIPAmountEntryRuleUiModel? = SIPAmountEntryRuleUiModel()
)
