/*
 * Body for a status inquiry: two optional, mutable strings and no ApiRequest superclass.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class StatusInquiryRequestDTO(
    @SerializedName("enrollmentIdentifier")
    @Expose
    var enrollmentIdentifier: String? = null,
    @SerializedName("paymentType")
    @Expose
    var paymentType: String? = null
)
