/*
 * Parameter body for MakeAccountProxyRequestDTO, holding optional accountProxyStatus and flowType
 * strings that Gson serializes under those same JSON keys.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MakeAccountProxyRequestParamDTO(
    @SerializedName("accountProxyStatus")
    @Expose
    var accountProxyStatus: String? = null,
    @SerializedName("flowType")
    @Expose
    var flowType: String? = null
)
