/*
 * Holds the available limit amount for one limit class, with its currency code.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class PaymentLimitListing(
    val limitClass: String?,
    val availableLimitAmount: Double?,
    val currencyCode: String?,
)
