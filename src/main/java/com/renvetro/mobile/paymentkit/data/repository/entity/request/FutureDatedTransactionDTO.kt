/*
 * Holds a mutable, optional schedule date that Gson serializes under the key scheduleDate; it
 * stays null until set.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FutureDatedTransactionDTO(
    @SerializedName("scheduleDate")
    @Expose
    var scheduleDate: String? = null
)
