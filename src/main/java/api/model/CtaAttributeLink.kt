/*
 * Maps a CTA link's uri and title from JSON; either may be null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CtaAttributeLink(
	@SerializedName("uri")
	val uri: String? = null,
	@SerializedName("title")
	val title: String? = null
)
