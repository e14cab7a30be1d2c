/*
 * Carries the status, reason code and description of a transaction status inquiry and copies them
 * one-to-one into the domain model.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionStatusInquiryResponseDTO(
    @Expose
    @SerializedName("transactionStatus")
    var transactionStatus:String? = null,

    @Expose
    @SerializedName("reasonCode")
    var reasonCode:String? = null,

    @Expose
    @SerializedName("description")
    var description:String? = null
):AccountDetails2(){
    fun toDomain() = TransactionStatusInquiryResponse(
        transactionStatus = transactionStatus,
        reasonCode = reasonCode,
        description = description
    )
}
