/*
 * Reads the keystore type, both separators and the storage version from SecureStorageConstants
 * once, on first access to the object.
 */
package app.securestorage

object StorageKeys {
    val keyStoreType: String = SecureStorageConstants.getAndroidKeyStoreType()
    val separatorKeyValuePairs: String = SecureStorageConstants.getSeparatorKeyValuePairs()
    val separatorKeyValue: String = SecureStorageConstants.getSeparatorKeyValue()
    val storageVersion: String = SecureStorageConstants.getStorageVersion0006()
}
