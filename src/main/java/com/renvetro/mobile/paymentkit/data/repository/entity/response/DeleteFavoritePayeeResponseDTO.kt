/*
 * Wraps a delete favorite payee reply whose payload sits under the rs key, and unwraps that
 * payload to DeleteFavoritePayeeResponse.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.DeleteFavoritePayeeResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteFavoritePayeeResponseDTO(
    @Expose
    @SerializedName("rs")
    val rs: Rs?
) : AccountDetails2() {
    /**
     * A missing rs gives a no-argument DeleteFavoritePayeeResponse, so the result is never null.
     */
    fun toDomain() = rs?.toDomain() ?: DeleteFavoritePayeeResponse()
}
