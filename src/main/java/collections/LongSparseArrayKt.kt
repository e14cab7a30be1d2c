package collections

import android.util.LongSparseArray
import kotlin.collections.LongIterator

/**
 * Returns an iterator over the keys of this sparse array
 * **NOTE:** This does not have a stable iterator.  The implementation simply walks the internal
 * array but underlying modifications are not checked.  Ensure that no modifications to this array
 * occur whilst iterating or use an imperative loop to ensure stability.
 *
 * @return an iterator over the keys of this sparse array.
 */
fun <T> LongSparseArray<T>.keyIterator(): LongIterator = object : LongIterator() {
    // size() is read on each hasNext, so the walk follows the current length. A size of 3 yields
    // keyAt(0), keyAt(1), keyAt(2).
    private var index = 0

    override fun hasNext(): Boolean = index < size()
    override fun nextLong(): Long = keyAt(index++)
}
