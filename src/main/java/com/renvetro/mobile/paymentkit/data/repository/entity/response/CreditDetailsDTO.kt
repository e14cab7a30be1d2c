/*
 * Holds a credit amount and currency code parsed by Gson and copies both, unchanged and possibly
 * null, into the domain CreditDetailsResponse.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.CreditDetailsResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CreditDetailsDTO(
    @Expose
    @SerializedName("transactionCreditAmount")
    val transactionDebitAmount: Double?,
    @Expose
    @SerializedName("currencyCode")
    val currencyCode: String?
) {
    /**
     * The value read from the transactionCreditAmount key reaches the domain object as
     * transactionDebitAmount.
     */
    fun toDomain() = CreditDetailsResponse(
        transactionDebitAmount = transactionDebitAmount,
        currencyCode = currencyCode
    )
}
