/*
 * Top-level response holding data items, meta, links and included entries.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

data class RapidBannerResponse(
        val data: List<RapidBannerResponseDatum>,
        val meta: RapidBannerResponseMeta,
        val links: Links,
        val included: List<Included>,
)
