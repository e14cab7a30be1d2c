/*
 * Domain request for retrieving the default source account, optionally for one transaction type,
 * which maps itself into a data-layer DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.DefaultAccountTransactionTypeDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.RetrieveDefaultSourceAccountRequestDTO

@Keep
data class RetrieveDefaultSourceAccountRequest(val module: String, val screen: String, val apiUrl: String,
val defaultAccountTransactionType: String? = null): ApiRequest(module, screen, apiUrl) {
    /**
     * The transaction type is always wrapped in DefaultAccountTransactionTypeDTO, so a null type
     * gives a wrapper holding null rather than a null field.
     */
    fun toData(): RetrieveDefaultSourceAccountRequestDTO {
        return RetrieveDefaultSourceAccountRequestDTO(module, screen, apiUrl,
            DefaultAccountTransactionTypeDTO(
        defaultAccountTransactionType))
    }
}
