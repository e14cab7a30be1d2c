/*
 * Immutable pair of key and value strings with value-based equality: equals, hashCode and toString
 * each use both fields.
 */
package app.logging3

import kdkj.strings.StringIndexer

class KeyValue(private val key: String, private val value: String) {
    // Getter functions
    fun getKey() = key
    fun getValue() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValue) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Mixes both hashes with multiplier 31, so pairs with key and value swapped usually hash
        // differently.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return StringIndexer._getString("1680") + key + StringIndexer._getString("1681") + value + ")"
    }

}
