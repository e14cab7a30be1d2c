/*
 * Request holding a nullable accountID beside the module, screen and apiUrl it passes to
 * ApiRequest.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class AccountIDRefreshRequestDTO(
        val module: String,
        val screen: String,
        val apiUrl: String,
        val accountID: String?
): ApiRequest(module,screen,apiUrl)
