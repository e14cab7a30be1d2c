/*
 * Holds the bank address part of a response, of which only the country code is read.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BankAddressDTO(

    @SerializedName("countryCode")
    @Expose
    val countryCode: String? = null

)
