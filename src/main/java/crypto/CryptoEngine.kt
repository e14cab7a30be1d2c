/*
 * Runs JDK digest, HMAC, random, AES-CBC and PBKDF2 calls and turns any exception into a
 * CryptoResult with code -4300 and empty output, so callers check returnCode instead of catching.
 */
package crypto

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/** Result of a [CryptoEngine] call: 0 and the output, or a non-zero code and no output. */
class CryptoResult(val returnCode: Int, val outputData: ByteArray)

/**
 * The vendor SDKs' crypto engine, done with the JDK. Algorithm 3 = SHA-256 (hash, HMAC, PBKDF2);
 * the ciphers are AES/CBC/PKCS5Padding with the caller's 16-byte IV (modes 3 and 4 alike).
 */
object CryptoEngine {

    private const val ERROR = -4300

    /**
     * Only 4 selects SHA-512; every other value, 3 included, gives SHA-256.
     */
    private fun digestName(algorithm: Int) = if (algorithm == 4) "SHA-512" else "SHA-256"

    /**
     * Catches Exception only. A bad key length, wrong IV size, padding failure or negative size
     * becomes ERROR, while an Error still propagates.
     */
    private fun run(block: () -> ByteArray): CryptoResult = try {
        CryptoResult(0, block())
    } catch (e: Exception) {
        CryptoResult(ERROR, ByteArray(0))
    }

    @JvmStatic
    fun hash(algorithm: Byte, data: ByteArray): CryptoResult =
        run { MessageDigest.getInstance(digestName(algorithm.toInt())).digest(data) }

    @JvmStatic
    fun hmac(algorithm: Int, data: ByteArray, key: ByteArray): CryptoResult = run {
        val name = if (algorithm == 4) "HmacSHA512" else "HmacSHA256"
        val mac = Mac.getInstance(name)
        mac.init(SecretKeySpec(key, name))
        mac.doFinal(data)
    }

    @JvmStatic
    fun generateRandomBytes(size: Int): CryptoResult = run {
        ByteArray(size).also { SecureRandom().nextBytes(it) }
    }

    @JvmStatic
    fun generateRandom(size: Int): CryptoResult = generateRandomBytes(size)

    /**
     * algorithm and mode are ignored. The key must be 16, 24 or 32 bytes and the IV 16, else
     * ERROR. Encrypting 20 bytes gives 32; 16 bytes give 32, since padding adds a full block.
     */
    @JvmStatic
    fun encrypt(algorithm: Int, mode: Int, key: ByteArray, iv: ByteArray, data: ByteArray): CryptoResult =
        cipher(Cipher.ENCRYPT_MODE, key, iv, data)

    @JvmStatic
    fun decrypt(algorithm: Int, mode: Int, key: ByteArray, iv: ByteArray, data: ByteArray?): CryptoResult =
        cipher(Cipher.DECRYPT_MODE, key, iv, data)

    private fun cipher(opMode: Int, key: ByteArray, iv: ByteArray, data: ByteArray?): CryptoResult = run {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(opMode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        // A null data throws on the non-null assertion and comes back as ERROR.
        cipher.doFinal(data!!)
    }

    /** PBKDF2 with HMAC-[algorithm]; [keyLength] in bytes. */
    @JvmStatic
    fun deriveKey(algorithm: Int, password: ByteArray, salt: ByteArray, iterations: Int, keyLength: Int): CryptoResult = run {
        val chars = String(password, Charsets.UTF_8).toCharArray()
        val factory = SecretKeyFactory.getInstance(if (algorithm == 4) "PBKDF2WithHmacSHA512" else "PBKDF2WithHmacSHA256")
        // keyLength is bytes, so 32 asks for 256 bits and returns a 32-byte key.
        factory.generateSecret(PBEKeySpec(chars, salt, iterations, keyLength * 8)).encoded
    }
}
