/*
 * Declares getters for typed values plus label, key and code, each of which may return null.
 */
package app.config

interface AppSettings {
    fun getBooleanValue(): Boolean?
    fun getIntValue(): Int?
    fun getStringValue(): String?
    fun getCountValue(): Int?

    fun getLabel(): String?
    fun getKey(): String?
    fun getCode(): String?
}
