@file:JvmName("CornerSizes")

package app.shape.corner

import unit.ScreenDensity

/**
 * A [CornerSize] implementation that specifies a corner size of `0.dp`.
 */
private val zeroCornerSize: CornerSize = object : CornerSize {
    // Ignores both shape size and density, so every shape using it gets square corners.
    override fun toPx(shapeSize: Long, density: ScreenDensity): Float = 0.0f

    override fun toString(): String = "ZeroCornerSize"
}

/**
 * Creates a [CornerSize] which represents [percent]% of the smaller dimension of the shape in
 * which its being used.
 *
 * @param percent the percentage value, which should be in the range of [0, 100]
 */
public fun percent(percent: Int): CornerSize {
    // The range check lives in PercentCornerSize, so a value outside [0, 100] throws here.
    return PercentCornerSize(percent.toFloat())
}

/**
 * Creates a [CornerSize] with of [size] density independent pixels.
 *
 * @param size the corner size in density independent pixels
 */
public fun dp(size: Float): CornerSize {
    // The size is stored unchanged; density is applied only in toPx.
    return DpCornerSize(size)
}
