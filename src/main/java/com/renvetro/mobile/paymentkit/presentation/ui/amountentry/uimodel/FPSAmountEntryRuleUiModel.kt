/*
 * Carries the currency rules for amount entry: allowed combinations, per-currency config entries
 * and a LorviLin rule flag, each null when unset.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig

@Keep
data class FPSAmountEntryRuleUiModel(
    val currencyCombination: List<Any>? = null,
    val currencyConfig: List<CurrencyConfig?>? = null,
    val isLorviLinRuleEnabled: Boolean? = null
)
