package unit

/**
 * Equality and hashing for dimensions held as floats, as Compose's Dp does it: two values are
 * equal when Float.compare says so (so NaN equals NaN and 0.0 differs from -0.0).
 */
object DimenConverter {

    fun areEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    fun hashOf(value: Float): Int = value.hashCode()
}
