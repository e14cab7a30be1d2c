/*
 * Holds the tab name list; the list and each entry may be null.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep

@Keep
data class ElvaVelTabRuleUiModel(
    val tabList: List<String?> ?= null
)
