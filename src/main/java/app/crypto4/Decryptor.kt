package app.crypto4

/**
 * Implementations choose the cipher and the text encoding of the returned plaintext.
 */
interface Decryptor {

    /**
     * Decrypts the given bytes and returns the plaintext.
     */
    fun decrypt(encrypted: ByteArray): String
}
