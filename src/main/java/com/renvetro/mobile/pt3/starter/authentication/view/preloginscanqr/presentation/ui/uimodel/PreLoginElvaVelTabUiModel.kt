package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep

/**
 * Defined Pre-Login Scan And Pay Tab Ui Model
 */
@Keep
data class PreLoginElvaVelTabUiModel(
    val qrViewUiModel: PreLoginElvaVelTabViewUiModel? = PreLoginElvaVelTabViewUiModel.create(),
    var ruleUiModel: PreLoginElvaVelTabRuleUiModel? = PreLoginElvaVelTabRuleUiModel(),
    var viewAccessibilityModel: PreLoginElvaVelTabViewAccessibilityModel = PreLoginElvaVelTabViewAccessibilityModel()
)
