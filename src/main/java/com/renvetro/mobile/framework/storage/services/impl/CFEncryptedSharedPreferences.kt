/*
 * Stores preference values as Base64 AES-GCM ciphertext, with the preference key as associated
 * data, so a value moved to another key fails to decrypt. getInstance builds one instance per file
 * name, and every file shares the same keyset and master key. Writes pass through put and seal,
 * and reads pass through get and open. Every operation is wrapped in Single.fromCallable, so
 * nothing is read or written until the Single is subscribed.
 */
package com.renvetro.mobile.framework.storage.services.impl

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.renvetro.mobile.framework.storage.base.ISecuredPreference
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared preferences whose values are sealed with AES-256-GCM (Tink). The key is bound to each
 * value as associated data, so a value copied under another key does not open. The keyset is
 * kept in its own preferences file, wrapped by the Android Keystore master key.
 */
class CFEncryptedSharedPreferences private constructor(
    private val prefs: SharedPreferences,
    private val aead: Aead
) : ISecuredPreference {

    companion object {
        private const val KEYSET_NAME = "cf_encrypted_prefs_keyset"
        private const val KEYSET_PREFS = "cf_encrypted_prefs_keys"
        private const val MASTER_URI = "android-keystore://cf_encrypted_prefs_master_key"

        /**
         * Cache of instances by file name; it is guarded only by the synchronized getInstance.
         */
        private val instances = HashMap<String, CFEncryptedSharedPreferences>()

        /**
         * Synchronized so two callers cannot build two instances, and two keysets, for the same
         * file.
         */
        @Synchronized
        fun getInstance(context: Context, fileName: String): CFEncryptedSharedPreferences {
            return instances.getOrPut(fileName) {
                // The AEAD key types must be registered with Tink before a keyset handle can
                // produce an Aead primitive.
                AeadConfig.register()
                // On first use Tink creates an AES256_GCM keyset, stores it under KEYSET_NAME in
                // the KEYSET_PREFS file and wraps it with the Keystore key at MASTER_URI; later
                // calls load that keyset.
                val aead = AndroidKeysetManager.Builder()
                    .withSharedPref(context.applicationContext, KEYSET_NAME, KEYSET_PREFS)
                    .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                    .withMasterKeyUri(MASTER_URI)
                    .build()
                    .keysetHandle
                    .getPrimitive(RegistryConfiguration.get(), Aead::class.java)
                CFEncryptedSharedPreferences(
                    context.applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE), aead
                )
            }
        }
    }

    /**
     * NO_WRAP keeps the Base64 text on one line. Because the UTF-8 key bytes are the associated
     * data, the same plaintext sealed under two keys gives ciphertexts that only open under their
     * own key.
     */
    private fun seal(key: String, plain: String): String =
        Base64.encodeToString(aead.encrypt(plain.toByteArray(Charsets.UTF_8), key.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    /**
     * Returns null only when nothing is stored. Ciphertext stored under another key, or altered
     * ciphertext, makes decrypt throw, and the caller's Single then errors.
     */
    private fun open(key: String): String? {
        val stored = prefs.getString(key, null) ?: return null
        return String(aead.decrypt(Base64.decode(stored, Base64.NO_WRAP), key.toByteArray(Charsets.UTF_8)), Charsets.UTF_8)
    }

    /**
     * Every value type is stored as its toString text. commit writes synchronously, and the Single
     * emits whether the write succeeded.
     */
    private fun put(key: String, value: Any?): Single<Boolean> = Single.fromCallable {
        prefs.edit().putString(key, seal(key, value.toString())).commit()
    }

    /**
     * The default is used only when the key is absent. A stored value that fails to decrypt or
     * parse errors the Single instead of falling back.
     */
    private fun <T : Any> get(key: String, defaultValue: T, parse: (String) -> T): Single<T> =
        Single.fromCallable { open(key)?.let(parse) ?: defaultValue }

    /**
     * Checks only that the key is present, without decrypting, so a value that cannot be decrypted
     * still counts.
     */
    override fun contains(key: String): Boolean = prefs.contains(key)

    override fun storeItem(key: String, value: String): Single<*> = put(key, value)

    override fun storeItem(key: String, value: JSONArray): Single<*> = put(key, value)

    override fun storeItem(key: String, value: JSONObject): Single<*> = put(key, value)

    override fun storeItem(key: String, value: Int?): Single<*> = put(key, value)

    override fun storeItem(key: String, value: Long?): Single<*> = put(key, value)

    override fun storeItem(key: String, value: Double?): Single<*> = put(key, value)

    override fun storeItem(key: String, value: Float?): Single<*> = put(key, value)

    override fun storeBoolean(key: String, value: Boolean): Single<*> = put(key, value)

    override fun retrieveString(key: String, defaultValue: String): Single<String> = get(key, defaultValue) { it }

    override fun retrieveJSONArray(key: String, defaultValue: JSONArray): Single<JSONArray> =
        get(key, defaultValue) { JSONArray(it) }

    override fun retrieveJSONObject(key: String, defaultValue: JSONObject): Single<JSONObject> =
        get(key, defaultValue) { JSONObject(it) }

    override fun retrieveInteger(key: String, defaultValue: Int): Single<Int> = get(key, defaultValue) { it.toInt() }

    override fun retrieveLong(key: String, defaultValue: Long): Single<Long> = get(key, defaultValue) { it.toLong() }

    override fun retrieveDouble(key: String, defaultValue: Double): Single<Double> = get(key, defaultValue) { it.toDouble() }

    override fun retrieveFloat(key: String, defaultValue: Float): Single<Float> = get(key, defaultValue) { it.toFloat() }

    /**
     * Stored text equal to true, ignoring case, gives true. Any other text, or no value, gives
     * false.
     */
    override fun retiveBoolean(key: String): Single<Boolean> =
        Single.fromCallable { open(key)?.toBoolean() ?: false }

    override fun deleteItem(key: String): Single<*> = Single.fromCallable { prefs.edit().remove(key).commit() }

    /**
     * Clears only this instance's file; the shared keyset file is left as it was.
     */
    override fun deleteAll(): Single<*> = Single.fromCallable { prefs.edit().clear().commit() }
}
