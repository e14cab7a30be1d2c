/*
 * Holds optional rules for display order, account refresh, default pot value and message
 * FieldConfig, all defaulted so a no-argument instance is valid.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import app.payment.config.FieldConfig

@Keep
data class SIPReviewConfirmRuleUiModel(
    val displayOrderedList: List<String>? = null,
    val isSetAccountRefreshAPIFlag: Boolean? = false,
    val getDefaultPotValue: String? = null,
    val messageConfig : FieldConfig? = null
)
