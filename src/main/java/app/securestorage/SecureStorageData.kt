package app.securestorage

import app.crypto2.CipherPayload

/**
 * Both maps default to empty, so a default instance stands for a storage with no entries.
 */
data class SecureStorageData(val stringsMap: Map<String, CipherPayload> = HashMap(),
                             val bytesMap: Map<String, CipherPayload> = HashMap())
