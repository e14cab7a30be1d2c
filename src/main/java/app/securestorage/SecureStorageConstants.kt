/*
 * Exposes StorageConstants to Java as static getters; @JvmStatic spares Java callers the INSTANCE
 * reference.
 */
package app.securestorage

/** Accessors for the values in [StorageConstants]. */
object SecureStorageConstants {
    @JvmStatic
    fun getAndroidKeyStoreType(): String = StorageConstants.secretKeyProvider

    @JvmStatic
    fun getSeparatorKeyValue(): String = StorageConstants.separatorKeyValue

    @JvmStatic
    fun getSeparatorKeyValuePairs(): String = StorageConstants.separatorKeyValuePairs

    /**
     * Returns storageVersion, which holds "0006".
     */
    @JvmStatic
    fun getStorageVersion0006(): String = StorageConstants.storageVersion
}
