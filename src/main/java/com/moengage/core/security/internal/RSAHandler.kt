/*
 * Encrypts UTF-8 text with an RSA public key given as X.509-encoded bytes. It uses OAEP with
 * SHA-512 for both the digest and MGF1, and returns the result as Base64.
 */
package com.moengage.core.security.internal

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

internal fun encryptWithPublicKey(key: ByteArray, plainText: String): String {
    val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
    val oaepParams = OAEPParameterSpec(
        "SHA-512",
        "MGF1",
        MGF1ParameterSpec.SHA512,
        PSource.PSpecified.DEFAULT
    )
    val keySpec = X509EncodedKeySpec(key)
    val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
    val publicKey: PublicKey = keyFactory.generatePublic(keySpec)
    cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParams)
    // OAEP limits the plaintext length: a 2048-bit key allows 256 - 2*64 - 2 = 126 bytes, and
    // longer text throws.
    val cipherByte = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
    return Base64.encodeToString(cipherByte, Base64.DEFAULT)
}
