/*
 * Two Compose progress indicators: a linear bar that forwards its inputs to the Material
 * indicator, and a circular loader that draws a gradient arc. The loader animates the arc from
 * zero to the given fraction once, when it first enters composition.
 */
package com.renvetro.mobile.framework.ui.cpb

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Linear progress indicator whose width is set by the given modifier.
 */
@Composable
fun CUAdjustableWidthIndicator(
    modifier: Modifier,
    progress: Float,
    color: Color,
    trackColor: Color
) {
    // Every argument is passed through unchanged, with trackColor becoming the Material
    // backgroundColor.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color,
        backgroundColor = trackColor
    )
}

/**
 * Circular Percentage Loader
 *
 * @param percentage progress fraction; 1 draws the full circle
 * @param size radius of the loader
 * @param duration animation duration in milliseconds
 */

@Composable
fun CUCircularPercentageLoader(
    percentage: Float,
    size: Dp = 40.dp,
    duration: Int = 1_000
) {
    // Starts false, so the first frame targets 0 and the arc is empty.
    var animationPlayed by remember { mutableStateOf(false) }

    // Once the flag flips, later percentage changes animate from the current value using the same
    // duration.
    val circularAnimationValue by animateFloatAsState(
        targetValue = if (animationPlayed) percentage else 0f,
        animationSpec = tween(durationMillis = duration)
    )

    // The constant key runs this once per entry into composition, which starts the sweep.
    LaunchedEffect(key1 = true, block = {
        animationPlayed = true
    })

    // size is a radius, so the box and canvas use twice its value; the default 40.dp gives 80.dp.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.size(size * 2)
    ) {
        Canvas(
            modifier = Modifier.size(size * 2)
        ) {
            // The arc starts at the top (-90) and sweeps clockwise by fraction times 360: 0.25
            // sweeps 90 degrees. The 7.dp stroke is centred on the canvas edge.
            drawArc(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF1A3194),
                        Color(0xFF1D41C5),
                        Color(0xFF7F98FF)
                    )
                ),
                startAngle = -90f,
                sweepAngle = circularAnimationValue * 360,
                useCenter = false,
                style = Stroke(
                    width = (7).dp.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
    }
}
