/*
 * Groups settings for a pay-now review and confirm step: display order, transmit and field
 * configs, remarks dropdown, ROP values and feature flags. Every property is nullable, and any
 * omitted argument defaults to null or false.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import app.payment.config.FieldConfig
import app.payment.config.RemarksDropDownConfig
import app.payment.config.TransmitConfig

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues

@Keep
data class PKPayNowReviewConfirmRuleUiModel(
	val displayOrderedList: List<String>? = null,
	val transmitConfig: TransmitConfig? = null,
	val isSetAccountRefreshAPIFlag: Boolean? = false,
	val isEnhancePayNowRemarksAsSelectable: Boolean? = false,
	val isSourceOfFundAsDefaultEnabled: Boolean? = false,
	val isPayNowFavoriteSupported: Boolean? = false,
	val isSaveToFavoritesToggleOn: Boolean? = false,
	val getDefaultROPValue: String? = null,
	val billRefNumberConfig: FieldConfig? = null,
	val messageConfig: FieldConfig? = null,
	val nickNameConfig: FieldConfig? = null,
	val remarksDropDownConfig: RemarksDropDownConfig? = null,
	val ropList: List<DisplayValues?>? = null,
	val isSaveFavoritePayeeEnabled: Boolean? = false,
	val isVPAProxyEnabled: Boolean? = false,
	val isCasNickNameMappingEnabled: Boolean? = false,
)
