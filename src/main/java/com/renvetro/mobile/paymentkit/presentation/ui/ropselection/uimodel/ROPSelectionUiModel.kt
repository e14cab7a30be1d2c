/*
 * Pairs the view and rule models. The default view comes from create, so its strings pass through
 * orMissingContent.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel

import androidx.annotation.Keep

@Keep
class ROPSelectionUiModel(
    var viewUiModel: ROPSelectionViewUiModel? = ROPSelectionViewUiModel.create(),
    var ruleUiModel: ROPSelectionRuleUiModel? = ROPSelectionRuleUiModel()
)
