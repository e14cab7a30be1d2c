/*
 * Gson-mapped body holding one optional error string under key error.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class RevokeRequest(
    @SerializedName("error") val error: String? = null
)
