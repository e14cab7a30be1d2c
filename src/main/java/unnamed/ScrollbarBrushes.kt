/*
 * Chooses between thumb and background brushes depending on whether scrolling is in progress, for
 * ScrollViewCarouselColors. Equality and hashing cover all four brushes, so instances built from
 * equal brushes are interchangeable.
 */
package unnamed

import androidx.compose.ui.graphics.Brush

internal class ScrollbarBrushes(
        private val thumbBrush: Brush,
        private val scrollingThumbBrush: Brush,
        private val backgroundBrush: Brush,
        private val scrollingBackgroundBrush: Brush
) : ScrollViewCarouselColors {

    override fun scrollingColor(isScrollInProgress: Boolean): Brush =
            if (isScrollInProgress) thumbBrush else scrollingThumbBrush

    override fun idleColor(isScrollInProgress: Boolean): Brush =
            if (isScrollInProgress) backgroundBrush else scrollingBackgroundBrush

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because classes are compared exactly, an instance of a subclass is never equal to this
        // one.
        if (other == null || other::class != this::class) return false

        other as ScrollbarBrushes

        if (thumbBrush != other.thumbBrush) return false
        if (scrollingThumbBrush != other.scrollingThumbBrush) return false
        if (backgroundBrush != other.backgroundBrush) return false
        if (scrollingBackgroundBrush != other.scrollingBackgroundBrush) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thumbBrush.hashCode()
        // Hashes the same four brushes in the same order as equals, combined with multiplier 31,
        // so equal instances get equal hashes.
        result = 31 * result + scrollingThumbBrush.hashCode()
        result = 31 * result + backgroundBrush.hashCode()
        result = 31 * result + scrollingBackgroundBrush.hashCode()
        return result
    }
}
