/*
 * Domain request for proxy resolution whose optional fields are vars, so callers can fill them in
 * after construction. toData then maps everything, along with the module, screen and URL given to
 * ApiRequest, into a data-layer DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.ProxyResolutionRequestDTO

@Keep
data class ProxyResolutionRequest(
    val module: String, val screen: String, val apiUrl: String,
    var proxyAccountIdType: String? = null,
    var proxyAccountId: String? = null,
    var transferAmount: Double? = null,
    var proxyPaymentType: String? = null,
    var customerName: CustomerName? = null,
    var transferType: String? = null,
    var qrString: String? = null,
    var bankCode: String? = null,
    var payeeId: String? = null
) : ApiRequest(module, screen, apiUrl) {
    /**
     * customerName is rebuilt from its fullName alone before conversion, so even when customerName
     * is null a CustomerName with a null fullName is still converted and passed on.
     */
    fun toData(): ProxyResolutionRequestDTO {
        return ProxyResolutionRequestDTO(module, screen, apiUrl, proxyAccountIdType,
            proxyAccountId, transferAmount, proxyPaymentType, CustomerName(
                customerName?.fullName).toData(), transferType, qrString, bankCode,
            payeeId)
    }
}
