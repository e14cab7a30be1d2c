/*
 * Holds three strings looked up from StringIndexer by index, built on first use.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListFive {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("4635"),
        StringIndexer._getString("4633"),
        StringIndexer._getString("4634")

    )
}
