/*
 * Holds one domestic external payee's details as Gson reads them from a JSON response and converts
 * them into the domain model. Every field is a nullable String that defaults to null, so JSON that
 * omits a key leaves that field null instead of failing the parse.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.SIPExternalDomesticPayeeDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPExternalDomesticPayeeDetailsDTO(
    @SerializedName("payeeType")
    @Expose
    val payeeType: String? = null,
    @SerializedName("payeeStatus")
    @Expose
    val payeeStatus: String? = null,
    @SerializedName("currencyCode")
    @Expose
    val currencyCode: String? = null,
    @SerializedName("payeeName")
    @Expose
    val payeeName: String? = null,
    @SerializedName("payeeNickName")
    @Expose
    val payeeNickName: String? = null,
    @SerializedName("paymentMethod")
    @Expose
    val paymentMethod: String? = null,
    @SerializedName("transferPurpose")
    @Expose
    val transferPurpose: String? = null,
    @SerializedName("displayAccountNumber")
    @Expose
    val displayAccountNumber: String? = null,
    @SerializedName("accountId")
    @Expose
    val accountId: String? = null,
    @SerializedName("beneficiaryBankName")
    @Expose
    val beneficiaryBankName: String? = null,
    @SerializedName("beneficiaryBankCode")
    @Expose
    val beneficiaryBankCode: String? = null,
    @SerializedName("fastSystemStatus")
    @Expose
    val fastSystemStatus: String? = null
) {

    /**
     * Arguments are passed by position, and all twelve are String?. The order here must therefore
     * match the domain constructor's parameter order, because a mismatch would still compile but
     * would put values into the wrong fields. Null values pass through unchanged.
     */
    fun toDomain(): SIPExternalDomesticPayeeDetails =
        SIPExternalDomesticPayeeDetails(
            payeeType,
            payeeStatus,
            currencyCode,
            payeeName,
            payeeNickName,
            paymentMethod,
            transferPurpose,
            displayAccountNumber,
            accountId,
            beneficiaryBankName,
            beneficiaryBankCode,
            fastSystemStatus
        )
}
