/*
 * Wraps an optional, mutable full name and maps it to its DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.data.repository.entity.request.CustomerNameDTO

@Keep
data class CustomerName(var fullName: String? = null) {

    fun toData() = CustomerNameDTO(fullName)

}
