/*
 * Carries the inputs for a dismissible line-item banner with an optional countdown and visibility
 * and dismiss callbacks. It holds no behaviour itself.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.annotation.DrawableRes

/**
 * Only dataList and closeIcon lack defaults, so callers must pass both. dataList may be null, and
 * closeIcon must be a drawable resource ID.
 */
data class CCZennoViaData(
    val dataList: List<ZennoViaLineItemData>?,
    val showTimer: Boolean = false,
    val timerInSeconds: Int = 10,
    @DrawableRes val closeIcon: Int,
    val isVisible: (Boolean) -> Unit = {},
    val closeIconContentDesc : String? = null,
    val closeIconClickAnnounce : String? = null,
    val dismissBanner : Boolean = false,
    val onDismissListener:() -> Unit = {},
    val showBackground: Boolean = true,
    val timerContentPrefix: String = "",
    val timerContentSuffix: String = "s",
)
