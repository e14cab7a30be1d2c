package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes CCButtonView reads: the LayoutDimensions constants behind getters, plus the padding,
 * loader stroke and the 350 ms that Modifier.animateWidth uses by default.
 */
object CitiDimens {
    fun getItemHeight(): Dp = LayoutDimensions.itemHeight
    fun getSmallItemHeight(): Dp = LayoutDimensions.smallItemHeight
    fun getMediumSpacing(): Dp = LayoutDimensions.mediumSpacing
    fun getSmallSpacing(): Dp = LayoutDimensions.smallSpacing
    fun getButtonShape(): Shape = LayoutDimensions.roundedShape
    fun getPaddingMedium(): Dp = 16.dp
    fun getLoaderStrokeWidth(): Dp = LayoutDimensions.dividerThickness
    fun getAnimationDuration(): Int = 350
}
