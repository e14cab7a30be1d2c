/*
 * Holds the settings for a page indicator of dots: count, sizes, shape, spacing, optional colors
 * and an optional click callback that receives a dot index; every field has a default, so callers
 * override only what they need.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlin.Unit

data class CCPageIndicatorData(
    val indicatorCount: Int = 5,
    val indicatorSize: Dp = 4.dp,
    val selectedDotWidth: Dp = 24.dp,
    val unSelectedDotWidth: Dp = 4.dp,
    val indicatorShape: Shape = RoundedCornerShape(2.dp),
    val space: Dp = 2.dp,
    val activeColor: Color? = null,
    val inActiveColor: Color? = null,
    val onClick: ((index: Int) -> Unit)? = null
)
