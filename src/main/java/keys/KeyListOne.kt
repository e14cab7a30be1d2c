/*
 * Holds five strings looked up from StringIndexer by index, built once when the object is first
 * used.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListOne {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("4399"),
        StringIndexer._getString("4400"),
        StringIndexer._getString("4401"),
        StringIndexer._getString("4397"),
        StringIndexer._getString("4398")

    )
}
