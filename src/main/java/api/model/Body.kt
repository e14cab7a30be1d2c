/*
 * Holds a body's summary, processed, format and value strings from JSON; each missing key leaves
 * its property null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Body(

		@SerializedName("summary")
		val summary: String? = null,
	@SerializedName("processed")
	val processed: String? = null,
	@SerializedName("format")
	val format: String? = null,
	@SerializedName("value")
	val value: String? = null
)
