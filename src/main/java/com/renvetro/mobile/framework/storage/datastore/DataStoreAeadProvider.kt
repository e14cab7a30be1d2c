/*
 * Lazily builds and caches one Tink AEAD primitive for AES-256-GCM, with its keyset kept in shared
 * preferences and wrapped by an Android Keystore master key.
 */
package com.renvetro.mobile.framework.storage.datastore

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.io.IOException
import java.security.GeneralSecurityException

object DataStoreAeadProvider {

    @Volatile
    private var aead: Aead? = null

    private const val KEYSET_NAME = "citi_datastore_keyset"
    private const val KEYSET_PREFS = "citi_keyset_prefs"
    private const val MASTER_URI = "android-keystore://citi_master_key"

    @Throws(IOException::class, GeneralSecurityException::class)
    fun get(context: Context): Aead {
        // Registration runs on every call, before the cache check, so AEAD key types are
        // registered before any keyset is built.
        AeadConfig.register()

        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside synchronized stops two threads from each building a primitive.
        return aead ?: synchronized(this) {
            aead ?: AndroidKeysetManager.Builder()
                .withSharedPref(context, KEYSET_NAME, KEYSET_PREFS)
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri(MASTER_URI)
                .build()
                .keysetHandle
                .getPrimitive(RegistryConfiguration.get(), Aead::class.java)
                .also { aead = it }
        }
    }
}
