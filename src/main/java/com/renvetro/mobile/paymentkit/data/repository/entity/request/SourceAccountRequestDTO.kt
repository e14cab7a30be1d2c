/*
 * A request with no body fields; it only passes module, screen and apiUrl to ApiRequest.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class SourceAccountRequestDTO(val module: String, val screen: String, val apiUrl: String) :
    ApiRequest(module, screen, apiUrl)
