/*
 * Holds the account details object read from JSON by Gson and turns it into the domain
 * AccountIDDetailsResponse. Each field defaults to null, so a key missing from the JSON stays null
 * instead of failing parsing. Balances, interest and dates are kept as text, while limits and the
 * float, hold and locked amounts are Int.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.AccountIDDetailsResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class stops shrinking from removing or renaming the fields that Gson fills by
 * reflection.
 */
@Keep
data class AccountIDDetailsResponseDTO(
    @Expose @SerializedName("availableBalance") val availableBalance: String?=null,
    @Expose @SerializedName("availableOverdraftLimit") val availableOverdraftLimit: Int?=null,
    @Expose @SerializedName("currencyCode") val currencyCode: String?=null,
    @Expose @SerializedName("currentBalance") val currentBalance: String?=null,
    @Expose @SerializedName("displayAccountNumber") val displayAccountNumber: String?=null,
    @Expose @SerializedName("floatAmount") val floatAmount: Int?=null,
    @Expose @SerializedName("holdAmount") val holdAmount: Int?=null,
    @Expose @SerializedName("lastStatementDate") val lastStatementDate: String?=null,
    @Expose @SerializedName("overdraftLimit") val overdraftLimit: Int?=null,
    @Expose @SerializedName("productCode") val productCode: String?=null,
    @Expose @SerializedName("productName") val productName: String?=null,
    @Expose @SerializedName("totalInterestAmount") val totalInterestAmount: String?=null,
    @Expose @SerializedName("totalLockedAmount") val totalLockedAmount: Int?=null
) {
    /**
     * Map data from DTO layer to domain layer
     */
    fun toDomain(): AccountIDDetailsResponse {
        // Copies each field one to one, with no parsing or defaults, so nulls pass straight
        // through. For example, JSON with only currencyCode gives a domain object whose other
        // twelve fields are null, and "100.50" stays a string.
        return AccountIDDetailsResponse(
            availableBalance = availableBalance,
            availableOverdraftLimit = availableOverdraftLimit,
            currencyCode = currencyCode,
            currentBalance = currentBalance,
            displayAccountNumber = displayAccountNumber,
            floatAmount = floatAmount,
            holdAmount = holdAmount,
            lastStatementDate = lastStatementDate,
            overdraftLimit = overdraftLimit,
            productCode = productCode,
            productName = productName,
            totalInterestAmount = totalInterestAmount,
            totalLockedAmount = totalLockedAmount
        )
    }
}
