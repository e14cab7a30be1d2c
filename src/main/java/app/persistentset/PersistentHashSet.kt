/*
 * Immutable set that keeps insertion order. A persistent hash map sends each element to its Links,
 * which name its previous and next neighbours, forming a doubly linked chain whose ends are first
 * and last. Each change builds a new set from an updated map and leaves this one untouched, and an
 * add or remove that changes nothing returns this. Iteration walks the chain from first along next
 * links. The empty set stores EndOfChain as both ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.persistentset

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet as g_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap as d_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links as a_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain
import androidx.compose.runtime.external.kotlinx.collections.immutable.persistentSetOf

internal class PersistentHashSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: d_2<E, a_2>
) : AbstractSet<E>(), g_2<E> {

    override val size: Int
        get() = map.size

    override fun add(element: E): g_2<E> {
        // A duplicate returns this unchanged, so an element keeps its original position.
        if (map.containsKey(element)) return this

        // The first element becomes both first and last, with no neighbours.
        if (isEmpty()) {
            val newMap = map.put(element, a_2())
            return PersistentHashSet(element, element, newMap)
        }

        @Suppress("UNCHECKED_CAST")
        val lastElement = last as E
        // The current last element now points forward to the new element.
        val lastElementLinks = map[lastElement]!!.withNext(element)
        // Example: adding c to [a, b] gives b.next = c, c.previous = b and last = c.
        val newMap = map.put(lastElement, lastElementLinks).put(element, a_2(lastElement))
        return PersistentHashSet(first, element, newMap)
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator(first, map)
    }

    override fun remove(element: E): g_2<E> {
        val links = map[element] ?: return this
        // Example: removing b from [a, b, c] sets a.next = c and c.previous = a, while first and
        // last stay a and c.
        var newMap = map.remove(element)

        // Re-link the previous element to the removed element's successor.
        if (links.hasPrevious) {
            @Suppress("UNCHECKED_CAST")
            val previous = links.previous as E
            newMap = newMap.put(previous, newMap[previous]!!.withNext(links.next))
        }

        // Re-link the next element to the removed element's predecessor.
        if (links.hasNext) {
            @Suppress("UNCHECKED_CAST")
            val next = links.next as E
            newMap = newMap.put(next, newMap[next]!!.withPrevious(links.previous))
        }

        // Removing the head promotes its successor. Removing the only element leaves EndOfChain at
        // both ends, matching the empty set.
        val newFirst = if (!links.hasPrevious) links.next else first
        val newLast = if (!links.hasNext) links.previous else last

        return PersistentHashSet(newFirst, newLast, newMap)
    }

    /**
     * Each step goes through add, so present elements keep their place and new ones are appended
     * in the given order.
     */
    override fun addAll(elements: Collection<E>): g_2<E> =
        elements.fold(this as g_2<E>) { set, element -> set.add(element) }

    override fun removeAll(elements: Collection<E>): g_2<E> =
        elements.fold(this as g_2<E>) { set, element -> set.remove(element) }

    /**
     * filter collects matches first, so the predicate runs once per element before any removal.
     */
    override fun removeAll(predicate: (E) -> Boolean): g_2<E> = removeAll(filter(predicate))

    override fun retainAll(elements: Collection<E>): g_2<E> = removeAll { it !in elements }

    /**
     * Returns the shared empty instance rather than a new set.
     */
    override fun clear(): g_2<E> = empty()

    /** A builder holding this set's elements in the same order. */
    override fun builder(): g_2.Builder<E> = persistentSetOf<E>().addAll(this).builder()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): g_2<E> = EMPTY as g_2<E>

        // One shared empty instance, cast to the caller's element type by empty.
        private val EMPTY = PersistentHashSet<Any?>(EndOfChain, EndOfChain, d_2.emptyOf<Any?, a_2>())
    }
}
