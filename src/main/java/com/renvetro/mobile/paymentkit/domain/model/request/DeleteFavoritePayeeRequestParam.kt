/*
 * Carries the optional payment type sent when deleting a favorite payee, which Gson writes under
 * the key paymentType.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteFavoritePayeeRequestParam(
    @Expose
    @SerializedName("paymentType")
    val paymentType: String? = null
)
