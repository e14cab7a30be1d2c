package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Animates the cell height to its target value.
 *
 * This is a suspending function that performs an animation to the current
 * target height. The animation uses the grid's configured animation spec.
 *
 * @param heightAnimatedValue The animation controller for cell height
 * @param currentCellHeight State holding the current cell height
 *
 * @see GridSizeCalculator.animationSpec for animation timing
 */
private suspend fun animateCellHeight(heightAnimatedValue : Animatable<Float,AnimationVector1D>,currentCellHeight : State<Dp>) {
    // The Animatable holds the raw dp number, not pixels: a height of 48.dp animates to 48f. A
    // newer animateTo cancels this call.
    heightAnimatedValue.animateTo(currentCellHeight.value.value,animationSpec = GridSizeCalculator.animationSpec)
}
