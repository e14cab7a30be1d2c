/*
 * Wraps the payee details two levels deep, and either level may be null.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class SIPPayeeListDetailsResponse(
    val payeeListDetails : SIPExternalDomesticPayee? =null
)
