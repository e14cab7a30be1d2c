/*
 * Holds bank details from a response: a code, a routing method and a nested address that Gson
 * parses as BankAddressDTO.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BankDetailsDTO(

    @SerializedName("bankCode")
    @Expose
    val bankCode: String? = null,
    @SerializedName("bankRoutingMethod")
    @Expose
    val bankRoutingMethod: String? = null,
    @SerializedName("bankAdress")
    @Expose
    val bankAddress: BankAddressDTO? = null
)
