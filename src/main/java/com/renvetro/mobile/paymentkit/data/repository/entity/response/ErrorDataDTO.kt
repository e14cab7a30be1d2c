/*
 * Carries an error's type and code from a JSON response and copies them into the domain ErrorData.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.ErrorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorDataDTO(
        @SerializedName("type")
        @Expose
        val type: String?,

        @SerializedName("code")
        @Expose
        val code: String?

) {
    /**
     * Passes both nullable values through positionally, so a missing type or code stays null.
     */
    fun toDomain(): ErrorData =
            ErrorData(
            type,
            code
    )
}
