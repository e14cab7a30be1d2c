/*
 * Groups an optional bank code, routing method and address, and converts the whole nested tree to
 * DTOs.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.data.repository.entity.response.BankDetailsDTO

@Keep
data class BankDetails(val bankCode: String? = null,
                       val bankRoutingMethod: String? = null,
                       val bankAddress: BankAddress? = null
) {

    /**
     * The address is converted only when present, so a null bankAddress gives a null DTO field.
     */
    fun toData() = BankDetailsDTO(bankCode, bankRoutingMethod, bankAddress?.toData())
}
