/*
 * Request passing module, screen and apiUrl to ApiRequest and adding an optional controlFlowId.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * controlFlowId is the only field here with Gson annotations; it maps to the key controlFlowId and
 * is null until set.
 */
@Keep
data class ConfirmationRequestDTO(
        val module: String,
        val screen: String,
        val apiUrl: String,
        @Expose
        @SerializedName("controlFlowId")
        var controlFlowId: String? = null
) : ApiRequest(module,screen,apiUrl)
