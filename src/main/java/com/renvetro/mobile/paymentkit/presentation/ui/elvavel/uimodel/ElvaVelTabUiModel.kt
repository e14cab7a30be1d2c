/*
 * Bundles view texts, rules and accessibility texts; a no-argument instance builds each part from
 * its own defaults.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep

@Keep
data class ElvaVelTabUiModel(
    val qrViewUiModel: ElvaVelTabViewUiModel?= ElvaVelTabViewUiModel.create(),
    var ruleUiModel: ElvaVelTabRuleUiModel? = ElvaVelTabRuleUiModel(),
    var viewAccessibilityModel: ElvaVelTabViewAccessibilityModel = ElvaVelTabViewAccessibilityModel()
)
