/*
 * Holds three strings looked up from StringIndexer by index, built on first use.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListNine {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("5531"),
        StringIndexer._getString("5529"),
        StringIndexer._getString("5530")

    )
}
