/*
 * Carries the NAVIGATE_EVENT string that CtaAttributes reads from its common_data object.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CommonData(

		@SerializedName("NAVIGATE_EVENT")
	val navigateEvent: String? = null
)
