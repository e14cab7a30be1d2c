/*
 * Draws a small horizontal or vertical scroll indicator: a rounded track with a thumb one fifth of
 * its length, moved along the track by the scroll fraction and drawn in different brushes while
 * scrolling. Three public overloads take a ScrollState or LazyListState and turn it into a
 * position, a maximum position and a viewport size. They all pass these values to one private
 * composable. That composable checks the ratio arguments, skips drawing when there is nothing to
 * scroll, and hands a remembered draw lambda to a Canvas.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
public fun ScrollViewCarousel(
    state: ScrollState,
    modifier: Modifier = Modifier,
    minVisibleRatio: Float = 0.2f,
    maxVisibleRatio: Float = 0.8f,
    colors: ScrollViewCarouselColors = ScrollViewCarouselDefaults.colors(),
) {
    // ScrollState already reports pixel offsets, so its values map one to one, and the brushes
    // switch on isScrollInProgress.
    ScrollViewCarouselImpl(
        position = state.value,
        maxPosition = state.maxValue,
        viewport = state.viewportSize,
        isEnabled = state.isScrollInProgress,
        modifier = modifier,
        minVisibleRatio = minVisibleRatio,
        maxVisibleRatio = maxVisibleRatio,
        colors = colors,
    )
}

/**
 * The caller supplies the total content length and the current offset through scrolled. The lambda
 * is read during composition, not inside the draw block.
 */
@Composable
public fun ScrollViewCarousel(
    state: LazyListState,
    maxPosition: Int,
    modifier: Modifier = Modifier,
    minVisibleRatio: Float = 0.2f,
    maxVisibleRatio: Float = 0.8f,
    colors: ScrollViewCarouselColors = ScrollViewCarouselDefaults.colors(),
    scrolled: () -> Int,
) {
    // Subtracting the viewport turns the content length into the largest reachable offset. For
    // example, 5000 px of content in an 800 px viewport gives 4200.
    ScrollViewCarouselImpl(
        position = scrolled(),
        maxPosition = maxPosition - (state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset),
        viewport = state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset,
        isEnabled = state.isScrollInProgress,
        modifier = modifier,
        minVisibleRatio = minVisibleRatio,
        maxVisibleRatio = maxVisibleRatio,
        colors = colors,
    )
}

@Composable
public fun ScrollViewCarousel(
    state: LazyListState,
    modifier: Modifier = Modifier,
    minVisibleRatio: Float = 0.2f,
    maxVisibleRatio: Float = 0.8f,
    colors: ScrollViewCarouselColors = ScrollViewCarouselDefaults.colors(),
) {
    // The first visible item's size stands in for every item, so the result is an estimate when
    // items vary in size. With no visible items it is 0, which makes maxPosition 0 and stops the
    // drawing.
    val averageItemSize = state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
    val maxPosition = state.layoutInfo.totalItemsCount * averageItemSize
    ScrollViewCarousel(
        state = state,
        maxPosition = maxPosition,
        modifier = modifier,
        minVisibleRatio = minVisibleRatio,
        maxVisibleRatio = maxVisibleRatio,
        colors = colors,
        scrolled = remember(state, averageItemSize) {
            {
                // For example, index 10 with 100 px items and a 30 px offset gives position 1030.
                state.firstVisibleItemIndex * averageItemSize + state.firstVisibleItemScrollOffset
            }
        }
    )
}

/**
 * Recomposes and redraws only through its parameters. The draw lambda is rebuilt whenever any of
 * them changes.
 */
@Composable
private fun ScrollViewCarouselImpl(
    position: Int,
    maxPosition: Int,
    viewport: Int,
    modifier: Modifier,
    isEnabled: Boolean,
    minVisibleRatio: Float,
    maxVisibleRatio: Float,
    colors: ScrollViewCarouselColors,
) {
    // All three checks run before the early return, so bad ratios throw even when nothing would be
    // drawn.
    require(0f < minVisibleRatio) { "min should be > 0f." }
    require(minVisibleRatio < maxVisibleRatio) { "min should be < max." }
    require(maxVisibleRatio < 1f) { "max should be less than 1f." }
    // This avoids dividing by zero when computing the thumb start, and draws nothing at all when
    // the content fits its viewport.
    if (viewport <= 0 || maxPosition <= 0) return
    Canvas(
        modifier = modifier.defaultMinSize(MinWidth, MinHeight),
        onDraw = remember(
            viewport,
            maxPosition,
            minVisibleRatio,
            maxVisibleRatio,
            position,
            colors,
            isEnabled,
        ) {
            drawCarousel(viewport, maxPosition, minVisibleRatio, maxVisibleRatio, position, colors, isEnabled)
        }
    )
}

/**
 * These only apply when the modifier sets no larger size. A taller than wide canvas flips the
 * drawing to vertical.
 */
private val MinWidth = 60.dp
private val MinHeight = 4.dp

// Draws the full-length track, then a thumb of a fifth of the track placed by the scroll fraction.
private fun drawCarousel(
    viewport: Int,
    maxPosition: Int,
    min: Float,
    max: Float,
    position: Int,
    colors: ScrollViewCarouselColors,
    isEnabled: Boolean,
): DrawScope.() -> Unit = {
    val isLtr = layoutDirection == LayoutDirection.Ltr
    val isVertical = size.height > size.width
    val mainDimension = if (isVertical) size.height else size.width
    val crossDimension = if (isVertical) size.width else size.height
    val ratio = ((viewport - maxPosition) / viewport.toFloat())
        .coerceIn(min, max)
    val thumbLength = 0.2f * mainDimension
    val maxWidth = mainDimension - thumbLength
    val startingPoint = maxWidth * ((position / maxPosition.toFloat()))
    val lineCenter = crossDimension / 2
    val start = if (isLtr) startingPoint else maxWidth - startingPoint
    val end = thumbLength + start
    fun drawLine(brush: Brush, start: Float, end: Float) {
        // This resolves to DrawScope.drawLine, because the named Offset arguments do not fit the
        // local helper. The stroke fills the cross dimension, and the thumb is drawn after the
        // track so it sits on top. For example, with a 100 px track the thumb is 20 px long, and
        // 1030/4200 of the remaining 80 px puts it at about 19.6. In right-to-left layouts it
        // starts at about 60.4 instead.
        drawLine(
            brush = brush,
            start = if (isVertical) Offset(lineCenter, start) else Offset(start, lineCenter),
            end = if (isVertical) Offset(lineCenter, end) else Offset(end, lineCenter),
            strokeWidth = crossDimension,
            cap = StrokeCap.Round,
        )
    }
    drawLine(colors.idleColor(isEnabled), 0f, mainDimension)
    drawLine(colors.scrollingColor(isEnabled), start, end)
}
