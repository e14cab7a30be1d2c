/*
 * Reads displayFieldOrder as DisplayOrder objects, each holding an id, not as plain strings.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmSummaryConfigWithObject(
	@Expose
	@SerializedName("displayFieldOrder")
	val displayFieldOrder: List<DisplayOrder>?
)
