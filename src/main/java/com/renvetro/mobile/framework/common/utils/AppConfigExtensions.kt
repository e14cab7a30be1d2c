/*
 * Reads typed values from an untyped map. Each getter uses a safe cast, so a missing key and a
 * value of another type both give null.
 */
package com.renvetro.mobile.framework.common.utils

class AppConfigExtensions(private val customConfig: Map<String, Any?>) {

    fun getBoolean(key: String): Boolean? = customConfig[key] as? Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(key) ?: defaultValue

    /**
     * For example, a value stored as 5L gives null here, because a boxed Long does not cast to
     * Int.
     */
    fun getInt(key: String): Int? = customConfig[key] as? Int

    fun getInt(key: String, defaultValue: Int): Int = getInt(key) ?: defaultValue

    fun getString(key: String): String? = customConfig[key] as? String

    fun getString(key: String, defaultValue: String): String = getString(key) ?: defaultValue

    /**
     * True even when the key maps to null, unlike the getters.
     */
    fun hasCustomConfig(key: String): Boolean = customConfig.containsKey(key)
}
