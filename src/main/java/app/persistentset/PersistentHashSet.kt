package app.persistentset

import h0.g_2
import i0.d_2
import app.persistentset.a_2
import k0.c_2

/**
 * Insertion-ordered persistent set: map keeps each element's links, while first and last mark the
 * two ends.
 */
class PersistentHashSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: d_2<E, a_2>
) : AbstractSet<E>(), g_2<E> {

    override val size: Int
        get() = map.size

    override fun add(element: E): g_2<E> {
        // Adding an element that is already present returns the same instance and keeps its
        // position.
        if (map.containsKey(element)) return this

        if (isEmpty()) {
            val newMap = map.i(element, a_2())
            // A lone element is both first and last.
            return PersistentHashSet(element, element, newMap)
        }

        @Suppress("UNCHECKED_CAST")
        val lastElement = last as E
        // The current last element now points forward to the new element.
        val lastElementLinks = map[lastElement]!!.e(element)
        val newMap = map.i(lastElement, lastElementLinks).i(element, a_2(lastElement))
        return PersistentHashSet(first, element, newMap)
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator(first, map)
    }

    override fun remove(element: E): g_2<E> {
        // Removing an absent element returns this unchanged.
        val links = map[element] ?: return this
        var newMap = map.j(element)

        // Re-link the previous element to the removed element's successor.
        if (links.b()) {
            @Suppress("UNCHECKED_CAST")
            val previous = links.d() as E
            newMap = newMap.i(previous, newMap[previous]!!.e(links.c()))
        }

        // Re-link the next element to the removed element's predecessor.
        if (links.a()) {
            @Suppress("UNCHECKED_CAST")
            val next = links.c() as E
            newMap = newMap.i(next, newMap[next]!!.f(links.d()))
        }

        val newFirst = if (!links.b()) links.c() else first
        val newLast = if (!links.a()) links.d() else last

        return PersistentHashSet(newFirst, newLast, newMap)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): g_2<E> = EMPTY as g_2<E>

        /**
         * One shared empty instance serves every element type, since it holds no elements that
         * could have the wrong type.
         */
        private val EMPTY = PersistentHashSet<Any?>(c_2.a, c_2.a, d_2.c.a())
    }
}
