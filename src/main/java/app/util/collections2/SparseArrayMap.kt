/*
 * Wraps android.util.SparseArray behind get and put with Int keys, and get returns null for a key
 * that was never put.
 */
package app.util.collections2

import android.util.SparseArray

/**
 * Simple wrapper for SparseArray<E?> type with Int keys
 */

class SparseArrayMap<E> {

    /**
     * All state lives in this SparseArray, and each call forwards to it.
     */
    private val sparseArray: SparseArray<E>

    constructor(initialCapacity: Int = 10) {
        this.sparseArray = SparseArray<E>(initialCapacity)
    }

    private constructor(sparseArray: SparseArray<E>) {
        this.sparseArray = sparseArray
    }

    fun get(key: Int): E? {
        return sparseArray[key]
    }

    fun put(key: Int, value: E) {
        sparseArray.put(key, value)
    }
}
