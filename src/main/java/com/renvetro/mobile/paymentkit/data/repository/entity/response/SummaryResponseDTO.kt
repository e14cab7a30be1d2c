package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.SummaryResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SummaryResponseDTO(
    @Expose
    @SerializedName("accountProxy")
    val accountProxy: AccountProxyDTO?,

    @Expose
    @SerializedName("accountDetails")
    val accountDetails: AccountDetailsDTO?
): AccountDetails2() {

    /**
     * The two parts map independently. A missing accountProxy or accountDetails becomes null in
     * the domain object and does not fail the mapping.
     */
    fun toDomain(): SummaryResponse {
        return SummaryResponse(
            accountProxy = accountProxy?.toDomain(),
            accountDetails = accountDetails?.toDomain()
        )
    }
}
