/*
 * Optional left image and content description for a header badge, both null by default.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

data class HeaderBadgeLeftIconData(
    val imageLeft: Int? = null,
    val imageContentDesc: String? = null
)
