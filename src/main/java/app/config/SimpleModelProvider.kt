/*
 * Offers only lookup by class, with no sub-module key variant.
 */
package app.config

interface SimpleModelProvider {
    fun <T> getModel(model: Class<T>): T
}
