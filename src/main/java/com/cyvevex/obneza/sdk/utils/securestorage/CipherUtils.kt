package com.cyvevex.obneza.sdk.utils.securestorage

import app.securestorage.HexCodec
import app.securestorage.StorageConstants
import crypto.CryptoEngine
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey

/** Key handling of the secure storage: HMAC of the file, derivation of the storage key. */
object CipherUtils {

    // The vendor's fixed HMAC key parts of the legacy "static HMAC" formats are not available: they
    // stay empty, so files in those formats fail their integrity check (-4316).
    @JvmField val HMAC_KEY_PART_1 = ByteArray(0)
    @JvmField val HMAC_KEY_PART_2 = ByteArray(0)
    @JvmField val HMAC_KEY_PART_3 = ByteArray(0)
    @JvmField val HMAC_KEY_PART_4 = ByteArray(0)

    /** HMAC-SHA256 of [data] keyed with [key], as 64 hex characters. */
    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun computeHmacHex(data: ByteArray, key: ByteArray): String {
        val result = CryptoEngine.hmac(3, data, key)
        if (result.returnCode != 0) {
            throw SecureStorageSDKException.throwException(result.returnCode)
        }
        return HexCodec.bytesToHexa(result.outputData)
    }

    /**
     * The salt of the storage key derivation: 16 fresh random bytes on every call (SecureStorageImpl
     * calls it generateRandomBytes; "a fresh salt is generated on every call").
     */
    @JvmStatic
    fun getDerivationSecret(): ByteArray = CryptoEngine.generateRandomBytes(16).outputData

    /**
     * PBKDF2-HMAC-SHA256 of [password] with [salt] into [out] (32 bytes); with [useKeyAlias] the result
     * is then keyed through the Android KeyStore key under the package name or [keyName].
     * @return true when the key could not be derived (callers treat it as a failed key store entry).
     */
    @JvmStatic
    fun deriveStorageKey(
        password: String?,
        iterationCount: Int,
        salt: ByteArray,
        useKeyAlias: Boolean,
        out: ByteArray,
        keyName: String,
        packageName: String
    ): Boolean {
        val result = CryptoEngine.deriveKey(3, (password ?: "").toByteArray(Charsets.UTF_8), salt, iterationCount, out.size)
        if (result.returnCode != 0) return true
        var derived = result.outputData
        if (useKeyAlias) {
            try {
                val keyStore = KeyStore.getInstance(StorageConstants.secretKeyProvider)
                keyStore.load(null)
                val key = keyStore.getKey(packageName, null) as? SecretKey
                    ?: keyStore.getKey(keyName, null) as SecretKey
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(key)
                derived = mac.doFinal(derived)
            } catch (e: Exception) {
                return true
            }
        }
        System.arraycopy(derived, 0, out, 0, minOf(derived.size, out.size))
        HexCodec.wipe(derived)
        return false
    }

    /** The Android KeyStore key under [alias], or null when there is none. */
    @JvmStatic
    fun getSecretKey(alias: String): SecretKey? {
        val keyStore = KeyStore.getInstance(StorageConstants.secretKeyProvider)
        keyStore.load(null)
        return keyStore.getKey(alias, null) as? SecretKey
    }

    /** Creates the HMAC-SHA256 key under [alias] in the Android KeyStore (used by [deriveStorageKey]). */
    @JvmStatic
    fun createKey(alias: String) {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, StorageConstants.secretKeyProvider)
        generator.init(KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN).build())
        generator.generateKey()
    }
}
