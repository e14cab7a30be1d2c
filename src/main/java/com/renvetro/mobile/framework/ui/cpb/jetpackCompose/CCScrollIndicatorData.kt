/*
 * Bundles the settings for a dot-style scroll indicator tied to a LazyListState, with defaults for
 * dot count, widths, shape and spacing. It holds no logic itself.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Colors and onClick default to null. The generated equals compares every property, including the
 * state and lambda instances.
 */
data class CCScrollIndicatorData(
    val scrollState: LazyListState,
    val indicatorCount: Int = 5,
    val indicatorSize: Dp = 4.dp,
    val selectedDotWidth: Dp = 24.dp,
    val unSelectedDotWidth: Dp = 4.dp,
    val indicatorShape: Shape = RoundedCornerShape(2.dp),
    val space: Dp = 2.dp,
    val activeColor: Color? = null,
    val inActiveColor: Color? = null,
    val onClick: ((Int) -> Unit)? = null,
)
