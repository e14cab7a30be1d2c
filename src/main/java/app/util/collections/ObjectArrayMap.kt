/*
 * Keeps a map in two parallel arrays: hashes, sorted ascending, and keyValues, which interleaves
 * each key at 2i with its value at 2i+1. Lookups binary-search hashes and then scan the
 * neighbouring slots that share the hash to resolve collisions. The null key is filed under hash
 * 0. put either replaces a value in place or shifts the tail right to insert at the returned
 * insertion point, growing both arrays when full. equals compares by content with either another
 * ObjectArrayMap or a java.util.Map, and hashCode sums per-entry hashes. There is no locking, and
 * a size change seen during put raises ConcurrentModificationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.collections

import androidx.collection.internal.EMPTY_INTS
import androidx.collection.internal.EMPTY_OBJECTS
import androidx.collection.internal.binarySearch
import java.util.ConcurrentModificationException

class ObjectArrayMap<K, V> @JvmOverloads constructor(capacity: Int = 0) {
    /**
     * Only the first size entries are meaningful. Its length is the current capacity.
     */
    private var hashes: IntArray
    /**
     * Always twice the length of hashes, because each entry takes two slots.
     */
    private var keyValues: Array<Any?>
    private var size: Int

    /**
     * A zero capacity shares the empty constant arrays, so the first put allocates room for 4.
     */
    init {
        if (capacity == 0) {
            this.hashes = EMPTY_INTS
            this.keyValues = EMPTY_OBJECTS
        } else {
            this.hashes = IntArray(capacity)
            this.keyValues = arrayOfNulls(capacity shl 1)
        }
        this.size = 0
    }

    /**
     * Returns null both for an absent key and for a key mapped to null. Use containsKey to tell
     * these apart.
     */
    fun get(key: K): V? {
        val index = indexOf(key)
        return if (index >= 0) keyValues[(index shl 1) + 1] as V else null
    }

    fun containsKey(key: K): Boolean {
        return indexOf(key) >= 0
    }

    /**
     * A non-negative result is the entry's slot. A negative result is the bitwise complement of
     * the slot where the key would be inserted.
     */
    fun indexOf(key: Any?): Int {
        return if (key == null) indexOfNull() else findKeyIndex(key, key.hashCode())
    }

    /**
     * Searches the run of slots with hash 0, comparing keys with null. Non-null keys whose
     * hashCode is 0 share that run.
     */
    protected fun indexOfNull(): Int {
        val n = size
        if (n == 0) {
            return -1
        }

        // A miss is returned unchanged, already encoding the insertion point as its complement.
        val index = binarySearch(hashes, n, 0)
        if (index < 0) {
            return index
        }

        if (null == keyValues[index shl 1]) {
            return index
        }

        // Search for a matching key on subsequent slots with the same hash.
        var end = index + 1
        while (end < n && hashes[end] == 0) {
            if (null == keyValues[end shl 1]) {
                return end
            }
            end++
        }

        // Search for a matching key on prior slots with the same hash.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (null == keyValues[i shl 1]) {
                return i
            }
            i--
        }
        // Points past the end of the equal-hash run, so a new entry goes after existing
        // collisions. For example, with hashes [0, 0, 5] and no null key, end reaches 2 and the
        // result is -3.
        return end.inv()
    }

    protected fun findKeyIndex(key: Any?, hash: Int): Int {
        val n = size
        if (n == 0) {
            return -1
        }
        // The binary search may land on any slot of a run of equal hashes, hence the scans in both
        // directions below. Keys are compared with ==, which calls equals.
        val index: Int = binarySearch(hashes, n, hash)
        if (index < 0) {
            return index
        }
        if (key == keyValues[index shl 1]) {
            return index
        }
        var end = index + 1
        while (end < n && hashes[end] == hash) {
            if (key == keyValues[end shl 1]) return end
            end++
        }
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == keyValues[i shl 1]) return i
            i--
        }
        return end.inv()
    }

    fun put(key: K, value: V): V? {
        // A snapshot used later to detect size changes from another thread while the arrays are
        // copied.
        val osize = size
        val hash: Int
        var index: Int
        if (key == null) {
            index = indexOfNull()
            hash = 0
        } else {
            hash = key.hashCode()
            index = findKeyIndex(key, hash)
        }
        if (index >= 0) {
            index = (index shl 1) + 1
            val old = keyValues[index] as V
            keyValues[index] = value
            return old
        }

        // Turns the negative lookup result back into the insertion slot.
        index = index.inv()
        if (osize >= hashes.size) {
            // Growth goes 0→4, 4→8, then 1.5×, so 8→12 and 12→18.
            val n = if (osize >= 8) osize + (osize shr 1) else if (osize >= 4) 8 else 4
            hashes = hashes.copyOf(n)
            keyValues = keyValues.copyOf(n shl 1)
            if (osize != size) {
                throw ConcurrentModificationException()
            }
        }

        // Shifts the tail right by one entry to open a gap. keyValues moves two slots per entry,
        // so its offsets are doubled.
        if (index < osize) {
            hashes.copyInto(
                destination = hashes,
                destinationOffset = (index + 1),
                startIndex = index,
                endIndex = osize
            )
            keyValues.copyInto(
                destination = keyValues,
                destinationOffset = ((index + 1) shl 1),
                startIndex = (index shl 1),
                endIndex = (size shl 1)
            )
        }

        // Writes the new entry only if size is still the snapshot. A new key returns null.
        if (osize == size) {
            if (index < hashes.size) {
                hashes[index] = hash
                keyValues[index shl 1] = key
                keyValues[(index shl 1) + 1] = value
                size++
                return null
            }
        }
        throw ConcurrentModificationException()
    }

    fun isEmpty(): Boolean {
        return size <= 0
    }

    /**
     * Sizes must match. Then every own entry must be found in other with an equal value, and a
     * null value must belong to a key present there. Exceptions thrown by the other map's lookups
     * count as not equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            (other is ObjectArrayMap<*, *>) -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val otherMap = other as ObjectArrayMap<K, V>
                    var taintedEquals = true
                    if (size != other.size) {
                        taintedEquals = false
                    } else {
                        for (i in 0 until size) {
                            val key: K = keyAt(i)
                            val mine: V = valueAt(i)
                            val value = otherMap.get(key)
                            if (mine == null) {
                                if (value != null || !otherMap.containsKey(key)) {
                                    taintedEquals = false
                                    break
                                }
                            } else if (mine != value) {
                                taintedEquals = false
                                break
                            }
                        }
                    }
                    taintedEquals
                } catch (ignored: NullPointerException) {
                    false
                } catch (ignored: ClassCastException) {
                    false
                }
            }

            (other is Map<*, *>) -> {
                try {
                    var taintedEquals = true
                    if (size != other.size) {
                        taintedEquals = false
                    } else {
                        for (i in 0 until size) {
                            val key = keyAt(i)
                            val mine = valueAt(i)
                            val value: Any? = other[key]
                            if (mine == null) {
                                if (value != null || !other.containsKey(key)) {
                                    taintedEquals = false
                                    break
                                }
                            } else if (mine != value) {
                                taintedEquals = false
                                break
                            }
                        }
                    }
                    taintedEquals
                } catch (ignored: NullPointerException) {
                    false
                } catch (ignored: ClassCastException) {
                    false
                }

            }

            else -> false
        }
    }

    /**
     * The caller must keep index below size. Slots between size and capacity hold null.
     */
    fun keyAt(index: Int): K {
        return keyValues[index shl 1] as K
    }

    fun valueAt(index: Int): V {
        return keyValues[(index shl 1) + 1] as V
    }

    /**
     * Produces text such as "{a=1, b=2}". A key or value that is this map itself prints as "(this
     * Map)" to avoid infinite recursion.
     */
    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        val buffer = StringBuilder(28 * size)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyAt(i)
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

    /**
     * Adds value hash xor stored key hash for each entry, with null counting as 0, which matches
     * java.util.Map's hashCode rule. For example, one entry with key hash 3 and value hash 5 gives
     * 6.
     */
    override fun hashCode(): Int {
        var result = 0
        var i = 0
        var j = 1
        while (i < size) {
            val keyHash = keyValues[j]?.hashCode() ?: 0
            result += keyHash xor hashes[i]
            i += 1
            j += 2
        }
        return result
    }
}
