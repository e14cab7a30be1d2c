/*
 * Holds one limit entry parsed by Gson and copies its three fields unchanged into the domain
 * PaymentLimitListing.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.PaymentLimitListing
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentLimitListingDTO(
    @SerializedName("limitClass")
    @Expose
    val limitClass: String?,
    @SerializedName("availableLimitAmount")
    @Expose
    val availableLimitAmount: Double?,
    @SerializedName("currencyCode")
    @Expose
    val currencyCode: String?
) {

    fun toDomain(): PaymentLimitListing {
        return PaymentLimitListing(
            limitClass = limitClass,
            availableLimitAmount = availableLimitAmount,
            currencyCode = currencyCode
        )
    }
}
