package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.ProxySummaryResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ProxySummaryResponseDTO(@Expose @SerializedName("accountProxyDetails") val accountProxyDetails: List<SummaryResponseDTO>?,
                                   @Expose @SerializedName("companyRegistrationNumber") val companyRegistrationNumber: String?,
                                   @Expose @SerializedName("companyName") val companyName: String?) : AccountDetails2() {

    fun toDomain(): ProxySummaryResponse {
        // A null accountProxyDetails stays null rather than becoming an empty list. A present list
        // maps element by element, keeping order and size.
        return ProxySummaryResponse(
            accountProxyDetails?.map {
                it.toDomain()
            }, companyRegistrationNumber, companyName)
    }

}
