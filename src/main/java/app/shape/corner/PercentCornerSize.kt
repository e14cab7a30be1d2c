/*
 * Computes a corner size as a share of the shape's smaller dimension and ignores density; the
 * range check in init means toPx can rely on percent being within [0, 100].
 */
package app.shape.corner

import geometry.SizeUtils
import unit.ScreenDensity

/**
 * [CornerSize] that describe corners as percentage of the smaller dimension of the shape
 * in which its being used.
 */
internal class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        if (percent < 0.0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(shapeSize: Long, density: ScreenDensity): Float {
        // For example, a smaller dimension of 200 px with percent 25 gives 200 × 0.25 = 50 px.
        return SizeUtils.minDimension(shapeSize)
            .times(percent / 100.0f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        // compareTo keeps equality consistent with hashCode on the same float.
        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
