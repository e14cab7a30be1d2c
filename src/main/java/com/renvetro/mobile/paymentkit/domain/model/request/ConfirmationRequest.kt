/*
 * Passes the module, screen and URL to the ApiRequest base, keeps a mutable optional control flow
 * id, and converts all four to its DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.ConfirmationRequestDTO

@Keep
data class ConfirmationRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var controlFlowId: String? = null,

    ): ApiRequest(module, screen, apiUrl) {
    /**
     * controlFlowId is read when this is called, so set it before calling toData.
     */
    fun toData() = ConfirmationRequestDTO(
        module, screen, apiUrl, controlFlowId)
}
