/*
 * Holds a CTA's label, type, link and common data; the link and common_data objects parse into
 * CtaAttributeLink and CommonData.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CtaAttributes(
	@SerializedName("cta_label")
	val ctaLabel: String? = null,
	@SerializedName("cta_type")
	val ctaType: String? = null,
	@SerializedName("link")
	val link: CtaAttributeLink? = null,
	@SerializedName("common_data")
	val commonData: CommonData? = null
)
