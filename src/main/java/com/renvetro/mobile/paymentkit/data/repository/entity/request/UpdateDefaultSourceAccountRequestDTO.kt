/*
 * Holds the fields for a request to change a default source account. The base ApiRequest receives
 * module, screen and apiUrl, while the four JSON-named fields carry the account, transaction type,
 * registration and flag values.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The four JSON fields are nullable vars with null defaults, so a caller can build the request
 * from the three base values alone and assign the others afterwards.
 */
@Keep
data class UpdateDefaultSourceAccountRequestDTO(
    val module: String,
    val screen: String,
    val apiUrl: String,
    @Expose @SerializedName("accountId")
    var accountId: String? = null,
    @Expose @SerializedName("defaultAccountTransactionType")
    var defaultAccountTransactionType: String? = null,
    @Expose @SerializedName("registrationId")
    var registrationId: String? = null,
    @Expose @SerializedName("defaultSourceAccountFlag")
    var defaultSourceAccountFlag: Boolean? = null
) : ApiRequest(module, screen, apiUrl)
