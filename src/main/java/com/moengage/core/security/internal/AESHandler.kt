/*
 * AES-GCM helpers that all share one Base64 layout: the IV bytes followed by the ciphertext with
 * its 128-bit tag appended. The text functions take raw key bytes and a 32-byte IV. The SecretKey
 * functions let the cipher choose the IV and read it back as 12 bytes, so each encrypt must be
 * paired with its matching decrypt.
 */
package com.moengage.core.security.internal

import android.util.Base64
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

private fun decryptGcmPayload(
    key: SecretKey,
    base64Message: String,
    ivLength: Int,
): ByteArray {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    val messageBytes = Base64.decode(base64Message, Base64.DEFAULT)

    // The first ivLength bytes are the IV. For example, with 12, a 40-byte message gives a 12-byte
    // IV and 28 bytes of ciphertext plus tag, which decrypts to 12 bytes.
    val gcmSpec = GCMParameterSpec(128, messageBytes, 0, ivLength)
    cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec)

    return cipher.doFinal(messageBytes, ivLength, messageBytes.size - ivLength)
}

internal fun decryptAesGcm(
    key: ByteArray,
    cipherMessage: String,
): String = decryptGcmPayload(SecretKeySpec(key, "AES"), cipherMessage, 32).toString(Charsets.UTF_8)

internal fun decryptGcmWithKey(
    key: SecretKey,
    base64Message: String,
): ByteArray = decryptGcmPayload(key, base64Message, 12)

private fun encryptWithCipherInit(
    plainBytes: ByteArray,
    initCipher: (Cipher) -> Unit,
): String {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    // The callback must put the cipher in encrypt mode, because cipher.iv is read after this step.
    initCipher(cipher)

    // Encrypt the data
    val cipherText = cipher.doFinal(plainBytes)

    // Combine IV and ciphertext into a single byte array for storing or transmission
    val byteBuffer = ByteBuffer.allocate(cipher.iv.size + cipherText.size)
    // The IV goes first so that decryptGcmPayload can split it off by its length.
    byteBuffer.put(cipher.iv)
    byteBuffer.put(cipherText)

    return Base64.encodeToString(byteBuffer.array(), Base64.DEFAULT)
}

@Suppress("NewApi")
internal fun encryptBytesGcm(
    key: SecretKey,
    plainBytes: ByteArray,
): String = encryptWithCipherInit(plainBytes) { it.init(Cipher.ENCRYPT_MODE, key) }

internal fun encryptTextGcm(
    key: ByteArray,
    plainText: String,
): String {
    // Create SecretKey from the specified key bytes and algorithm
    val secretKeySpec = SecretKeySpec(key, "AES")

    // A fresh random IV is made on each call, and decryptAesGcm expects exactly these 32 bytes at
    // the front.
    val iv = ByteArray(32)
    SecureRandom().nextBytes(iv)
    val gcmSpec = GCMParameterSpec(128, iv)

    return encryptWithCipherInit(plainText.toByteArray(Charsets.UTF_8)) {
        it.init(
            Cipher.ENCRYPT_MODE,
            secretKeySpec,
            gcmSpec,
        )
    }
}
