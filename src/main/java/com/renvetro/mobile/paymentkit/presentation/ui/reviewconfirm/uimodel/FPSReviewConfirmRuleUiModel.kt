package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import app.payment.config.DisplayOrder
import app.payment.config.FieldConfig
import app.payment.config.TransmitConfig
import androidx.annotation.Keep

@Keep
data class FPSReviewConfirmRuleUiModel(
        val displayOrderedList: List<DisplayOrder>? = null,
        val transmitConfig: TransmitConfig? = null,
        val isLorviLinRuleEnabled: Boolean? = null,
        val isFPSLoaderTextEnabled: Boolean? = false,
        val isSetAccountRefreshAPIFlag: Boolean? = false,
        val getDefaultPotValue: String? = null,
        val billRefNumberConfig: FieldConfig? = null,
        val messageConfig: FieldConfig? = null,
        val isFPSPhase2Supported: Boolean? = false,
        val isModifyScreenNameForTransferWithTransmit: Boolean? = false
)
