/*
 * Rule data for pot selection; the whole model is handed to the use case's sortPotList.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues

@Keep
data class POTSelectionRuleUiModel(
    val potList: List<DisplayValues?>? = null,
    val skipSortingForPOT: Boolean? = false
    )
