/*
 * Holds string-keyed values in a mutable map seeded from the constructor map, and counts as equal
 * to any DataSource2 whose getAll() has the same entries.
 */
package data.store

import datasource.DataSource2

class MapDataStore(initialData: Map<String, Any> = emptyMap()) : DataSource2 {
    private val entries = mutableMapOf<String, Any>()

    init {
        entries.putAll(initialData)
    }

    override fun put(key: String, value: Any) {
        entries[key] = value
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DataSource2) return false
        return entries == other.getAll()
    }

    /**
     * Returns the backing map itself, so later put calls show up in a map a caller already holds.
     */
    override fun getAll(): Map<String, Any> = entries

    override fun toString(): String {
        return entries.toString()
    }
}
