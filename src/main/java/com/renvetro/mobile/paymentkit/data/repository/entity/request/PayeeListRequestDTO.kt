/*
 * Describes a payee list call, passing module, screen, apiUrl and the required SIPRequestParam
 * object through to ApiRequest as its params.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class PayeeListRequestDTO(
    val module: String,
    val screen: String,
    val apiUrl: String,
    val requestParam: SIPRequestParam
) : ApiRequest(module, screen, apiUrl,requestParam)
