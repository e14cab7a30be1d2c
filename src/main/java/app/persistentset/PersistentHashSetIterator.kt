/*
 * Walks an ordered set's linked chain. next starts at the first element, and each step looks up
 * the current element's links to find its successor. The number of elements returned decides when
 * iteration ends, not the chain's end marker, so the walk stops after exactly map.size steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.persistentset

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links as a_2
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentHashSetIterator<E>(
    private var next: Any?,
    private val map: Map<E, a_2>
) : Iterator<E> {

    private var index: Int = 0

    private fun checkHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): E {
        checkHasNext()
        val current = next
        index += 1
        @Suppress("UNCHECKED_CAST")
        val links = map[current as E]
            ?: throw ConcurrentModificationException("Hash code of an element ($current) has changed after it was added to the persistent set.")
        next = links.next
        return current
    }
}
