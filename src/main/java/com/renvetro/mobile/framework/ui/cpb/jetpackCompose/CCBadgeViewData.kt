/*
 * Holds a badge icon's resource, optional count, tint and accessibility text, plus modifier and
 * click handler; iconIdentifier defaults to iconId.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.Modifier

data class CCBadgeViewData(
    val iconId: String,
    val icon: Int,
    val notificationNo: String?= null,
    val iconTint: Long?= null,
    val iconIdentifier: String?= iconId,
    val contentDesc: String? = null,
    val badgeContentDesc: String? = null,
    val modifier: Modifier = Modifier,
    val onClickAnnounceContent: String? = null,
    val onClick: (() -> Unit)? = { }
)
