/*
 * Holds up to three optional payee address lines, and toData copies them into the DTO in the same
 * order, keeping nulls as null.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.data.repository.entity.response.PayeeAddressDTO

@Keep
data class PayeeAddress(
    val payeeAddressLine1: String? = null,
    val payeeAddressLine2: String? = null,
    val payeeAddressLine3: String? = null
) {
    fun toData(): PayeeAddressDTO {
        return PayeeAddressDTO(payeeAddressLine1, payeeAddressLine2, payeeAddressLine3)
    }

}
