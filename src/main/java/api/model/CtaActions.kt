package api.model

import com.google.gson.annotations.SerializedName

/** CTA that opens an article; carries the article's attributes. */
data class ArticleAction(
	@SerializedName("attributes")
	val attributes: Attributes2? = null
)

/** CTA that opens a CVP page; its attributes hold the content id(s). */
data class CvpAction(
	@SerializedName("attributes")
	val attributes: CvpAttributes? = null
)

/** CTA that follows a deep drop; its attributes hold the link code. */
data class IxteNexAction(
	@SerializedName("attributes")
	val attributes: IxteNexAttributes? = null
)
