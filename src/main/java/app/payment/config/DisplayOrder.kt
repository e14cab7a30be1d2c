/*
 * Wraps one nullable id, the element type of ConfirmSummaryConfigWithObject's displayFieldOrder.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DisplayOrder(
	@Expose
	@SerializedName("id")
	val id: String?
)
