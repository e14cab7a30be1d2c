/*
 * Wraps one set of payee details, which stays null unless supplied.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class SIPExternalDomesticPayee(
    val sipExternalDomesticPayee : SIPExternalDomesticPayeeDetails? = null
)
