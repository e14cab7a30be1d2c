/*
 * Describes a request for the favorite payee list that carries only module, screen and URL, and
 * toData copies those three into the DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.FavoritePayeeListRequestDTO

@Keep
data class FavoritePayeeListRequest(
    val module: String,
    val screen: String,
    val apiUrl: String
) : ApiRequest(module, screen,apiUrl){
    fun toData(): FavoritePayeeListRequestDTO {
        return FavoritePayeeListRequestDTO(module, screen, apiUrl)
    }
}
