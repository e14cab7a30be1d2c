@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fenvotro

import okio.SegmentedByteString

/**
 * Returns the index of [value] in array, or the inverted insertion index of [value].
 * The insertion index is defined as the index of the first element greater than the key,
 * or a.size if all elements are less than the key.
 */
internal fun IntArray.binarySearchInts(value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = get(mid)

        if (midVal < value)
            low = mid + 1
        else if (midVal > value)
            high = mid - 1
        else
            return mid // value found
    }

    // Example: searching 5 in [2, 4, 8] ends with low 2 and returns -3, whose inv() is 2.
    return -(low + 1)
}

internal fun SegmentedByteString.segmentIndex(pos: Int): Int {
    // Entries of directory must be sorted ascending within 0 until segments.size for the search to hold.
    val i = directory
        .binarySearchInts(pos + 1, 0, segments.size)
    // An exact hit on pos + 1 returns its index; otherwise inv() gives the first entry greater
    // than pos + 1.
    return if (i < 0) i.inv() else i
}
