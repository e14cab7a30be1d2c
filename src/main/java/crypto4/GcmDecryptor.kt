/*
 * Decrypts GCM ciphertext into UTF-8 text. Each decrypt call derives a fresh key from the alias,
 * uses the fixed iv field as the nonce, and returns a fallback string instead of throwing on
 * failure.
 */
package crypto4

import app.crypto4.Decryptor
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.util3.J0eS.DIct

class GcmDecryptor(
    private val alias: String
) : Decryptor {
    /**
     * Read once per instance; its UTF-8 bytes are the nonce for every decryption.
     */
    private val iv = DIct._getString("5702")

    // The secret key is a digest of the alias.
    private fun deriveKey(alias: String): SecretKey {
        val keyBytes = MessageDigest
            .getInstance(DIct._getString("5704"))
            .digest(alias.toByteArray(Charsets.UTF_8))
        return SecretKeySpec(keyBytes, DIct._getString("5705"))
    }

    override fun decrypt(encrypted: ByteArray): String {
        return try {
            val key = deriveKey(alias)
            val cipher = Cipher.getInstance(DIct._getString("5707"))
            cipher.init(
                Cipher.DECRYPT_MODE,
                key,
                GCMParameterSpec(128, iv.toByteArray(Charsets.UTF_8))
            )
            // Checks the tag first, so a wrong key, nonce or altered input throws here.
            val plaintext = cipher.doFinal(encrypted)
            String(plaintext, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure returns this string rather than an exception.
            DIct._getString("5710")
        }
    }

    companion object
}
