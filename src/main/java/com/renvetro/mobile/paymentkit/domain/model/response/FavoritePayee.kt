/*
 * Models one saved payee from a response; each field is nullable with a null default, so an
 * instance can be built from any subset of fields.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class FavoritePayee(
    val paymentType: String? = null,
    val lastTransactionAmount: Float? = null,
    val favoritePayeeId: String? = null,
    val displayAccountNumber: String? = null,
    val currencyCode: String? = null,
    val payeeName: String? = null,
    val payeeNickName: String? = null,
    val payeeCountryCode: String? = null,
    val proxyAccountId: String? = null,
    val proxyAccountIdType: String? = null,
    val bankCode: String? = null,
    val bankRoutingMethod: String? = null,
    val countryCode: String? = null,
    val bankName: String? = null,
    val payeeAddressLine1: String? = null,
    val payeeAddressLine2: String? = null,
    val payeeAddressLine3: String? = null,
    val billReferenceNumber: String? = null,
    val remarks: List<String>? = null
)
