package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/**
 * Animates the padding value for a cell.
 *
 * This is a suspending function that performs an animation. The padding is
 * the standard cell padding only when the cell is not the first item and no
 * cell is expanded. Otherwise, the padding is 0.
 *
 * @param paddingAnimatedValue The animation controller for padding
 * @param itemIndex The index of this item in the grid
 * @param paddingValueInPx The calculated padding value in pixels
 * @param expandedIndex State holding the index of the currently expanded item
 *
 * @see animateCellHeight for size animations
 */
private suspend fun animatePadding(paddingAnimatedValue : Animatable<Float,AnimationVector1D>,itemIndex : Int,paddingValueInPx : Int,expandedIndex : MutableState<Int?>) {
    // The cell gets padding only when it is not the first item and no cell is expanded. For
    // example, item 2 with a 16 px padding and nothing expanded animates to 16f; once any cell
    // expands, it animates to 0f.
    paddingAnimatedValue.animateTo(
        targetValue = if(itemIndex != 0 && expandedIndex.value == null) paddingValueInPx.toFloat() else 0f,
        animationSpec = GridSizeCalculator.animationSpec,
    )
}
