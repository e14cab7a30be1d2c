/*
 * On the first getProvider call, builds one SecureDataStore over a GcmDecryptor made from a fixed
 * CryptoConfiguration. Later calls return that same cached store.
 */
package com.renvetro.mpe.capability.safeguard.implementation

import app.crypto4.Decryptor
import crypto4.GcmDecryptor
import data.store2.KeyValueStore2
import app.security.SecureDataStore

internal class SafeguardManager private constructor() {

    internal companion object Factory {
        fun create(): SafeguardManager {
            return SafeguardManager()
        }
    }

    data class CryptoConfiguration(val encryptKey: String, val encryptIv: String)

    /**
     * Default synchronized lazy, so the store and its decryptor are built at most once, even with
     * concurrent callers.
     */
    private val provider: Lazy<KeyValueStore2> = lazy {
        SecureDataStore(
            createEngine(
                CryptoConfiguration(
                    encryptKey = "ENCRYPT_KEY_PLACEHOLDER",
                    encryptIv = ""
                )
            )
        )
    }

    /**
     * Public, so callers can build a GcmDecryptor from their own configuration apart from the
     * cached store.
     */
    fun createEngine(configuration: CryptoConfiguration): Decryptor {
        return GcmDecryptor(configuration.encryptKey)
    }

    private fun resolveProvider(): KeyValueStore2 = this.provider.value

    fun getProvider(): KeyValueStore2 = this.resolveProvider()
}
