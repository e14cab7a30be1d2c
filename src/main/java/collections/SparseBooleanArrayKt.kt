package collections

import android.util.SparseBooleanArray

/**
 * Add all of the mappings into this SparseBooleanArray, overwriting any
 * mappings if the keys already exist.
 *
 *
 * @param other any SparseBooleanArray
 */
fun SparseBooleanArray.putAll(other: SparseBooleanArray) {
    var index = 0
    // Keys only in this array are kept; keys in both take other's value.
    val size = other.size()
    while (index < size) {
        put(other.keyAt(index), other.valueAt(index))
        index++
    }
}
