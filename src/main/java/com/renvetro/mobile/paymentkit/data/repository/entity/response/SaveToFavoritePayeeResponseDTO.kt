/*
 * Parses the reply to saving a payee as a favourite and converts it into the domain
 * SaveToFavoritePayeeResponse.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.SaveToFavoritePayeeResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SaveToFavoritePayeeResponseDTO(
    @SerializedName("favouritePayee")
    @Expose
    val favouritePayee: FavoritePayeeDTO?
):AccountDetails2(){
    fun toDomain(): SaveToFavoritePayeeResponse{
        return SaveToFavoritePayeeResponse(
            favouritePayee = favouritePayee?.toDomain()
        )
    }
}
