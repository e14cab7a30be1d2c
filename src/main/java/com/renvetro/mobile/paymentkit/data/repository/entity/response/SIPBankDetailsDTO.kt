/*
 * Holds a bank code and bank name read from JSON and copies them unchanged into a BankDetails.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.BankDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPBankDetailsDTO(@SerializedName("bankCode") @Expose val bankCode : String? = null,
                             @Expose @SerializedName("bankName") val bankName: String? = null) : AccountDetails2() {
    /**
     * Both fields default to null, so a missing key gives a null that is passed on as it is.
     */
    fun toDomain() =
            BankDetails(
                    bankCode = bankCode,
                    bankName = bankName
            )
}
