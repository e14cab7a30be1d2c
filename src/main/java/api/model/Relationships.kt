package api.model

import com.google.gson.annotations.SerializedName

/**
 * Relationships of a content item: its image, its hidden tags (category, kind and badge codes) and
 * its CTA groups. Keys absent from the JSON stay null.
 */
data class Relationships(
	@SerializedName("image")
	val image: ImageRelationship? = null,
	@SerializedName("tags_hidden")
	val tagsHidden: List<DataItem>? = null,
	@SerializedName("cta_groups")
	val ctaGroups: List<CtaGroupsItem>? = null
)

/** The image is read through meta, then uri, then base. */
data class ImageRelationship(
	@SerializedName("meta")
	val meta: ImageMeta? = null
)

data class ImageMeta(
	@SerializedName("uri")
	val uri: ImageUri? = null
)

data class ImageUri(
	@SerializedName("base")
	val base: String? = null
)
