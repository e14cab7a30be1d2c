/*
 * Looks up models by class, either as a whole or under a named sub-module key.
 */
package app.config

interface ModelProvider {
    fun <T> getModel(model: Class<T>): T

    fun <T> getSubModel(model: Class<T>, subModuleKey: String): T
}
