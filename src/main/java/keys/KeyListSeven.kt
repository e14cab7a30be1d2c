/*
 * Holds four strings looked up from StringIndexer by index, built once on first use.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListSeven {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("4500"),
        StringIndexer._getString("4501"),
        StringIndexer._getString("4498"),
        StringIndexer._getString("4499")

    )
}
