package com.zennotor.vcc.shared.business

import android.content.Context

/**
 * Keeps a value across app restarts in the context's private storage, encrypted.
 */
interface ContextOfflineCacher<T> {
    fun buildOfflineCacheFilename(userHashSuffix: String): String

    fun fetchFromCache(context: Context): MutableList<T>?

    fun persistToCache(context: Context): Boolean

    fun encryptData(`object`: T): T

    fun decryptData(`object`: T): T
}
