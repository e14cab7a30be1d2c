/*
 * Groups the view, accessibility, error and rule models for amount entry into one value, each
 * defaulting to a newly built instance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep

/**
 * Only the rule model is a var, so it can be replaced on an existing instance.
 */
@Keep
data class FPSAmountEntryUiModel(
    val fpsAmountEntryViewUiModel: FPSAmountEntryViewUiModel? = FPSAmountEntryViewUiModel.create(),
    val fpsAmountEntryA11yViewUiModel: FPSAmountEntryAccessibilityViewUiModel? = FPSAmountEntryAccessibilityViewUiModel.create(),
    val fpsAmountEntryErrorUiModel: FPSAmountEntryErrorUiModel? = FPSAmountEntryErrorUiModel.create(),
    var fpsAmountEntryRuleUiModel: FPSAmountEntryRuleUiModel? = FPSAmountEntryRuleUiModel()
)
