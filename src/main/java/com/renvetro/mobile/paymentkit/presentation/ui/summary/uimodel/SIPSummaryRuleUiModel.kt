/*
 * Holds three nullable string lists, each null by default; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep

@Keep
data class SIPSummaryRuleUiModel(
    val displayOrderedList: List<String>? = null,
    val headerViewOrderList: List<String>? = null,
    val footerViewOrderList: List<String>? = null,
)
