package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPPayeeListResponseDTO(
    @SerializedName("nextStartIndex")
    @Expose
    val nextStartIndex: String? = null,
    @SerializedName("sourceAccounts")
    @Expose
    val sourceAccounts: List<SourceAccountDTO>? = null,
    @SerializedName("payeeSourceAccountCombinations")
    @Expose
    val payeeSourceAccountCombinations: List<SIPPayeeSourceAccountCombinationsDTO>? = null,
    @SerializedName("draweeSourceAccounts")
    @Expose
    val draweeSourceAccounts: List<SIPDraweeSourceAccountsDetailDTO>? = null
) : AccountDetails2() {

    /**
     * A missing list stays null rather than becoming an empty list, while an empty list maps to an
     * empty list. nextStartIndex is passed on as the raw string, without parsing.
     */
    fun toDomain(): SIPPayeeListResponse = SIPPayeeListResponse(
        nextStartIndex,
        sourceAccounts?.map { it.toDomain() },
        payeeSourceAccountCombinations?.map { it.toDomain() },
        draweeSourceAccounts?.map { it.toDomain() }
    )
}
