package com.renvetro.mobile.framework.storage

import java.util.concurrent.ConcurrentHashMap

/**
 * This data store is to store transient data. The data stored in the store will automatically removed when closing the app.
 */
class TransientDataStore {
    companion object {
        private val dataHolder: MutableMap<String, Any?> = ConcurrentHashMap()

        @JvmStatic
        fun put(key: String, value: Any?) {
            // ConcurrentHashMap rejects null values, so a null value clears the entry
            // instead.
            if (value == null) dataHolder.remove(key) else dataHolder.put(key, value)
        }

        @JvmStatic
        operator fun <T> get(key: String): T? {
            // Unchecked cast: a wrong T fails where the caller uses the result.
            return dataHolder[key] as T
        }

        @JvmStatic
        operator fun <T> get(key: String, defValue: T): T {
            val r = dataHolder[key] as T
            // defValue is returned only when the key is absent.
            return r ?: defValue
        }

        @JvmStatic
        fun contains(key: String): Boolean {
            return dataHolder.containsKey(key)
        }

        @JvmStatic
        fun remove(key: String) {
            dataHolder.remove(key)
        }

        @JvmStatic
        fun clear() {
            dataHolder.clear()
        }
    }
}
