/*
 * Describes a delete-favorite-payee call: module, screen and apiUrl pass straight to ApiRequest,
 * with no parameter object attached.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class DeleteFavoritePayeeRequestDTO(
    val module: String,
    val screen: String,
    val apiUrl: String
) : ApiRequest(module, screen, apiUrl)
