/*
 * Describes the source account shown on a payment confirmation and maps it to
 * ConfirmationSourceAccountResponse. Unlike the other response DTOs here, it has no
 * AccountDetails2 parent and its fields have no default values.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationSourceAccountResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SourceAccount(
    @Expose @SerializedName("displaySourceAccountNumber") val displaySourceAccountNumber: String?,
    @Expose @SerializedName("sourceAccountAvailableBalance") val sourceAccountAvailableBalance: String?,
    @Expose @SerializedName("sourceAccountCurrencyCode") val sourceAccountCurrencyCode: String?
) {
    /**
     * sourceAccountAvailableBalance is renamed to availableBalance. The balance stays a string, so
     * no number parsing or formatting happens here.
     */
    fun toDomain(): ConfirmationSourceAccountResponse {
        return ConfirmationSourceAccountResponse(
            displaySourceAccountNumber = displaySourceAccountNumber,
            availableBalance = sourceAccountAvailableBalance,
            sourceAccountCurrencyCode = sourceAccountCurrencyCode,
        )
    }
}
