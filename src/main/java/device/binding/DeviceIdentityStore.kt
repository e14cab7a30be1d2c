/*
 * Keeps IMEI and serial strings in SharedPreferences as encrypted, upper-case hex text. Setters
 * encrypt with a key derived from encryptionKey, hex-encode the result and store it. Getters read
 * the hex, decode it with HexCodec and decrypt it. The key is derived again on every call, so
 * reads only match writes made with the same encryptionKey. Failures reach callers as
 * DeviceBindingSDKException: -4407 for reads and -4408 for writes.
 */
package device.binding

import android.content.SharedPreferences
import app.device2.PreferenceUtils
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException
import crypto.CryptoEngine

class DeviceIdentityStore(
    private val sharedPreferences: SharedPreferences,
    private val encryptionKey: String?
) {
    companion object KeyNames {
        /**
         * Computed once, when the companion is first used; prefsKey only hands back this cached
         * string.
         */
        private val prefsKeyValue = readPrefsKey()

        // Each code is shifted up by 0x55 and read back as UTF-8.
        private fun readPrefsKey(): String {
            val keyBytes = intArrayOf(
                0xa4, 0xc3, 0xba, 0xa8, 0xc5, 0xb6, 0xc3,
                0xb4, 0x99, 0xba, 0xcb, 0xbe, 0xb8, 0xba,
                0x97, 0xbe, 0xc3, 0xb9, 0xbe, 0xc3, 0xbc
            )
            val decoded = ByteArray(keyBytes.size) { i ->
                (keyBytes[i] - 0x55).toByte()
            }
            return String(decoded, Charsets.UTF_8)
        }

        val prefsKey: String get() = prefsKeyValue
    }

    private val imeiKey =
        "w5oxWeVfJcQvzU4IhZyszQ"

    private val serialKey =
        "Jj61U8yBQiwrifsukk9qgw"

    /**
     * Number of key bytes that deriveKey asks CryptoEngine to produce.
     */
    private val keyLength = 32

    // Salt for the key derivation and IV for the cipher (placeholder value).
    private val iv = ByteArray(16)

    // Derives the cipher key from the encryption key; a missing key counts as empty.
    @Throws(DeviceBindingSDKException::class)
    private fun deriveKey(str: String?): ByteArray {
        // Runs 1000 iterations and returns keyLength bytes. Any non-zero returnCode becomes an
        // exception carrying that code, so no key is returned.
        val result = CryptoEngine.deriveKey(
            3, (str ?: "").toByteArray(Charsets.UTF_8),
            iv, 1000, keyLength
        )

        if (result.returnCode != 0) {
            throw DeviceBindingSDKException(result.returnCode)
        }

        return result.outputData
    }

    @Throws(DeviceBindingSDKException::class)
    private fun decryptValue(key: String): String? {
        return try {
            // If no entry exists, this returns null at once, without deriving a key or decrypting.
            val hex = PreferenceUtils.getString(sharedPreferences, key, null)
                ?: return null
            val cryptoResult = CryptoEngine.decrypt(
                3, 4, deriveKey(encryptionKey),
                iv, HexCodec.fromHex(hex)
            )

            if (cryptoResult.returnCode != 0) {
                throw DeviceBindingSDKException(cryptoResult.returnCode)
            }

            val rawStr = String(cryptoResult.outputData, Charsets.UTF_8)
            rawStr
        } catch (e: Exception) {
            // Also catches the exception thrown for a non-zero decrypt returnCode, so callers
            // always see -4407 with the first error as the cause.
            throw DeviceBindingSDKException(-4407, e)
        }
    }

    // Only writes the value when nothing is stored under the key yet.
    @Throws(DeviceBindingSDKException::class)
    private fun storeEncrypted(key: String, value: String?) {
        try {
            // A second setImei with a different value leaves the first stored value in place,
            // because the entry is no longer null.
            if (value != null &&
                PreferenceUtils.getString(sharedPreferences, key, null) == null
            ) {
                val cryptoResult = CryptoEngine.encrypt(
                    3, 4,
                    deriveKey(encryptionKey), iv,
                    value.toByteArray(Charsets.UTF_8)
                )

                if (cryptoResult.returnCode != 0) {
                    throw DeviceBindingSDKException(cryptoResult.returnCode)
                }

                val hex = HexCodec.toHex(cryptoResult.outputData)
                // apply() updates the in-memory preferences immediately and writes to disk in the
                // background, so a following getter already sees the value.
                sharedPreferences.edit().putString(key, hex).apply()
            }
        } catch (e: Exception) {
            // Wraps every failure, including a non-zero encrypt returnCode, as -4408.
            throw DeviceBindingSDKException(-4408, e)
        }
    }

    @Throws(DeviceBindingSDKException::class)
    fun getImei(): String? {
        return decryptValue(imeiKey)
    }

    @Throws(DeviceBindingSDKException::class)
    fun setImei(imei: String?) {
        storeEncrypted(imeiKey, imei)
    }

    @Throws(DeviceBindingSDKException::class)
    fun getSerial(): String? {
        return decryptValue(serialKey)
    }

    @Throws(DeviceBindingSDKException::class)
    fun setSerial(serial: String?) {
        storeEncrypted(serialKey, serial)
    }
}
