/*
 * Holds three strings looked up from StringIndexer by index, built on first use.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListSix {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("4505"),
        StringIndexer._getString("4503"),
        StringIndexer._getString("4504")

    )
}
