/*
 * Maps keys to values in two parallel arrays ordered by System.identityHashCode, so a lookup is a
 * binary search and keys match only by reference, not by equals. indexOfKey finds a slot or an
 * encoded insertion point, and falls back to indexOfKeyWithHashCollision when different objects
 * share a hash. put uses that insertion point to shift entries right and grows both arrays
 * together. Entries can only be added or replaced, or all dropped at once by clear.
 */
package app.util.collections2

/**
 * Array-backed map whose keys are kept sorted by their identity hash code:
 *
 *   - Keys are compared by identity
 *   - Cannot delete values
 */

class SortedArrayMap<Key, Value>(capacity: Int = 16) {
    /**
     * Only the first size slots hold entries, and slot n of values belongs to slot n of keys; the
     * remaining slots stay null.
     */
    var keys = arrayOfNulls<Any>(capacity)
        private set
    var values = arrayOfNulls<Any>(capacity)
        private set
    var size = 0
        private set

    /**
     * Binary search on the System.identityHashCode value. It returns the index when the key is present, otherwise
     * -(insertion point + 1). With size 3, a key sorting before everything gives -1, and one
     * sorting after everything gives -4.
     */
    private fun indexOfKey(key: Key): Int {
        val hash = System.identityHashCode(key)

        var s = size - 1
        val k = keys
        var f = 0

        while (f <= s) {
            // Worked case: with hashes [10, 20, 30] and a key hashing to 25, mid 1 moves f to 2,
            // mid 2 moves s to 1, and the method returns -3, meaning insertion at index 2.
            val mid = (f + s) ushr 1
            val midVal = k[mid]
            val c = System.identityHashCode(midVal)

            if (c < hash) {
                f = mid + 1
            } else if (c > hash) {
                s = mid - 1
            } else if (key === midVal) {
                return mid
            } else {
                // An equal hash but a different object means the neighbouring slots with the same
                // hash must be scanned, since the midpoint may fall anywhere inside that run.
                return indexOfKeyWithHashCollision(mid, key, hash)
            }
        }

        return -(f + 1)
    }

    private fun indexOfKeyWithHashCollision(midIndex: Int, key: Any?, keyHash: Int): Int {
        var i = midIndex

        val ks = keys
        val elSize = size

        // Scans left through the run of equal hashes; leaving the run only ends the search in this
        // direction and does not return.
        var backward = i - 1
        while (backward > -1) {
            if (ks[backward] === key) {
                return backward
            }
            if (System.identityHashCode(ks[backward]) != keyHash) {
                break
            }
            backward--
        }

        var forward = i + 1
        while (forward < elSize) {
            if (ks[forward] === key) {
                return forward
            }
            if (System.identityHashCode(ks[forward]) != keyHash) {
                // A new key goes right after the run of equal hashes, which keeps the array
                // sorted: hashes [5, 7, 7, 9] with an unknown key hashing to 7 return -4, meaning
                // insertion at 3.
                return -(forward + 1)
            }
            forward++
        }

        // `elSize` points actually reaching to last index's, increase by one to also consider it
        return -(elSize + 1)
    }

    fun clear() {
        size = 0
        // Capacity is kept, and nulling the slots drops references to the old keys and values.
        keys.fill(null)
        values.fill(null)
    }

    fun containsKey(key: Key): Boolean {
        return indexOfKey(key) >= 0
    }

    operator fun get(key: Key): Value? {
        val i = indexOfKey(key)
        // This is an unchecked cast; the slot holds whatever put stored for this key.
        return if (i >= 0) values[i] as Value else null
    }

    fun isNotEmpty(): Boolean {
        return size > 0
    }

    fun put(key: Key, value: Value) {
        val a = keys
        val b = values
        val oSize = size

        val index = indexOfKey(key)

        if (index >= 0) {
            b[index] = value
        } else {
            val i = -(index + 1)

            // The arrays grow only when every slot is used, doubling capacity, for example from 16
            // to 32.
            val reallocate = (oSize == a.size)

            val nKeys = if (reallocate) arrayOfNulls<Any>(oSize * 2) else a
            val nValues = if (reallocate) arrayOfNulls<Any>(oSize * 2) else b

            // Shifts the tail right by one. Without reallocation this copies within the same
            // array, and copyInto handles overlapping ranges. Example: size 4, full, i = 1 copies
            // a[1..4) to nKeys[2..5), then a[0..1) to nKeys[0..1).
            a.copyInto(
                destination = nKeys,
                destinationOffset = i + 1,
                startIndex = i,
                endIndex = oSize
            )

            if (reallocate) {
                // Only a new array needs the head copied; in place, the slots before i are already
                // correct.
                a.copyInto(
                    destination = nKeys,
                    destinationOffset = 0,
                    startIndex = 0,
                    endIndex = i
                )
            }

            nKeys[i] = key

            keys = nKeys

            // Values get the same shift so they stay aligned with their keys.
            b.copyInto(
                destination = nValues,
                destinationOffset = i + 1,
                startIndex = i,
                endIndex = oSize
            )

            if (reallocate) {
                b.copyInto(
                    destination = nValues,
                    destinationOffset = 0,
                    startIndex = 0,
                    endIndex = i
                )
            }

            nValues[i] = value

            values = nValues

            size++;
        }
    }

}
