/*
 * Carries response metadata as a single Long count field.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class RapidBannerResponseMeta(
	val count: Long
)
