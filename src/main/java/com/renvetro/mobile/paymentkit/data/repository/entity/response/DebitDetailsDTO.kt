/*
 * Holds a debit amount and currency code parsed by Gson and maps them one to one onto the domain
 * DebitDetailsResponse.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.DebitDetailsResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DebitDetailsDTO(
    @Expose
    @SerializedName("transactionDebitAmount")
    val transactionDebitAmount: Double?,
    @Expose
    @SerializedName("currencyCode")
    val currencyCode: String?
) {
    /**
     * A missing debit amount stays null.
     */
    fun toDomain() = DebitDetailsResponse(
        transactionDebitAmount = transactionDebitAmount,
        currencyCode = currencyCode
    )
}
