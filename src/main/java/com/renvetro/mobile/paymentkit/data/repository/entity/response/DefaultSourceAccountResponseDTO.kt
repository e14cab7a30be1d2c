/*
 * Describes a default source account as Gson reads it: identifiers, display number, currency,
 * group, balances, product, registration and default-account markers, with no conversion to a
 * domain type.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Some properties differ from their JSON keys: for example, accountId fills sourceAccountId.
 * Editing a SerializedName value changes which key is read, while renaming a property does not.
 * Any missing key leaves its property null.
 */
@Keep
data class DefaultSourceAccountResponseDTO(
    @Expose
    @SerializedName("accountId")
    val sourceAccountId: String?,
    @Expose
    @SerializedName("displayAccountNumber")
    val displaySourceAccountNumber: String?,
    @Expose
    @SerializedName("currencyCode")
    val sourceAccountCurrencyCode: String?,
    @Expose
    @SerializedName("accountGroup")
    val accountGroup: String?,
    @Expose
    @SerializedName("availableBalanceAmount")
    val availableBalanceAmount: Double?,
    @Expose
    @SerializedName("availableCreditAmount")
    val availableCreditAmount: Double?,
    @Expose
    @SerializedName("productName")
    val productName: String?,
    @Expose
    @SerializedName("registrationId")
    val registrationId: String?,
    @Expose
    @SerializedName("defaultAccountTransactionType")
    val defaultAccountTransactionType: String?,
    @Expose
    @SerializedName("defaultSourceAccountFlag")
    val defaultSourceAccountFlag: Boolean?
)
