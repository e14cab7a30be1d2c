/*
 * Declares a contract for reading a String value by its String key.
 */
package data.store2

interface KeyValueStore2 {
    fun getData(key: String): String
}
