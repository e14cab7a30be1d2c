package app.securestorage

/** Fixed values of the secure storage file format. */
object StorageConstants {
    const val TAG = "SecureStorage"
    const val secretKeyProvider = "AndroidKeyStore"
    /** Doubled control characters: keys are alphanumeric, byte values are hex, strings holding them are rejected. */
    const val separatorKeyValue = "\u001F\u001F"
    const val separatorKeyValuePairs = "\u001E\u001E"
    /** The version persist writes (version, one flag character, IV, payload, HMAC). */
    const val storageVersion = "0006"
}
