/*
 * Gson-mapped bank details of a payee, with every field nullable and settable, so a payload can be
 * filled in piece by piece.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BeneficiaryBankDetailsDTO(
        @Expose
        @SerializedName("countryCode")
        var countryCode: String? = null,
        @Expose
        @SerializedName("accountNickName")
        var accountNickName: String? = null,
        @Expose
        @SerializedName("citiAccountFlag")
        var isCitiAccountFlag: Boolean? = false,
        @Expose
        @SerializedName("ownAccountFlag")
        var isOwnAccountFlag: Boolean? = false,
        @Expose
        @SerializedName("bankCode")
        var bankCode: String? = null,
        @Expose
        @SerializedName("payeeName")
        var payeeName: String? = null,
        @Expose
        @SerializedName("accountNumber")
        var accountNumber: String? = null
)
