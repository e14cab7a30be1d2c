package app.shape.corner

import unit.ScreenDensity

/**
 * [CornerSize] describes the size of a shape's corners. Default implementations
 * [DpCornerSize] and [PercentCornerSize] allow the size to either be described as an absolute value
 * or as a percentage, respectively of the smaller dimension of the size to create an outline.
 */
interface CornerSize {
    /**
     * Calculates the corner size in pixels using the [shapeSize] and [density].
     */
    fun toPx(shapeSize: Long, density: ScreenDensity): Float
}
