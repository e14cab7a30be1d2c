/*
 * Pairs two mutable maps of cipher payloads, one for strings and one for bytes, and both start
 * empty.
 */
package app.securestorage

import app.crypto2.CipherPayload

data class SecureStorageData(val stringsMap: MutableMap<String, CipherPayload> = HashMap(),
                             val bytesMap: MutableMap<String, CipherPayload> = HashMap())
