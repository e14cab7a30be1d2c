/*
 * Maps a CVP target's single content_id and its content_ids list from JSON.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CvpAttributes(
	@SerializedName("content_id")
	val contentId: String? = null,
	@SerializedName("content_ids")
	val contentIds: List<String>? = null
)
