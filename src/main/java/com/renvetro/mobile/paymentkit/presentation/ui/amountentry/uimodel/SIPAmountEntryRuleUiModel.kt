/*
 * Carries optional currency-combination and currency-config lists; SIPAmountEntryRuleUiModel()
 * with no arguments leaves both null.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig

@Keep
data class SIPAmountEntryRuleUiModel(
    val currencyCombination: List<Any>? =null,
    val currencyConfig:List<CurrencyConfig>? = null,
)
