/*
 * Holds fixed sizes, spacings and a shape for shared use; maxWidth is a plain Int, not a Dp.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Layout dimension constants for consistent UI sizing
 */
internal object LayoutDimensions {
    val itemHeight = 44.dp
    val smallItemHeight = 28.dp
    val maxWidth = 350
    val mediumSpacing = 34.dp
    val smallSpacing = 18.dp
    val dividerThickness = 2.dp
    /**
     * Fifty percent corners give a pill or circle shape.
     */
    val roundedShape = RoundedCornerShape(50)
    val textSpacing = 12.dp
}
