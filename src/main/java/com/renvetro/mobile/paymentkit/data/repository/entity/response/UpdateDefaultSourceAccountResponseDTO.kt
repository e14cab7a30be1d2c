package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2 as BaseDto
import com.renvetro.mobile.paymentkit.domain.model.response.UpdateDefaultSourceAccountResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Kept out of code shrinking so Gson can still bind "favouritePayeeId" by reflection.
 */
@Keep
data class UpdateDefaultSourceAccountResponseDTO(
    @Expose
    @SerializedName("favouritePayeeId") val favoritePayeeId: String? = null
) : BaseDto() {

    fun toDomain() = UpdateDefaultSourceAccountResponse(
        favoritePayeeId = favoritePayeeId
    )
}
