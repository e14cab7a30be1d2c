package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Entity class for API response's payee address data
 */
@Keep
data class PayeeAddressDTO (
    @SerializedName("payeeAddressLine1")
    @Expose
    val payeeAddressLine1: String? = null,
    @SerializedName("payeeAddressLine2")
    @Expose
    val payeeAddressLine2: String? = null,
    @SerializedName("payeeAddressLine3")
    @Expose
    val payeeAddressLine3: String? = null
)
