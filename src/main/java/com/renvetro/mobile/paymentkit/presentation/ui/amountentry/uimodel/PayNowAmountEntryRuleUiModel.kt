/*
 * Carries the currency and number-formatting rules for PayNow amount entry. Every field defaults
 * to null, so a no-argument instance is valid, and nothing is normalised.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig

@Keep
data class PayNowAmountEntryRuleUiModel(
    val currencyCombination: List<Any>? = null,
    val currencyConfig: List<CurrencyConfig>? = null,
    val isDailyTransferLimitSupported:Boolean? = null,
    val decimalMarker: String? = null,
    val thousandSeparator: String? = null
)
