/*
 * Carries a success flag and optional error data, and turns them into a
 * DeleteFavoritePayeeResponse.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.DeleteFavoritePayeeResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Rs(
        @SerializedName("errorData") @Expose val errorData: ErrorDataDTO?,
        @SerializedName("success") @Expose val success: Boolean?
) {
    /**
     * Error data is converted only when present. A null success flag passes through as null.
     */
    fun toDomain() = DeleteFavoritePayeeResponse(
            errorData = errorData?.toDomain(),
            success = success
    )

}
