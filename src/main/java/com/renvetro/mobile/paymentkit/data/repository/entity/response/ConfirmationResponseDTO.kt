package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
public data class ConfirmationResponseDTO(

    @SerializedName("sourceAccount")
    @Expose
    var sourceAccount: SourceAccount? = null,

    @SerializedName("transactionReferenceId")
    @Expose
    var transactionReferenceId: String? = null,

    @SerializedName("payeeEnrollmentStatus")
    @Expose
    var payeeEnrollmentStatus: String? = null,

    @SerializedName("transactionStatus")
    @Expose
    var transactionStatus: String? = null,

    @SerializedName("senderName")
    @Expose
    var senderName: String?=null
) : AccountDetails2(){

    fun toDomain(): ConfirmationResponse {
        // The arguments are positional, so their order must match the ConfirmationResponse
        // constructor; a null sourceAccount stays null instead of being converted.
        return ConfirmationResponse(
            sourceAccount?.toDomain(),
            transactionReferenceId,
            payeeEnrollmentStatus,
            transactionStatus,
            senderName
        )
    }
}
