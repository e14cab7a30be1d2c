package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * One line of the ZennoVia (service banner): icon with tint and description, title and body.
 */
data class ZennoViaLineItemData(
    val icon: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val iconContentDesc: String? = null,
    val iconTintColor: Color? = null,
    val titleStyle: TextStyle? = null,
)
