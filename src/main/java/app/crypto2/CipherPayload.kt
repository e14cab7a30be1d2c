/*
 * Pairs an iv byte array with its data; both getters return the stored arrays themselves.
 */
package app.crypto2

class CipherPayload(private val iv: ByteArray, private val data: ByteArray) {
    fun getData(): ByteArray {
        return data
    }

    fun getIv(): ByteArray {
        return iv
    }
}
