/*
 * Describes a payee detail call: payeeId stays on this class, while only module, screen and apiUrl
 * reach the ApiRequest constructor.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class PayeeListDetailRequestDTO(
    val module: String,
    val screen: String,
    val apiUrl: String,
    val payeeId :String
) : ApiRequest(module, screen, apiUrl)
