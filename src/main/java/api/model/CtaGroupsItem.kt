/*
 * Pairs a CTA group entry's relationships with its attributes; either may be null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CtaGroupsItem(
		@SerializedName("relationships")
	val relationships: CtaRelationships? = null,
		@SerializedName("attributes")
	val attributes: CtaAttributes? = null
)
