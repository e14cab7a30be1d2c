package app.util

/**
 * Takes a [from] value and a [to] value, then interpolates
 * linearly between the two using the given [step].
 *
 * @param from this is the start value for the interpolation.
 * @param to this is the end for the interpolation
 * @param step the fraction of the way from [from] to [to].
 */
fun lerp(from: Float, to: Float, step: Float): Float {
    // Not clamped: steps outside 0..1 extrapolate. lerp(10f, 20f, 0.25f) is 12.5.
    return ((1 - step) * from) + (step * to)
}
