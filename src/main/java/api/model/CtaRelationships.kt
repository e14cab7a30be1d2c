/*
 * Holds a CTA's article, CVP and deep-drop navigation actions, each null when its JSON key is
 * missing.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CtaRelationships(

		@SerializedName("navigate_action_article")
		val navigateActionArticle: ArticleAction? = null,
	@SerializedName("navigate_action_cvp")
	val navigateActionCvp: CvpAction? = null,
	@SerializedName("navigate_action_deep_drop")
	val navigateActionIxteNex: IxteNexAction? = null
)
