/*
 * Stores key-value pairs encrypted in a separate Preferences DataStore. setValue turns each value
 * into text and seals it with the shared Tink AEAD, using associated data built from the namespace
 * and the key. It then saves the Base64 result under a string key, and getEncryptedValue reverses
 * those steps and parses the text by the type of the default. Objects other than primitives and
 * org.json types go through kotlinx.serialization and need a serializer.
 */
package com.renvetro.mobile.framework.storage.datastore

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.renvetro.mobile.framework.storage.base.KVStore
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

private const val DATA_STORE_NAME = "secure_citi_datastore"

val Context.secureDataStore: DataStore<Preferences> by preferencesDataStore(DATA_STORE_NAME)

class SecureCitiDataStore(
    private val context: Context,
    private val associatedDataNamespace: String = "citidatastore/v1"
) : KVStore {

    // Unknown JSON properties make decoding fail, and invalid or null input for non-null
    // properties falls back to defaults. Properties equal to their defaults are still encoded, and
    // null properties are omitted.
    private val json = Json {
        coerceInputValues = true
        encodeDefaults = true
        ignoreUnknownKeys = false
        explicitNulls = false
    }

    // Binds each ciphertext to its namespace and key.
    private fun associatedData(key: String) = "$associatedDataNamespace:$key".encodeToByteArray()

    // With the default namespace, key "token" gives associated data "citidatastore/v1:token"; a
    // value copied to another key, or read under another namespace, fails to decrypt.
    private fun encrypt(key: String, plain: ByteArray): ByteArray =
        DataStoreAeadProvider.get(context).encrypt(plain, associatedData(key))

    private fun decrypt(key: String, sealed: ByteArray): ByteArray =
        DataStoreAeadProvider.get(context).decrypt(sealed, associatedData(key))

    // NO_WRAP keeps the Base64 text on one line, and decodeBase64 uses the same flag to read it
    // back.
    private fun encodeBase64(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decodeBase64(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    override fun clearDataStore() {
        runBlocking {
            context.secureDataStore.edit { it.clear() }
        }
    }

    // Probes all six key types for the name, though setValue writes only the string key.
    override suspend fun containsKey(key: String): Boolean {
        val p = context.secureDataStore.data.first()
        return p.contains(stringPreferencesKey(key)) ||
                p.contains(intPreferencesKey(key)) ||
                p.contains(booleanPreferencesKey(key)) ||
                p.contains(floatPreferencesKey(key)) ||
                p.contains(longPreferencesKey(key)) ||
                p.contains(doublePreferencesKey(key))
    }

    override fun isContainsKey(key: String): Boolean {
        return runBlocking {
            containsKey(key)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getEncryptedValue(
        key: String,
        default: T,
        kClass: KClass<T>?
    ): Flow<T> {
        // A missing key yields default; otherwise the flow re-emits on every change to this data
        // store.
        return context.secureDataStore.data.map { prefs ->
            val raw = prefs[stringPreferencesKey(key)] ?: return@map default

            // If authentication fails, for example after the namespace changed, decrypt throws and
            // the exception ends the flow.
            val plain = decrypt(key, decodeBase64(raw))
            val text = plain.decodeToString()

            // Text is parsed by the default's type, and an unparsable value falls back to default;
            // for example "42" read with a Boolean default gives default, because only "true" or
            // "false" parse strictly.
            when (default) {
                is String -> text
                is Int -> text.toIntOrNull() ?: default
                is Boolean -> text.toBooleanStrictOrNull() ?: default
                is Float -> text.toFloatOrNull() ?: default
                is Long -> text.toLongOrNull() ?: default
                is Double -> text.toDoubleOrNull() ?: default
                is JSONObject -> runCatching { JSONObject(text) }.getOrNull() ?: default
                is JSONArray -> runCatching { JSONArray(text) }.getOrNull() ?: default
                else -> json.decodeOrThrow(text, kClass)
            } as T
        }
    }

    override fun removeKey(key: String) {
        runBlocking {
            context.secureDataStore.edit {
                it.remove(stringPreferencesKey(key))
                it.remove(intPreferencesKey(key))
                it.remove(booleanPreferencesKey(key))
                it.remove(floatPreferencesKey(key))
                it.remove(doublePreferencesKey(key))
                it.remove(longPreferencesKey(key))
            }
        }
    }

    // Every value is stored as an encrypted, Base64-encoded string.
    override suspend fun <T : Any> setValue(key: String, value: T) {
        // Primitives and JSON types are stored as their toString() text, so their type is not
        // recorded and a read must use a default of the matching type; for example setValue("pin",
        // 1234) stores the Base64 of the sealed bytes of "1234".
        context.secureDataStore.edit { prefs ->
            val plain: String = when (value) {
                is String, is Int, is Boolean, is Float, is Long, is Double,
                is JSONObject, is JSONArray -> value.toString()

                else -> json.encodeOrThrow<Any>(value)
            }

            val sealed = encrypt(key, plain.encodeToByteArray())
            prefs[stringPreferencesKey(key)] = encodeBase64(sealed)
        }
    }
}
