/*
 * Reads displayFieldOrder as plain strings; ConfirmSummaryConfigWithObject reads the same key as
 * objects.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmSummaryConfig(
    @Expose
    @SerializedName("displayFieldOrder")
    val displayFieldOrder: List<String>?
)
