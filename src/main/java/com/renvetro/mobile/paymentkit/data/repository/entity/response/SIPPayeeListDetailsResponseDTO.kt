/*
 * Unwraps the JSON object under "PayeeDetailsResponse" and converts it into the domain response.
 * The class also inherits from AccountDetails2.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListDetailsResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPPayeeListDetailsResponseDTO(
    @SerializedName("PayeeDetailsResponse")
    @Expose
    val payeeListDetails: SIPExternalDomesticPayeeDTO? = null
) : AccountDetails2() {

    /**
     * If the wrapped object is absent, the domain response is built holding null instead of
     * failing.
     */
    fun toDomain(): SIPPayeeListDetailsResponse = SIPPayeeListDetailsResponse(
        payeeListDetails?.toDomain()
    )
}
