/*
 * Holds five strings looked up from StringIndexer by index, built once when the object is first
 * used.
 */
package keys

import kdkj.strings.StringIndexer

object KeyListThree {
    val keys: Array<String> = arrayOf(
        StringIndexer._getString("4475"),
        StringIndexer._getString("4476"),
        StringIndexer._getString("4477"),
        StringIndexer._getString("4473"),
        StringIndexer._getString("4474")

    )
}
