/*
 * Gson-mapped wrapper for one nullable full name, written under the key fullName.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerNameDTO(
    @Expose
    @SerializedName("fullName")
    var fullName: String?=null
)
