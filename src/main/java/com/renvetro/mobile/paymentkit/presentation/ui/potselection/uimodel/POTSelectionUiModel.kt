/*
 * Groups the view, accessibility and rule models for pot selection. Only the rule model is var, so
 * it can be replaced after construction.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel

import androidx.annotation.Keep

@Keep
class POTSelectionUiModel(
    val potSelectionViewUiModel: POTSelectionViewUiModel = POTSelectionViewUiModel.create(),
    val potSelectionAccessibilityViewUiModel: POTSelectionAccessibilityViewUiModel = POTSelectionAccessibilityViewUiModel(),
    var potSelectionRuleUiModel: POTSelectionRuleUiModel = POTSelectionRuleUiModel()
)
