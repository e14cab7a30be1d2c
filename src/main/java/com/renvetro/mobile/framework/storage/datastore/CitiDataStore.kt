/*
 * Persists typed key-value pairs in one Preferences DataStore as a KVStore. The Kotlin type of the
 * value on write, or of defaultValue on read, picks the preferences key type. Primitives use
 * matching typed keys, and JSONObject and JSONArray are kept as text under a string key. Any other
 * object is Gson-serialized into a wrapper that holds its class name and its JSON. The suspend
 * methods do the real reads and writes, and the non-suspend methods wrap them in runBlocking, so
 * they block the calling thread until DataStore finishes.
 */
package com.renvetro.mobile.framework.storage.datastore

import android.content.Context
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
import com.google.gson.Gson
import com.renvetro.mobile.framework.storage.base.KVStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

const val PREF_NAME = "citi_datastore"

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file name, which all
 * methods below share.
 */
val Context.prefDataStore: DataStore<Preferences> by preferencesDataStore(PREF_NAME)

@Singleton
class CitiDataStore @Inject constructor(private val context: Context) : KVStore {
    val gson = Gson()
    override fun clearDataStore() {
        runBlocking {
            context.prefDataStore.edit { it.clear() }
        }
    }

    // A key's stored type is not known here, so it probes all six primitive key types; JSON and
    // object values live under the string key, so they are found too.
    override suspend fun containsKey(key: String): Boolean {
        val prefs: Preferences = context.prefDataStore.data.first()
        return prefs.contains(stringPreferencesKey(key)) ||
                prefs.contains(intPreferencesKey(key)) ||
                prefs.contains(booleanPreferencesKey(key)) ||
                prefs.contains(longPreferencesKey(key)) ||
                prefs.contains(floatPreferencesKey(key)) ||
                prefs.contains(doublePreferencesKey(key))
    }

    // Keys are flattened to their names, and objects written through the Gson branch appear here
    // as their wrapper JSON string, not as the original object.
    override fun getAllEntries(): Map<String, Any> {
        return runBlocking {
            context.prefDataStore.data.first()
                .asMap()
                .mapKeys { it.key.name }
        }
    }

    // first() takes the current snapshot of the getValue flow, so this returns once, with
    // defaultValue when the key is absent.
    override fun <T : Any> getSynchronousValue(key: String, defaultValue: T): T {
        return runBlocking {
            getValue(key, defaultValue).first()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Any> getValue(key: String, defaultValue: T): Flow<T> {
        // The returned flow re-emits the mapped value each time anything in the data store
        // changes, not only this key.
        return context.prefDataStore.data
            .map { preferences ->
                try {
                    // The runtime class of defaultValue decides which key type is read, so a read
                    // must pass a default of the type that was written.
                    when (defaultValue) {
                        is String -> {
                            preferences[stringPreferencesKey(key)] ?: defaultValue
                        }
                        is Int -> {
                            preferences[intPreferencesKey(key)] ?: defaultValue
                        }
                        is Boolean -> {
                            preferences[booleanPreferencesKey(key)] ?: defaultValue
                        }
                        is Long -> {
                            preferences[longPreferencesKey(key)] ?: defaultValue
                        }
                        is Double -> {
                            preferences[doublePreferencesKey(key)] ?: defaultValue
                        }
                        is Float -> {
                            preferences[floatPreferencesKey(key)] ?: defaultValue
                        }
                        is JSONObject -> try {
                            preferences[stringPreferencesKey(key)]?.let {
                                JSONObject(
                                    it
                                )
                            }
                                ?: defaultValue
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            defaultValue
                        }
                        is JSONArray -> try {
                            preferences[stringPreferencesKey(key)]?.let {
                                JSONArray(
                                    it
                                )
                            }
                                ?: defaultValue
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            defaultValue
                        }
                        else -> {
                            // Other types are stored as JSON together with their class name
                            val data = preferences[stringPreferencesKey(key)]?.let { data ->
                                gson.fromJson(data, Map::class.java)!!
                            }
                            // Both wrapper fields must be strings; for any other shape, type or
                            // json becomes null and the default is returned.
                            val type = data?.get("type") as? String
                            val json = data?.get("data") as? String
                            var value: T? = null
                            // Decoding needs an exact match of qualified class names, so a value
                            // written as class A and read with a default of a subclass or any
                            // other class yields defaultValue.
                            if (type == defaultValue::class.qualifiedName && json != null)
                                value = gson.fromJson(
                                    json,
                                    defaultValue::class.java
                                )
                            value ?: defaultValue
                        }
                    } as T
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                    defaultValue
                }
            }
    }

    override fun isContainsKey(key: String): Boolean {
        return runBlocking {
            containsKey(key)
        }
    }

    // Removes the name under all six key types in one edit, since the stored type is not known
    // here.
    override fun removeKey(key: String) {
        runBlocking {
            context.prefDataStore.edit {
                it.remove(stringPreferencesKey(key))
                it.remove(intPreferencesKey(key))
                it.remove(booleanPreferencesKey(key))
                it.remove(longPreferencesKey(key))
                it.remove(doublePreferencesKey(key))
                it.remove(floatPreferencesKey(key))
            }
        }
    }

    // All writes run in a single edit transaction, so this suspends until DataStore has persisted
    // the change.
    override suspend fun <T : Any> setValue(key: String, value: T) {
        context.prefDataStore.edit { preferences ->
            when (value) {
                is String -> {
                    preferences[stringPreferencesKey(key)] = value
                }
                is Int -> {
                    preferences[intPreferencesKey(key)] = value
                }
                is Boolean -> {
                    preferences[booleanPreferencesKey(key)] = value
                }
                is Long -> {
                    preferences[longPreferencesKey(key)] = value
                }
                is Float -> {
                    preferences[floatPreferencesKey(key)] = value
                }
                is Double -> {
                    preferences[doublePreferencesKey(key)] = value
                }
                is JSONObject -> {
                    preferences[stringPreferencesKey(key)] = value.toString()
                }
                is JSONArray -> {
                    preferences[stringPreferencesKey(key)] = value.toString()
                }
                else -> {
                    // Stores a string such as {"type":"<qualified name>","data":"<Gson JSON of
                    // value>"}; the inner JSON is itself a string field, which is why getValue
                    // parses twice.
                    val data = gson.toJson(mapOf("type" to value::class.qualifiedName, "data" to gson.toJson(value)))
                    preferences[stringPreferencesKey(key)] = data
                }
            }
        }
    }
}
