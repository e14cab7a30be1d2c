/*
 * Describes an update of a default source account. module, screen and apiUrl go to the ApiRequest
 * superclass, and toData copies them, with the four optional account values, into an
 * UpdateDefaultSourceAccountRequestDTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.UpdateDefaultSourceAccountRequestDTO

@Keep
data class UpdateDefaultSourceAccountRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    val accountId: String? = null,
    val defaultAccountTransactionType: String? = null,
    val registrationId: String? = null,
    val defaultSourceAccountFlag: Boolean? = null
) : ApiRequest(module, screen, apiUrl) {

    /**
     * Arguments are positional, so their order must match the DTO constructor. Any of the four
     * optional values may reach it as null.
     */
    fun toData(): UpdateDefaultSourceAccountRequestDTO {
        return UpdateDefaultSourceAccountRequestDTO(
            module,
            screen,
            apiUrl,
            accountId,
            defaultAccountTransactionType,
            registrationId,
            defaultSourceAccountFlag
        )
    }
}
