/*
 * Carries balance, limit and product data for one account. Every field is nullable and defaults to
 * null, and amounts are typed as either String or Int.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class AccountIDDetailsResponse(
    val availableBalance: String? = null,
    val availableOverdraftLimit: Int? = null,
    val currencyCode: String? = null,
    val currentBalance: String? = null,
    val displayAccountNumber: String? = null,
    val floatAmount: Int? = null,
    val holdAmount: Int? = null,
    val lastStatementDate: String? = null,
    val overdraftLimit: Int? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val totalInterestAmount: String? = null,
    val totalLockedAmount: Int? = null
)
