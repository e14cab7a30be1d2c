/*
 * Forwards every SecureStorage call to a wrapped SecureStorageImpl by Kotlin delegation; because
 * the constructor is private, instances come only from m.
 */
package com.cyvevex.obneza.sdk.utils.securestorage

import android.content.Context

/** [SecureStorage] under its renamed name: [m] opens a store synchronously, [delete] removes its file. */
class b_2 private constructor(private val storage: SecureStorageImpl) : SecureStorage by storage {
    companion object {
        /**
         * Builds the implementation and runs initialize before wrapping it, so an initialize
         * failure throws and no wrapper is returned.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        @Throws(SecureStorageSDKException::class)
        fun m(fileName: String, fingerprint: String?, iterationNumber: Int, context: Context): b_2 =
            b_2(SecureStorageImpl().apply { initialize(fileName, fingerprint, iterationNumber, context) })

        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun delete(fileName: String, context: Context?) = SecureStorage.delete(fileName, context)
    }
}
