package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep
import app.payment.config.DisplayOrder

/**
 * The rule's order of the summary rows, and whether the transfer went through the LorviLin flow.
 */
@Keep
data class FPSSummaryRuleUiModel(
    val displayOrderedList: List<DisplayOrder>? = null,
    val isLorviLinFlow: Boolean? = null,
)
