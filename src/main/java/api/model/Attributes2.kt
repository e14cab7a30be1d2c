/*
 * Holds one item's attributes as Gson reads them from the JSON keys named in @SerializedName; any
 * key missing from the payload leaves its property null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Attributes2(
		@SerializedName("title")
	val title: String? = null,

		@SerializedName("body")
	val body: Body? = null,

		@SerializedName("priority")
	var priority: String? = null,
	@SerializedName("publish_date")
	val publishDate: Int? = null,
	@SerializedName("code")
	val code: String? = null,
	@SerializedName("name")
	val name: String? = null
) {
	/**
	 * Labels the output Attributes rather than Attributes2.
	 */
	override fun toString(): String =
		"Attributes(title=$title, body=$body, priority=$priority, publishDate=$publishDate, code=$code, name=$name)"
}
