/*
 * Declares a key-value store contract: suspend writes and lookups, flow-based reads and blocking
 * helpers.
 */
package com.renvetro.mobile.framework.storage.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.reflect.KClass

interface KVStore {

    suspend fun <T : Any> setValue(key: String, value: T)

    suspend fun containsKey(key: String): Boolean

    /**
     * The default flows are empty and the default getSynchronousValue just returns defaultValue,
     * so an implementation overrides whatever it supports.
     */
    suspend fun <T : Any> getValue(key: String, defaultValue: T): Flow<T> = flowOf()

    fun <T : Any> getSynchronousValue(key: String, defaultValue: T): T = defaultValue

    fun getAllEntries(): Map<String, Any?> = emptyMap()

    fun removeKey(key: String)

    fun clearDataStore()

    fun isContainsKey(key: String): Boolean

    fun <T : Any> getEncryptedValue(
        key: String,
        default: T,
        kClass: KClass<T>?
    ): Flow<T> = flowOf()
}
