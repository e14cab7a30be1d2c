/*
 * Describes a favorite-payee list call: module, screen and apiUrl go to ApiRequest unchanged, and
 * no parameter object is passed.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class FavoritePayeeListRequestDTO(
    val module: String,
    val screen: String,
    val apiUrl: String
) : ApiRequest(module, screen, apiUrl)
