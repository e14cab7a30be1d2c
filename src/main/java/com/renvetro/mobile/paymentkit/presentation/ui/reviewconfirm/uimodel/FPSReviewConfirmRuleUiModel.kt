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
        val isModifyScreenNameForTransferWithTransmit: Boolean? = false,
        /** FAST priority one is handled (primary rule of the review screen). */
        val isPriorityOneFastEnabled: Boolean? = false,
        /** FAST priority two is handled (secondary rule); when off it falls back to priority one. */
        val isPriorityTwoFastEnabled: Boolean? = false,
        /** Confirmation goes through the Transmit OTP variant of the transfer API. */
        val isSpecialFlowEnabled: Boolean? = false
)
