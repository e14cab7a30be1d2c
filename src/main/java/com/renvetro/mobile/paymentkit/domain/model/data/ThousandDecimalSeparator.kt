/*
 * Pairs the grouping and decimal separator strings, defaulting to comma and period.
 */
package com.renvetro.mobile.paymentkit.domain.model.data

import androidx.annotation.Keep

@Keep
data class ThousandDecimalSeparator(
    val thousandSeparator: String = ",",
    val decimalSeparator: String = "."
)
