/*
 * Describes a payee's destination account as read from JSON by Gson, with bank details and payee
 * address kept as nested objects. Every property is nullable and defaults to null, so an absent
 * key yields null rather than a parse failure. FavoritePayeeDTO reads these values when it builds
 * its domain model.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class. Each SerializedName pins the JSON
 * key no matter what the Kotlin property is called. Expose on every field includes all of them
 * even when Gson only serializes exposed fields.
 */
@Keep
data class DestinationAccountDetailDTO(

        @SerializedName("favoritePayeeId")
        @Expose
        val favoritePayeeId: String? = null,

        @SerializedName("displayAccountNumber")
        @Expose
        val displayAccountNumber: String? = null,

        @SerializedName("currencyCode")
        @Expose
        val currencyCode: String? = null,

        @SerializedName("payeeName")
        @Expose
        val payeeName: String? = null,

        @SerializedName("payeeNickName")
        @Expose
        val payeeNickName: String? = null,

        @SerializedName("payeeCountryCode")
        @Expose
        val payeeCountryCode: String? = null,

        @SerializedName("proxyAccountId")
        @Expose
        val proxyAccountId: String? = null,

        @SerializedName("proxyAccountIdType")
        @Expose
        val proxyAccountIdType: String? = null,

        @SerializedName("bankDetails")
        @Expose
        val bankDetails: BankDetailsDTO? = null,

        @SerializedName("bankName")
        @Expose
        val bankName: String? = null,

        @SerializedName("payeeAddress")
        @Expose
        val payeeAddress: PayeeAddressDTO? = null,

        @SerializedName("billReferenceNumber")
        @Expose
        val billReferenceNumber: String? = null

)
