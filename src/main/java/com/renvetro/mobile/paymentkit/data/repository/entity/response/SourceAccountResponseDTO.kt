package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SourceAccountResponseDTO(
    @Expose
    @SerializedName("sourceAccounts")
    val sourceAccounts: List<SourceAccountDTO>?
): AccountDetails2(){
    fun toDomain() = SourceAccountResponse(
        sourceAccounts = sourceAccounts?.map { it.toDomain() }
    )
}
