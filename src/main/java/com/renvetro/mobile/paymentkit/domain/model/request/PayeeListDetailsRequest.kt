/*
 * Domain request for one payee's details; it hands module, screen and URL to ApiRequest and adds
 * the payee id.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PayeeListDetailRequestDTO

@Keep
data class PayeeListDetailsRequest(val module: String, val screen: String, val apiUrl: String, val payeeId: String) : ApiRequest(module, screen, apiUrl) {
    /**
     * Copies all four fields, in constructor order, into the data-layer DTO.
     */
    fun toData(): PayeeListDetailRequestDTO {
        return PayeeListDetailRequestDTO(module, screen, apiUrl, payeeId)
    }
}
