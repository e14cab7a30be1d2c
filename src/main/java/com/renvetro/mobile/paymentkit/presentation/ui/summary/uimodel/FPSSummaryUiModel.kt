package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep

/**
 * The FPS summary screen: its texts, the rule's field order (set after mapping) and the
 * accessibility texts.
 */
@Keep
data class FPSSummaryUiModel(
    val fpsSummaryViewUiModel: FPSSummaryViewUiModel? = null,
    var fpsSummaryRuleUiModel: FPSSummaryRuleUiModel? = null,
    val accessibilityModel: FPSSummaryAccessibilityModel = FPSSummaryAccessibilityModel.create(),
)
