package fontscale

/** Linear mapping helpers for the font scale tables. */
internal object MathUtils {
    /**
     * Maps [value] from the range [valueMin]..[valueMax] onto [rangeMin]..[rangeMax], clamping the
     * position to the ends of the range.
     */
    fun mapRange(rangeMin: Float, rangeMax: Float, valueMin: Float, valueMax: Float, value: Float): Float {
        val t = if (valueMax == valueMin) 0F else (value - valueMin) / (valueMax - valueMin)
        val clamped = t.coerceIn(0F, 1F)
        return rangeMin + (rangeMax - rangeMin) * clamped
    }
}
