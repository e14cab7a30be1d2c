/*
 * Converts secure storage between its stored hex-string form and an in-memory SecureStorageData,
 * using CryptoEngine calls that each report a return code and output bytes. Reading goes through
 * decryptStorage or readStorageFile. Each checks the four-character version prefix, verifies a
 * trailing 64-hex-character HMAC over everything before it, decrypts the payload with the storage
 * encryption key, and hands the plaintext to parseStorageEntries. That parser splits the plaintext
 * into records and re-encrypts each value with the data encryption key through encryptValue, so
 * values stay ciphered in memory. Every non-zero CryptoEngine return code is raised as a
 * SecureStorageSDKException.
 */
package com.cyvevex.obneza.sdk.utils.securestorage

import android.content.Context
import app.crypto2.CipherPayload
import crypto.CryptoEngine
import crypto.CryptoResult
import app.securestorage.DataFormatTags
import app.securestorage.HexCodec
import app.securestorage.SecureStorageData
import app.securestorage.StorageConstants
import app.securestorage.hasKeyAlias
import app.securestorage.getStoredFile

object SecureStorageCodec {

    // === Hashing ===

    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun hashFileName(filename: String): String {
        // A fixed suffix is appended before hashing, so the same filename always yields the same
        // hex string; readStorageFile passes this string to hasKeyAlias and deriveStorageKey.
        val input = (filename + "329D2D6C").toByteArray(Charsets.UTF_8)
        val result = CryptoEngine.hash(3, input)
        if (result.returnCode != 0) {
            throw SecureStorageSDKException.throwException(result.returnCode)
        }
        // The digest bytes are returned as a hex string through HexCodec, not as raw bytes.
        return HexCodec.bytesToHexa(result.outputData)
    }

    // === Value encryption/decryption ===

    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun encryptValue(data: ByteArray, dataEncryptionKey: ByteArray): CipherPayload {
        val keyPart = CipherUtils.HMAC_KEY_PART_1
        // Random 16-byte IV for each value
        val ivResult = CryptoEngine.generateRandomBytes(16)
        if (ivResult.returnCode != 0) {
            throw SecureStorageSDKException.throwException(ivResult.returnCode)
        }
        val iv = ivResult.outputData

        // The !! asserts a non-null result, so a null from the engine surfaces as a
        // NullPointerException rather than a SecureStorageSDKException.
        val result = CryptoEngine.encrypt(
            3, 4,
            dataEncryptionKey, iv, data
        )!!
        if (result.returnCode != 0) {
            throw SecureStorageSDKException.throwException(result.returnCode)
        }
        val cipheredData = result.outputData
        // The IV is kept beside the ciphertext so decryptValue can pass it back with the same
        // algorithm selectors 3 and 4.
        return CipherPayload(iv, cipheredData)
    }

    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun decryptValue(cipherPayload: CipherPayload?, dataEncryptionKey: ByteArray): ByteArray {
        val tag = StorageConstants.TAG
        // A missing payload is rejected with code -4312 before any crypto call is made.
        if (cipherPayload == null) {
            throw SecureStorageSDKException(-4312)
        }
        val result = CryptoEngine.decrypt(
            3, 4,
            dataEncryptionKey, cipherPayload.getIv(), cipherPayload.getData()
        )
        if (result.returnCode != 0) {
            throw SecureStorageSDKException.throwException(result.returnCode)
        }
        // A null output becomes an empty array, so callers never receive null from this method.
        return result.outputData ?: ByteArray(0)
    }

    // === Whole storage decryption ===

    /**
     * Parse a decrypted storage payload into a [SecureStorageData] instance.
     * Every value is encrypted again with the data encryption key.
     */
    @Throws(SecureStorageSDKException::class)
    fun parseStorageEntries(data: ByteArray, dataEncryptionKey: ByteArray): SecureStorageData? {
        // Entries whose flag is "0" go into decryptedValues and all others into
        // encryptedStringValues. Both maps hold values freshly encrypted under dataEncryptionKey.
        var decryptedValues: HashMap<String, CipherPayload> = HashMap()
        var encryptedStringValues: HashMap<String, CipherPayload> = HashMap()
        try {
            // The whole plaintext is hex-encoded, and the separators are matched by their hex
            // encodings, so splitting happens in the hex domain and each part is decoded back to
            // bytes afterward.
            val stringData = HexCodec.bytesToHexa(data)
            //pairsDivider to every pairs
            val pairs =
                stringData.split(HexCodec.bytesToHexa(DataFormatTags.pairsSeparator.toByteArray(Charsets.UTF_8)))
                    .toTypedArray()

            //empty storage
            if (pairs.size == 1 && pairs[0].isEmpty()) return null
            // An empty plaintext splits into a single empty string and returns null before this
            // loop. Every other record must split into exactly three parts, key, value and flag,
            // or parsing fails with -4305.
            for (pair in pairs) {
                //keyDivider to every pair
                val keyValue = pair.split(HexCodec.bytesToHexa(DataFormatTags.keyValueSeparator.toByteArray(Charsets.UTF_8))).toTypedArray()
                if (keyValue.size != 3) throw SecureStorageSDKException(-4305)
                val keyBytes = HexCodec.hexaToBytes(keyValue[0])
                val valueBytes = HexCodec.hexaToBytes(keyValue[1])
                val stringValueFlag = HexCodec.hexaToBytes(keyValue[2])

                //if stringValueFlag
                if ("0" == String(stringValueFlag, Charsets.UTF_8)) {
                    decryptedValues[String(keyBytes, Charsets.UTF_8)] = encryptValue(valueBytes, dataEncryptionKey)
                } else {
                    val stringValue = HexCodec.hexaToBytes(String(valueBytes, Charsets.UTF_8))
                    encryptedStringValues[String(keyBytes, Charsets.UTF_8)] = encryptValue(stringValue, dataEncryptionKey)
                }
                // Key and value buffers are zeroed once their contents have been copied into
                // strings and payloads.
                HexCodec.wipe(keyBytes)
                HexCodec.wipe(valueBytes)
            }
        } catch (e: Exception) {
            // Any failure, including a SecureStorageSDKException thrown by encryptValue, is
            // reported as -4305. readStorageFile relies on this code to decide whether to retry.
            throw SecureStorageSDKException(-4305)
        } finally {
            // The caller's plaintext array is zeroed on every path, including success, so it must
            // not be reused after this call.
            HexCodec.wipe(data)
        }
        return SecureStorageData(decryptedValues, encryptedStringValues)
    }

    @JvmStatic
    fun decryptStorage(
        cipheredDataWithVersion: String,
        storageEncryptionKey: ByteArray,
        dataEncryptionKey: ByteArray
    ): SecureStorageData? {
        // The first four characters select the format version, which drives the rejection, HMAC
        // key choice and IV offset below.
        val version = cipheredDataWithVersion.substring(0, 4)

        // These two versions are refused with -4318 before any HMAC or decryption work.
        if (DataFormatTags.UNSUPPORTED_VERSION_1 == version || DataFormatTags.UNSUPPORTED_VERSION_2 == version) {
            throw SecureStorageSDKException(-4318)
        }

        // The last 64 characters hold the HMAC in hex
        val cipheredDataWithoutHmac = cipheredDataWithVersion.substring(0, cipheredDataWithVersion.length - 64)
        // Only the trailing 64 characters are removed, so the HMAC covers the version prefix and
        // IV as well as the payload. For a 200-character string, characters 0 to 135 are hashed
        // and characters 136 to 199 are compared.
        val cipheredDataToHash = HexCodec.hexaToBytes(cipheredDataWithoutHmac)

        // Both static versions use a fixed 64-byte key assembled from the four parts at offsets 0,
        // 16, 32 and 48. All other versions key the HMAC with storageEncryptionKey.
        val cipheredHMAC = if (DataFormatTags.STATIC_HMAC_VERSION_1 == version || DataFormatTags.STATIC_HMAC_VERSION_2 == version) {
            // HMAC key built from the four fixed key parts
            val hmac512Keychain = ByteArray(64)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_1, 0, hmac512Keychain, 0, CipherUtils.HMAC_KEY_PART_1.size)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_2, 0, hmac512Keychain, 16, CipherUtils.HMAC_KEY_PART_2.size)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_3, 0, hmac512Keychain, 32, CipherUtils.HMAC_KEY_PART_3.size)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_4, 0, hmac512Keychain, 48, CipherUtils.HMAC_KEY_PART_4.size)
            try {
                val result = CryptoEngine.hmac(
                    3, cipheredDataToHash, hmac512Keychain
                )
                if (result.returnCode != 0) {
                    throw SecureStorageSDKException.throwException(result.returnCode)
                }
                HexCodec.bytesToHexa(result.outputData)
            } finally {
                // The assembled key is zeroed in finally, whether the HMAC succeeds or throws.
                HexCodec.wipe(hmac512Keychain)
            }
        } else {
            // HMAC keyed with the storage encryption key
            CipherUtils.computeHmacHex(cipheredDataToHash, storageEncryptionKey)
        }

        // This is a plain string comparison, so the hex produced by bytesToHexa must match the
        // stored characters exactly. A mismatch throws -4316 before anything is decrypted.
        if (cipheredHMAC != cipheredDataWithVersion.substring(cipheredDataWithVersion.length - 64, cipheredDataWithVersion.length)) {
            throw SecureStorageSDKException(-4316)
        }

        val decryptedPayload: CryptoResult
        // For this version the IV occupies characters 5 to 36 and the payload starts at 37. Other
        // versions go through decryptPayload, where the IV starts at character 4.
        if (DataFormatTags.SHIFTED_IV_VERSION == version) {
            // In this format the IV starts one character later
            val ivHex = cipheredDataWithVersion.substring(5, 37)
            val payload = cipheredDataWithVersion.substring(37, cipheredDataWithVersion.length - 64)
            val ivBytes = HexCodec.hexaToBytes(ivHex)
            val payloadBytes = HexCodec.hexaToBytes(payload)
            decryptedPayload = CryptoEngine.decrypt(
                3, 3,
                storageEncryptionKey, ivBytes, payloadBytes
            )
        } else {
            decryptedPayload = decryptPayload(cipheredDataWithVersion, storageEncryptionKey)
        }

        if (decryptedPayload.returnCode != 0) {
            throw SecureStorageSDKException.throwException(decryptedPayload.returnCode)
        }
        // A successful decryption is parsed, and the result is null when the decrypted storage is
        // empty.
        return parseStorageEntries(decryptedPayload.outputData, dataEncryptionKey)
    }

    @Deprecated("This method only works for non biometry protected storages")
    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun readStorageFile(
        password: String?,
        iterationCount: Int,
        filename: String,
        context: Context,
        dataEncryptionKey: ByteArray
    ): Pair<Boolean, SecureStorageData?> {
        // The stored file content is a hex string laid out like the input of decryptStorage.
        val storedData = getStoredFile(filename, context)
        val version = storedData.substring(0, 4)

        if (DataFormatTags.UNSUPPORTED_VERSION_1 == version || DataFormatTags.UNSUPPORTED_VERSION_2 == version) {
            throw SecureStorageSDKException(-4318)
        }

        val cipheredDataWithoutHmac = storedData.substring(0, storedData.length - 64)
        val cipheredDataToHash = HexCodec.hexaToBytes(cipheredDataWithoutHmac)
        val isStaticHmacVersion1 = DataFormatTags.STATIC_HMAC_VERSION_1 == version
        // Whether derivation uses a key alias depends on whether the version is
        // STATIC_HMAC_VERSION_1, on the hashed filename and on the package name.
        val useKeyAlias = hasKeyAlias(isStaticHmacVersion1, hashFileName(filename), context.packageName)

        // Derive the storage encryption key into a 32-byte buffer
        val derivationSecret = CipherUtils.getDerivationSecret()
        // deriveStorageKey fills this 32-byte buffer; its Boolean result is returned as the first
        // element of the Pair.
        val storageEncryptionKey = ByteArray(32)
        var keyDerivationFlag = CipherUtils.deriveStorageKey(
            password, iterationCount, derivationSecret, useKeyAlias,
            storageEncryptionKey, hashFileName(filename), context.packageName
        )

        val cipheredHMAC = if (DataFormatTags.STATIC_HMAC_VERSION_1 == version || DataFormatTags.STATIC_HMAC_VERSION_2 == version) {
            // HMAC key built from the four fixed key parts
            val hmac512Keychain = ByteArray(64)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_1, 0, hmac512Keychain, 0, CipherUtils.HMAC_KEY_PART_1.size)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_2, 0, hmac512Keychain, 16, CipherUtils.HMAC_KEY_PART_2.size)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_3, 0, hmac512Keychain, 32, CipherUtils.HMAC_KEY_PART_3.size)
            System.arraycopy(CipherUtils.HMAC_KEY_PART_4, 0, hmac512Keychain, 48, CipherUtils.HMAC_KEY_PART_4.size)
            try {
                val result = CryptoEngine.hmac(
                    3, cipheredDataToHash, hmac512Keychain
                )
                if (result.returnCode != 0) {
                    throw SecureStorageSDKException.throwException(result.returnCode)
                }
                HexCodec.bytesToHexa(result.outputData)
            } finally {
                HexCodec.wipe(hmac512Keychain)
            }
        } else {
            // HMAC keyed with the derived storage encryption key
            CipherUtils.computeHmacHex(cipheredDataToHash, storageEncryptionKey)
        }
        // The derivation secret is zeroed once the HMAC has been computed, for every version.
        HexCodec.wipe(derivationSecret)

        // A mismatched trailing HMAC throws -4316 before decryption.
        if (cipheredHMAC != storedData.substring(storedData.length - 64, storedData.length)) {
            throw SecureStorageSDKException(-4316)
        }

        val decryptedPayload: CryptoResult
        if (DataFormatTags.SHIFTED_IV_VERSION == version) {
            // In this format the IV starts one character later
            val ivHex = storedData.substring(5, 37)
            val payload = storedData.substring(37, storedData.length - 64)
            val ivBytes = HexCodec.hexaToBytes(ivHex)
            val payloadBytes = HexCodec.hexaToBytes(payload)
            decryptedPayload = CryptoEngine.decrypt(
                3, 3,
                storageEncryptionKey, ivBytes, payloadBytes
            )
        } else {
            decryptedPayload = decryptPayload(storedData, storageEncryptionKey)
        }

        if (decryptedPayload.returnCode != 0) {
            throw SecureStorageSDKException.throwException(decryptedPayload.returnCode)
        }
        // For STATIC_HMAC_VERSION_1 the HMAC uses the fixed key, so a wrongly derived storage key
        // passes verification and only shows up as a -4305 parse failure. That case alone is
        // retried with a key derived without the alias, and keyDerivationFlag then reports the
        // retried derivation.
        val storageData = try {
            parseStorageEntries(decryptedPayload.outputData, dataEncryptionKey)
        } catch (e: SecureStorageSDKException) {
            // Any other error code or version is rethrown unchanged.
            if (e.errorCode != -4305 || version != DataFormatTags.STATIC_HMAC_VERSION_1) {
                throw e
            }
            // Retry with a key derived without the key alias
            val fallbackSecret = CipherUtils.getDerivationSecret()
            val fallbackEncryptionKey = ByteArray(32)
            keyDerivationFlag = CipherUtils.deriveStorageKey(
                password, iterationCount, fallbackSecret, false,
                fallbackEncryptionKey, hashFileName(filename), context.packageName
            )
            HexCodec.wipe(fallbackSecret)
            // The retry decrypts with the fallback key using the standard layout read by
            // decryptPayload.
            val decryptFallbackPayload = decryptPayload(storedData, fallbackEncryptionKey)
            if (decryptFallbackPayload.returnCode != 0) {
                throw SecureStorageSDKException.throwException(decryptFallbackPayload.returnCode)
            }
            parseStorageEntries(decryptFallbackPayload.outputData, dataEncryptionKey)
        }
        // The Boolean comes from whichever derivation produced the data that was returned.
        return Pair(keyDerivationFlag, storageData)
    }

    /**
     * Characters 4 to 35 give a 16-byte IV, and the payload runs up to the HMAC. For a
     * 164-character string, the payload is characters 36 to 99, which is 64 hex characters or 32
     * bytes. No HMAC check happens here, so callers must verify it first.
     */
    fun decryptPayload(cipheredData: String, encryptionKey: ByteArray): CryptoResult {
        // Layout: 4-character version, 32-character IV, payload, 64-character HMAC
        val ivHex = cipheredData.substring(4, 36)
        val payload = cipheredData.substring(36, cipheredData.length - 64)
        val ivBytes = HexCodec.hexaToBytes(ivHex)
        val payloadBytes = HexCodec.hexaToBytes(payload)
        return CryptoEngine.decrypt(
            3, 3,
            encryptionKey, ivBytes, payloadBytes
        )
    }

}
