package geometry

import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * Helpers for a size packed into a Long as Compose packs it: the width's float bits in the high
 * 32 bits and the height's in the low 32 bits.
 */
object SizeUtils {

    /** The smaller of the absolute width and height. */
    fun minDimension(packedSize: Long): Float {
        val width = Float.fromBits((packedSize shr 32).toInt())
        val height = Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())
        return min(width.absoluteValue, height.absoluteValue)
    }
}
