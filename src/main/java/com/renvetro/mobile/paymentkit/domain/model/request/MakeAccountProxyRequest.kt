/*
 * Describes a request that sets up an account proxy and maps it to its DTO through toData.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.MakeAccountProxyRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.MakeAccountProxyRequestParamDTO

@Keep
data class MakeAccountProxyRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var proxyPaymentType: String? = null
) : ApiRequest(module, screen,apiUrl){
    fun toData(): MakeAccountProxyRequestDTO {
        // The parameter DTO is built from two constant values, so every call sends status ACTIVE
        // and flow type MYQR whatever the instance fields hold.
        val proxyParam = MakeAccountProxyRequestParamDTO(
            accountProxyStatus = "ACTIVE",
            flowType = "MYQR")
        return MakeAccountProxyRequestDTO(module, screen, apiUrl, proxyParam)
    }
}
