/*
 * Holds an optional country code and maps it one-to-one to its DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.data.repository.entity.response.BankAddressDTO

@Keep
data class BankAddress(val countryCode: String? = null) {

    /**
     * A null countryCode stays null in the DTO.
     */
    fun toData() = BankAddressDTO(countryCode)
}
