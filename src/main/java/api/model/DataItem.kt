/*
 * Represents one JSON data entry: its id, type, relationships and attributes (read as
 * Attributes2), all nullable.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class DataItem(
		@SerializedName("relationships")
	val relationships: Relationships? = null,
		@SerializedName("attributes")
	val attributes: Attributes2? = null,
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("type")
	val type: String? = null
)
