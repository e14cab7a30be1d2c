/*
 * Wraps the nested "checkingAccount" object as a BaseResponse and maps it to AccountIDResponse by
 * delegating to the details DTO's own mapper.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.BaseResponse
import com.renvetro.mobile.paymentkit.domain.model.response.AccountIDResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AccountIDResponseDTO(
    @Expose @SerializedName("checkingAccount") val checkingAccountDetails: AccountIDDetailsResponseDTO?=null
) : BaseResponse() {
    /**
     * Map data from DTO layer to domain layer
     */
    fun toDomain(): AccountIDResponse {
        // When "checkingAccount" is absent, the safe call gives a null details field rather than
        // an empty details object.
        return AccountIDResponse(
            accountIDDetailsResponse = checkingAccountDetails?.toDomain()
        )
    }
}
