/*
 * Pairs a payment mode with its limit entries as parsed by Gson, and converts both into the domain
 * PaymentListing.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.PaymentListing
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentListingDTO(
    @SerializedName("paymentMode")
    @Expose
    val paymentMode: String?,
    @SerializedName("paymentLimitListing")
    @Expose
    val paymentLimitListing: List<PaymentLimitListingDTO>?
) {

    /**
     * A null limit list stays null rather than becoming empty, so the domain model can still tell
     * an absent list from an empty one. Entry order is kept.
     */
    fun toDomain(): PaymentListing {
        return PaymentListing(
            paymentMode = paymentMode,
            paymentLimitListing = paymentLimitListing?.map { it.toDomain() }
        )
    }
}
