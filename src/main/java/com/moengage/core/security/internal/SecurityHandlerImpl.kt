/*
 * Implements SecurityHandler by routing each request, by algorithm and direction, to the AES-GCM
 * and RSA helpers. Any Throwable is logged and turned into a failure value: a FAILURE state, an
 * empty byte array, or null. Callers therefore check results instead of catching exceptions.
 */
package com.moengage.core.security.internal

import com.moengage.core.internal.model.ModuleInfo
import app.cryptography.CryptographyParams
import app.cryptography.CryptographyResult
import androidx.annotation.Keep
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.cryptography.CryptographyAlgorithm
import com.moengage.core.internal.model.cryptography.CryptographyState
import com.moengage.core.internal.model.cryptography.CryptographyType
import com.moengage.core.internal.security.SecurityHandler
import javax.crypto.SecretKey

@Keep
internal class SecurityHandlerImpl : SecurityHandler {
    private val tag = "Security_4.0.0_SecurityHandlerImpl"

    @Suppress("TooGenericExceptionCaught")
    override fun cryptoText(cryptographyRequest: CryptographyParams): CryptographyResult {
        try {
            // The when has no else branch, so it must cover every CryptographyAlgorithm value.
            val result = when (cryptographyRequest.algorithm) {
                CryptographyAlgorithm.AES_256_GCM -> cryptoAESGCM(cryptographyRequest)
                CryptographyAlgorithm.RSA -> cryptoRSA(cryptographyRequest)
            }
            // SUCCESS can carry null text, since an RSA decrypt request returns null without
            // throwing.
            return CryptographyResult(state = CryptographyState.SUCCESS, text = result)
        } catch (e: Throwable) {
            Logger.e(1, e) { "$tag cryptoText() : " }
            return CryptographyResult(CryptographyState.FAILURE)
        }
    }

    private fun cryptoRSA(cryptographyRequest: CryptographyParams): String? {
        // Only for encryption
        return when (cryptographyRequest.cryptographyType) {
            CryptographyType.ENCRYPT -> {
                return encryptWithPublicKey(cryptographyRequest.key, cryptographyRequest.text)
            }
            CryptographyType.DECRYPT -> {
                return null
            }
        }
    }

    private fun cryptoAESGCM(cryptographyRequest: CryptographyParams): String {
        return when (cryptographyRequest.cryptographyType) {
            CryptographyType.ENCRYPT -> {
                // The key must be 16, 24 or 32 bytes long; any other length throws at cipher init
                // and ends up as FAILURE.
                encryptTextGcm(cryptographyRequest.key, cryptographyRequest.text)
            }

            CryptographyType.DECRYPT -> {
                // Expects Base64 of a 32-byte IV plus ciphertext, as the ENCRYPT branch produces.
                // A wrong key or changed data fails the tag check and throws.
                decryptAesGcm(cryptographyRequest.key, cryptographyRequest.text)
            }
        }
    }

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("security", "4.0.0"))
    }

    @Suppress("TooGenericExceptionCaught")
    override fun decryptUsingSecretKey(secretKey: SecretKey, encryptedText: String): ByteArray {
        return try {
            // Expects the 12-byte-IV layout written by encryptUsingSecretKey.
            decryptGcmWithKey(secretKey, encryptedText)
        } catch (e: Throwable) {
            Logger.e(1, e) { "$tag decryptUsingSecretKey() : " }
            // On failure this returns an empty array, which cannot be told apart from an empty
            // decrypted plaintext.
            ByteArray(0)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun encryptUsingSecretKey(secretKey: SecretKey, plainTextBytes: ByteArray): String? {
        return try {
            encryptBytesGcm(secretKey, plainTextBytes)
        } catch (e: Throwable) {
            Logger.e(1, e) { "$tag encryptUsingSecretKey() : " }
            // Null here means encryption failed.
            null
        }
    }
}
