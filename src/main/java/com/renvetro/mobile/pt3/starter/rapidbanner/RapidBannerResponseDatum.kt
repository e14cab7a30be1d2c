/*
 * Holds one response item: its string id and type, its attributes and its relationships.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class RapidBannerResponseDatum(
	val relationships: Relationships,
	val attributes: DatumAttributes,
	val id: String,
	val type: String
)
