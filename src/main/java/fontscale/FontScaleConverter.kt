package fontscale

import kotlin.math.abs
import kotlin.math.sign

/**
 * Provides an implementation of [FontScaler] that uses a predefined table of (sp, dp) pairs
 * to define a function that relates the two.
 *
 * The implementation interpolates between values in a table to convert one quantity to
 * another.
 */
class FontScaleConverter(private val fromSpValues: FloatArray, private val toDpValues: FloatArray) :
  FontScaler {

    init {
        // The arrays are read as parallel pairs, and interpolate calls last() on them, so they
        // must match in length and be non-empty. binarySearch also needs the values in ascending
        // order.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun toSp(dp: Float): Float {
        return interpolate(sourceValue = dp, sourceValues = toDpValues, targetValues = fromSpValues)
    }

    override fun toDp(sp: Float): Float {
        return interpolate(sourceValue = sp, sourceValues = fromSpValues, targetValues = toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontScaleConverter) {
            return false
        }

        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}, " +
                "toDpValues=${toDpValues.contentToString()}" +
                '}'
    }

    companion object {
        /*
     * Interpolates between the values passed using `sourceValues` and
     * `targetValues`.
     *
     * @param sourceValue - the source value within a domain or range
     * @param sourceValues - an array defining the domain, or range of target values
     * @param targetValues - an array defining the range, or inverse of a projection to the domain
     */
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray,
        ): Float {
            val fabsValue = abs(sourceValue)
            val sgnValue = sign(sourceValue)
            // The search uses the magnitude only. The sign is applied again at the end, so
            // toDp(-x) == -toDp(x).
            var index = sourceValues.binarySearch(fabsValue)
            val result: Float

            if (index >= 0) {
                result = targetValues[index]
            } else {
                // A miss returns -(insertionPoint + 1). This turns it back into the index of the
                // first entry above fabsValue.
                index = -(index + 1)
                // Beyond the last entry, scale by the last pair's ratio. For example, if the table
                // ends at (100, 200), an input of 150 gives 300. sourceValue keeps its sign, and a
                // zero last entry avoids division by zero.
                if (index - 1 >= sourceValues.size - 1) {
                    val maxFrom = sourceValues.last()
                    val maxTo = targetValues.last()
                    return if (maxFrom == 0F) 0F else sourceValue * (maxTo / maxFrom)
                }

                // Below the first entry, the segment runs from the origin (0, 0) to the first
                // pair.
                val (fa, fb, ta, tb) =
                    when (index - 1) {
                        -1 ->
                            arrayOf(
                                0F,
                                sourceValues[index],
                                0F,
                                targetValues[index],
                            )

                        else ->
                            arrayOf(
                                sourceValues[index - 1],
                                sourceValues[index],
                                targetValues[index - 1],
                                targetValues[index],
                            )
                    }
                result = MathUtils.mapRange(ta, tb, fa, fb, fabsValue)
            }

            // do not ignore the sign of the input value, apply it to the result.
            return result * sgnValue
        }
    }
}
