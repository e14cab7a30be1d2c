/*
 * Describes an account-proxy call whose optional params object is handed to ApiRequest as its
 * fourth argument; params defaults to null.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class MakeAccountProxyRequestDTO(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var params : MakeAccountProxyRequestParamDTO?=null
) : ApiRequest(module, screen, apiUrl, params)
