package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.DraweeSourceAccounts
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, including the nested bank details, so an absent key leaves only
 * that field empty.
 */
@Keep
data class SIPDraweeSourceAccountsDetailDTO(@SerializedName("bankDetails") @Expose val bankDetails:
SIPBankDetailsDTO? = null,
                                            @Expose @SerializedName("accountNickName")
                                            val accountNickName: String? = null,
                                            @Expose @SerializedName("currencyCode")
                                            val currencyCode: String? = null,
                                            @Expose @SerializedName("displayAccountNumber")
                                            val displayAccountNumber: String? = null,
                                            @Expose @SerializedName("draweeId")
                                             val draweeId: String? = null) : AccountDetails2() {
    /**
     * Bank details are converted only when present, otherwise the domain bankDetails is null. The
     * four strings are copied as they are, so a missing currencyCode stays null.
     */
    fun toDomain() =
            DraweeSourceAccounts(
                    bankDetails = bankDetails?.toDomain(),
                    accountNickName = accountNickName,
                    currencyCode = currencyCode,
                    displayAccountNumber = displayAccountNumber,
                    draweeId = draweeId
            )
}
