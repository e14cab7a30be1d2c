/*
 * Groups limit entries under one payment mode; either field may be null.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class PaymentListing(
    val paymentMode: String?,
    val paymentLimitListing: List<PaymentLimitListing>?,
)
