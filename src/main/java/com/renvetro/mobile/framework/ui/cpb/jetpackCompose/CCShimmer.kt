package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

private val LocalShimmerBrush = staticCompositionLocalOf<Brush> {
    // Default with no color stops; only children outside a CCShimmerLayout get this brush.
    Brush.linearGradient(*emptyArray<Pair<Float, Color>>())
}

/**
 * Creates a shimmer loading effect container.
 *
 * [CCShimmerLayout] measures its width and provides a shared gradient brush via
 * [LocalShimmerBrush] to all descendant [CCShimmerChildView] composables.
 * Wrap skeleton placeholder layouts with this to enable the animated gradient.
 *
 * @param modifier Modifier applied to the container [Box].
 * @param content Skeleton placeholder content; typically composed of [CCShimmerChildView] items.
 *
 * @see CCShimmerChildView
 */
@Composable
fun CCShimmerLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    var rowWidth by remember { mutableFloatStateOf(0f) }

    // Writing the measured width recomposes the Box, so the brush is rebuilt for the new width.
    // Until the first measure it is 0, so the sweep runs from 0 to 0.
    Box(modifier = modifier.onSizeChanged { rowWidth = it.width.toFloat() }) {
        val shimmerInstance = animatedShimmerBrush(rowWidth)
        // A new brush is made on every animation frame, and a static local invalidates the whole
        // content on each change.
        CompositionLocalProvider(LocalShimmerBrush provides shimmerInstance) {
            content()
        }
    }
}

/**
 * Creates a shimmer loading view using the shared gradient brush from [LocalShimmerBrush].
 *
 * Must be used as a child inside a [CCShimmerLayout] parent. Applies the shimmer gradient
 * as a background to a [Box] with the configured [shape].
 *
 * @param modifier Modifier applied to the shimmer [Box].
 * @param shape Shape of the shimmer placeholder view (default: RoundedCornerShape(4.dp)).
 *
 * @see CCShimmerLayout
 */
@Composable
fun CCShimmerChildView(modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(4.dp)) {
    // The shared gradient is drawn after shimmerBackground, so it lies on top of it in the same
    // shape.
    Box(modifier = modifier then Modifier.shimmerBackground(shape).background(LocalShimmerBrush.current, shape)) {}
}

/**
 * Creates a standalone animated shimmer loading view.
 *
 * Unlike [CCShimmerChildView], this applies [shimmerEffect] directly
 * and does not require a [CCShimmerLayout] parent. Use this for isolated loading placeholders.
 *
 * @param modifier Modifier applied to the shimmer [Box].
 * @param shape Shape of the shimmer placeholder view (default: RoundedCornerShape(4.dp)).
 * @param isCurved Flag forwarded to [shimmerEffect] (default: true).
 *
 * @see CCShimmerChildView
 */
@Composable
fun CCShimmerView(modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(4.dp), isCurved: Boolean = true) {
    Box(modifier = modifier then Modifier.shimmerBackground(shape).shimmerEffect(shape, isCurved)) {}
}

@Composable
fun animatedShimmerBrush(parentWidth: Float): Brush {
    val infiniteTransition = rememberInfiniteTransition(label = "shimmerEffectTransition")
    // Sweeps from -width to +width in 1800 ms, repeating. For a width of 300, the offset runs from
    // -300 to 300.
    val offsetX by infiniteTransition.animateFloat(
        initialValue = -1 * parentWidth.toFloat(),
        targetValue = parentWidth.toFloat(),
        animationSpec = infiniteRepeatable(tween(1800)),
        label = "ShimmerEffectAnimation"
    )
    // Symmetric stops peak in the 0.45–0.55 middle and fade to transparent at both ends, so the
    // band has no hard edge.
    val colorStops = arrayOf(
        0f to Color.Transparent,
        0.3f to Color(0x23FFFFFF),
        0.45f to Color(0x64FFFFFF),
        0.55f to Color(0x64FFFFFF),
        0.7f to Color(0x23FFFFFF),
        1f to Color.Transparent
    )

    // The band is one parent width wide and horizontal. The default Clamp tile mode keeps the area
    // outside it transparent.
    return Brush.linearGradient(
        colorStops = *colorStops,
        start = Offset(offsetX, 0f),
        end = Offset(offsetX + parentWidth, 0f),
    )
}
