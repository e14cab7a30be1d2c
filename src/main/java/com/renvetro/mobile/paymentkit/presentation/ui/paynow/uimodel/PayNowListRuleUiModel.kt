/*
 * Carries three feature flags and a mobile number length, each defaulting to false or 0, so the
 * no-argument instance is usable.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel

import androidx.annotation.Keep

@Keep
data class PayNowListRuleUiModel(
    val isPayNowFavoriteSupported: Boolean? = false,
    val isManagePayNowFavoriteSupported: Boolean = false,
    val isVPAProxyEnabled:Boolean? = false,
    val mobileNumberLength: Int? = 0
)
