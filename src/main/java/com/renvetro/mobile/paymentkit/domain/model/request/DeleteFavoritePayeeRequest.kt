/*
 * Maps a delete-favorite-payee request to its DTO: toData builds the DTO from module, screen and
 * URL, then attaches the param.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.DeleteFavoritePayeeRequestDTO

@Keep
data class DeleteFavoritePayeeRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    val param: DeleteFavoritePayeeRequestParam
) : ApiRequest(module, screen,apiUrl){
    fun toData(): DeleteFavoritePayeeRequestDTO {
        val deleteFavoritePayeeRequestDTO = DeleteFavoritePayeeRequestDTO(module, screen, apiUrl)
        // The param is set as a property after construction rather than passed to the DTO
        // constructor.
        deleteFavoritePayeeRequestDTO.reqParam  = param
        return deleteFavoritePayeeRequestDTO
    }
}
