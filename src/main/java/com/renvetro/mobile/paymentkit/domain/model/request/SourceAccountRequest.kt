/*
 * Describes a source-account request. Its one optional field, proxyPaymentType, is a var, so
 * callers can set it after construction but before calling toData.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PaymentTypeRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SourceAccountRequestDTO

@Keep
data class SourceAccountRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var proxyPaymentType: String? = null
) : ApiRequest(module, screen, apiUrl) {

    fun toData(): SourceAccountRequestDTO {
        return SourceAccountRequestDTO(module, screen, apiUrl).apply {
            // A PaymentTypeRequestDTO is always created, even when proxyPaymentType is null.
            reqParam = PaymentTypeRequestDTO(proxyPaymentType)
        }
    }
}
