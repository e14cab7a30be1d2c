/*
 * Holds the favourite-payee list that Gson parses from the "favouritePayees" key, and turns it
 * into the domain FavoritePayeeListResponse one element at a time.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayeeListResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FavoritePayeeListResponseDTO(
    @SerializedName("favouritePayees")
    @Expose
    val favouritePayeeList: List<FavoritePayeeDTO>? = null
) : AccountDetails2() {
    fun toDomain(): FavoritePayeeListResponse {
        return FavoritePayeeListResponse(
            favouritePayeeList = favouritePayeeList?.map { it.toDomain() },
        )
    }
}
