/*
 * Wraps one nullable AccountIDDetailsResponse with no default, so it must be passed.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class AccountIDResponse(
    val accountIDDetailsResponse: AccountIDDetailsResponse?
)
