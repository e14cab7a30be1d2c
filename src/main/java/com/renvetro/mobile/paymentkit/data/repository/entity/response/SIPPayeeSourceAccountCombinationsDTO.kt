package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.PayeeSourceAccountCombinations
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPPayeeSourceAccountCombinationsDTO(
    @Expose @SerializedName("sourceAccountIds") val sourceAccountIds: List<SIPSourceAccountIdsDTO>? = null,
    @Expose @SerializedName("paymentMethods") val paymentMethods: List<SIPPaymentMethodsDTO>? = null,
    @Expose @SerializedName("payeeId") val payeeId: String? = null,
    @Expose @SerializedName("paymentType") val paymentType: String? = null,
    @Expose @SerializedName("displayPayeeAccountNumber") val displayPayeeAccountNumber: String? = null,
    @Expose @SerializedName("payeeAccountCurrencyCode") val payeeAccountCurrencyCode: String? = null,
    @Expose @SerializedName("payeeNickName") val payeeNickName: String? = null,
    @Expose @SerializedName("bankDetails") val bankDetails: SIPBankDetailsDTO? = null,
    @Expose @SerializedName("payeeName") val payeeName: String? = null
): AccountDetails2() {
    /**
     * A null list or null bankDetails stays null rather than becoming empty. An empty list maps to
     * an empty list, and a list of two ids gives two SourceAccountIds in the same order. String
     * fields pass through unchanged.
     */
    fun toDomain(): PayeeSourceAccountCombinations {
        return PayeeSourceAccountCombinations(
            sourceAccountIds = sourceAccountIds?.map { it.toDomain() },
            paymentMethods = paymentMethods?.map { it.toDomain() },
            payeeId = payeeId,
            paymentType = paymentType,
            displayPayeeAccountNumber = displayPayeeAccountNumber,
            payeeAccountCurrencyCode = payeeAccountCurrencyCode,
            payeeNickName = payeeNickName,
            bankDetails = bankDetails?.toDomain(),
            payeeName = payeeName
        )
    }
}
