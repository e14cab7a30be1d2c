/*
 * Holds one optional default account transaction type, which Gson writes under the JSON key
 * defaultAccountTransactionType and which is null unless set.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DefaultAccountTransactionTypeDTO(
    @SerializedName("defaultAccountTransactionType")
    @Expose
    val defaultAccountTransactionType: String? = null
)
