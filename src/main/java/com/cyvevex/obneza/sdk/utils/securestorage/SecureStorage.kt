package com.cyvevex.obneza.sdk.utils.securestorage

import android.content.Context
import securestorage.SecureStorageInitCallback

/** [SecureStorage] Allows to save information in storage and protect it with a key.
 * */
interface SecureStorage {

    /** [putBytes] adds a value to this secure storage
     *
     * This value is not saved in the file until the next call to [write].
     *
     * @param key Entry identifier. The key to write this value.
     * @param value The value as a ByteArray.
     */
    @Throws(SecureStorageSDKException::class)
    fun putBytes(
        key: String,
        value: ByteArray
    )

    /** [getBytes] returns the value contained in this secure storage that corresponds to the key.
     *
     * @param key the id of the value we want to extract.
     *
     * @return The value that is contained in the entry.
     */
    @Throws(SecureStorageSDKException::class)
    fun getBytes( key: String) : ByteArray

    /** [putString] adds a value to this secure storage
     *
     * This value is not saved in the file until the next call to [write].
     *
     * @param key Entry identifier. The key to write this value.
     * @param value The value as a String.
     */
    @Throws(SecureStorageSDKException::class)
    fun putString(
        key: String,
        value: String
    )

    /** [getString] returns the value contained in this secure storage that corresponds to the key.
     *
     * @param key the id of the value we want to extract.
     *
     * @return The value that is contained in the entry.
     */
    @Throws(SecureStorageSDKException::class)
    fun getString(
        key: String
    ): String

    /** [remove] the entry corresponding to the provided key from the secure storage's buffer.
     *
     * This entry is not removed from the file until the next call to [write].
     *
     * @param key the id of the entry we want to remove.
     */
    @Throws(SecureStorageSDKException::class)
    fun remove( key: String)

    /** [write] writes the buffered secure storage onto the file.
     *
     * @param fingerprint the key material that will be used to encrypt the file from now on.
     * @param iterationNumber the number of key derivation iterations.
     * @param context an Android context used to access the storage.
     */
    @Throws(SecureStorageSDKException::class)
    fun write(fingerprint: String, iterationNumber: Int, context: Context)

    /**
     * Entry points for creating and deleting stores. Both work through SecureStorageImpl.
     */
    companion object {

        /**
         * Creates a secure storage and starts its initialization, reporting to [secureStorageInitCallback].
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun createSecureStorage(fileName: String, fingerprint: String?, iterationNumber: Int, context: Context, secureStorageInitCallback: SecureStorageInitCallback) {
            // The new instance is not returned, so the caller gets nothing back from this call and
            // learns the outcome only through secureStorageInitCallback.
            with(SecureStorageImpl()) {
                // The fingerprint may be null here, while write always requires one.
                initializeAsync(fileName, fingerprint, iterationNumber, context, secureStorageInitCallback)
            }
        }

        /** [delete] this file from the application directory.
         *
         * @param fileName the name of the file on the disk that contains the data that the secure storage instantiated by [createSecureStorage] encrypts and decrypts.
         * @param context an Android context used to access the storage.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun delete(fileName: String, context: Context?) {
            // With a null context nothing is deleted and SecureStorageSDKException -4306 is
            // thrown.
            context?.run {
                SecureStorageImpl.deleteFile(fileName, context)
            } ?: throw SecureStorageSDKException(-4306)
        }
    }
}
