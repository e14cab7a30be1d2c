package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayee
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FavoritePayeeDTO(

        @SerializedName("paymentType")
        @Expose
        val paymentType: String? = null,

        @SerializedName("lastTransactionAmount")
        @Expose
        val lastTransactionAmount: Float? = null,

        @SerializedName("destinationAccountDetails")
        @Expose
        val destinationAccountDetails: DestinationAccountDetailDTO? = null,

        @SerializedName("remarks")
        @Expose
        val remarks: List<String>? = null

) {
    /**
     * Arguments are positional and must follow FavoritePayee's constructor order. The ?. chains
     * turn any missing level into null. For example, a null destinationAccountDetails gives null
     * for all sixteen account values, while paymentType, lastTransactionAmount and remarks still
     * come through. The bank country code goes three levels deep, through bankDetails and
     * bankAddress.
     */
    fun toDomain(): FavoritePayee =
            FavoritePayee(
            paymentType,
            lastTransactionAmount,
            destinationAccountDetails?.favoritePayeeId,
            destinationAccountDetails?.displayAccountNumber,
            destinationAccountDetails?.currencyCode,
            destinationAccountDetails?.payeeName,
            destinationAccountDetails?.payeeNickName,
            destinationAccountDetails?.payeeCountryCode,
            destinationAccountDetails?.proxyAccountId,
            destinationAccountDetails?.proxyAccountIdType,
            destinationAccountDetails?.bankDetails?.bankCode,
            destinationAccountDetails?.bankDetails?.bankRoutingMethod,
            destinationAccountDetails?.bankDetails?.bankAddress?.countryCode,
            destinationAccountDetails?.bankName,
            destinationAccountDetails?.payeeAddress?.payeeAddressLine1,
            destinationAccountDetails?.payeeAddress?.payeeAddressLine2,
            destinationAccountDetails?.payeeAddress?.payeeAddressLine3,
            destinationAccountDetails?.billReferenceNumber,
            remarks
    )
}
