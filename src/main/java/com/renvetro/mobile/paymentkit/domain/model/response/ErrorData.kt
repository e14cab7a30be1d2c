/*
 * Holds an optional error type and code, both null by default.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class ErrorData (
    val type: String? = null,
    val code: String? = null
)
