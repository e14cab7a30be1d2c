/*
 * Holds the result of a payment pre-processing step: debit and credit details, exchange rate, fees
 * in fee and local currencies, limit range and priority. Every field is nullable.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class PreProcessResponse(
    val controlFlowId: String?,
    val debitDetails: DebitDetailsResponse?,
    val creditDetails: CreditDetailsResponse?,
    val foreignExchangeRate: Double?,
    val forexType: String?,
    val forexConversionIndicator: String?,
    val transactionFee: Double?,
    val feeCurrencyCode: String?,
    val localCurrencyTransactionFee: Double?,
    val localCurrencyCode: String?,
    val transactionLimitRange: String?,
    val paymentPriority: String?
)
