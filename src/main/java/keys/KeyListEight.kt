/*
 * Holds four strings looked up from StringIndexer by index, built once on first use.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListEight {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("5618"),
        StringIndexer._getString("5619"),
        StringIndexer._getString("5616"),
        StringIndexer._getString("5617")

    )
}
