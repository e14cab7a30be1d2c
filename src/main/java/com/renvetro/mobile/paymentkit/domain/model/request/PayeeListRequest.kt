/*
 * Domain request for the payee list, with an optional payment-type filter and an optional start
 * index for paging, which converts itself into a data-layer DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PayeeListRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SIPRequestParam

@Keep
data class PayeeListRequest(
    val module: String, val screen: String, val apiUrl: String,
    val paymentType: String? = null,
    val nextStartIndex: String? = null
) : ApiRequest(module, screen, apiUrl) {
    /**
     * Both optional fields are wrapped together in one SIPRequestParam, so a null payment type or
     * start index is passed on as null inside it.
     */
    fun toData(): PayeeListRequestDTO {
        return PayeeListRequestDTO(module, screen, apiUrl, SIPRequestParam(paymentType, nextStartIndex))
    }
}
