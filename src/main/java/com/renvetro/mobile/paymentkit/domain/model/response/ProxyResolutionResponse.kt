/*
 * Carries what resolving a payment proxy returns: account and bank details, merchant proxy
 * identifiers, a bill reference and a suspicious-payee indicator. Every field is nullable, so
 * callers must handle any of them missing.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class ProxyResolutionResponse(
    val proxyNickName: String?,
    val localeProxyNickName: String?,
    val bankName: String?,
    val accountStatus: String?,
    val accountNumber: String?,
    val accountRegistrationType: String?,
    val accountCurrencyCode: String?,
    val billAccountNumberValidationFlag: Boolean?,
    val merchantProxyId: String?,
    val merchantProxyIdType: String?,
    val foreignExchangeRateValidityStartDt: String?,
    val foreignExchangeRateValidityEndDate: String?,
    val billReferenceNumber: String?,
    val payeeSuspiciousIndicator: String?
)
