/*
 * Gson model pairing a link's text with its action, from keys link_text and link_action.
 */
package app.payment.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("link_text")
    @Expose
    val linkText: String?,
    @SerializedName("link_action")
    @Expose
    val linkAction: String?
)
