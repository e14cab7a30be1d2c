/*
 * Holds payee list rules, defaulting to false and zero when omitted.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel

import androidx.annotation.Keep

@Keep
data class SIPPayeeListRuleUiModel(
    val isPayNowFavoriteSupported: Boolean? = false,
    val mobileNumberLength: Int? = 0
)
