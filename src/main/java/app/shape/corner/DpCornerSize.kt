package app.shape.corner

import unit.DimenConverter
import unit.ScreenDensity

/**
 * [CornerSize] that describe corners with an absolute size. This [CornerSize] will
 * always return the same [size] value regardless of the size of the shape for which
 * it is being used.
 */
internal class DpCornerSize(
    private val size: Float
) : CornerSize {
    /**
     * Returns the corner size in pixels based on the [size] in density independent pixels
     * and the given [density].
     */
    override fun toPx(shapeSize: Long, density: ScreenDensity): Float = density.dpToPx(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        // DimenConverter.areEqual is used instead of ==, so hashCode must use the matching
        // DimenConverter.hashOf to keep equal objects hashing alike.
        if (!DimenConverter.areEqual(size, other.size)) return false

        return true
    }

    override fun hashCode(): Int {
        return DimenConverter.hashOf(size)
    }

    override fun toString(): String {
        // For example, size 4f prints "CornerSize(size = 4.0.dp)".
        return "CornerSize(size = $size.dp)"
    }
}
