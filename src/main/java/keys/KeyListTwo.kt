/*
 * Holds four strings looked up from StringIndexer by index, built once on first use.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListTwo {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("4495"),
        StringIndexer._getString("4496"),
        StringIndexer._getString("4493"),
        StringIndexer._getString("4494")

    )
}
