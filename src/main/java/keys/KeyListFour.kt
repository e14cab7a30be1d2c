/*
 * Holds four strings looked up from StringIndexer by index, built once on first use.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListFour {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("4735"),
        StringIndexer._getString("4736"),
        StringIndexer._getString("4733"),
        StringIndexer._getString("4734")

    )
}
