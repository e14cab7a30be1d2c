/*
 * Gson-mapped error message text plus an optional list of Link entries from JSON.
 */
package app.payment.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppendErrorMsg(
    @SerializedName("message")
    @Expose
    val message: String?,
    @SerializedName("link")
    @Expose
    val link: List<Link>?
)
