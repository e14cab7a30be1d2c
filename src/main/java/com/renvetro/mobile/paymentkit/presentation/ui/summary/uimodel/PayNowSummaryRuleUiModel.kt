/*
 * Holds three optional string lists, each defaulting to null, with no create step or
 * orMissingContent mapping.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep

@Keep
data class PayNowSummaryRuleUiModel(
    val displayOrderedList: List<String>? = null,
    val headerViewOrderList: List<String>? = null,
    val footerViewOrderList: List<String>? = null
)
