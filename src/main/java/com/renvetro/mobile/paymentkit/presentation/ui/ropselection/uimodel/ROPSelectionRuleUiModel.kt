/*
 * Holds the rule-derived ROP options; the list and each entry in it may be null.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues

@Keep
data class ROPSelectionRuleUiModel(
    val ropList: List<DisplayValues?>? = null,
)
