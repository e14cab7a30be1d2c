/*
 * Holds the payment listing of a daily transfer limit reply, on top of the AccountDetails2 base,
 * and converts it to DailyTransferLimitResponse.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DailyTransferLimitResponseDTO(
    @Expose
    @SerializedName("paymentListing")
    val paymentListing: List<PaymentListingDTO>?,
) : AccountDetails2() {
    /**
     * A null listing stays null rather than becoming empty, and map converts the entries in their
     * original order.
     */
    fun toDomain() = DailyTransferLimitResponse(
        paymentListing = paymentListing?.map { it.toDomain() }
    )
}
