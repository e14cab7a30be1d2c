/*
 * Gson-mapped body holding one optional redirectUrl string, defaulting to null.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class RevokeResponse(
    @SerializedName("redirectUrl") val redirectUrl: String? = null
)
