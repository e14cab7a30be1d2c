package app.securestorage

/** The 4-character version tags at the start of a storage file, and the separators of its payload. */
object DataFormatTags {
    /** Formats no longer read (-4318). */
    const val UNSUPPORTED_VERSION_1 = "0001"
    const val UNSUPPORTED_VERSION_2 = "0002"
    /** Legacy formats whose HMAC is keyed with the vendor's fixed key parts (CipherUtils.HMAC_KEY_PART_x). */
    const val STATIC_HMAC_VERSION_1 = "0003"
    const val STATIC_HMAC_VERSION_2 = "0004"
    /** Version 1 of the static-HMAC format is the one whose key lives under the package name alias. */
    const val keyStoreVersion = STATIC_HMAC_VERSION_1
    /** Layout version, IV, payload, HMAC (read by decryptPayload). */
    const val VERSION = "0005"
    /** Layout version, flag character, IV, payload, HMAC: what persist writes. */
    const val SHIFTED_IV_VERSION = StorageConstants.storageVersion
    const val pairsSeparator = StorageConstants.separatorKeyValuePairs
    const val keyValueSeparator = StorageConstants.separatorKeyValue
}
