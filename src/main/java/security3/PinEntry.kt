/*
 * Pairs a pattern with a hash, and toString wraps both in fixed strings from StringIndexer.
 */
package security3

import kdkj.strings.StringIndexer

data class PinEntry(
    val pattern: String,
    val hash: String
) {
    override fun toString(): String =
        StringIndexer._getString("5598") + pattern + StringIndexer._getString("5599") + hash +
            StringIndexer._getString("5600")
}
