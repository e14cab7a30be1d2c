/*
 * Keeps an older entry point to the secure storage: a subclass of SecureStorageImpl whose
 * companion offers a blocking factory and a file delete. createInstance builds an instance and
 * initializes it within the same call, unlike SecureStorage.createSecureStorage, which calls
 * initializeAsync and reports through a callback. delete passes its arguments to the same
 * deleteFile routine that SecureStorage.delete uses, without that method's null-context check.
 */
package com.cyvevex.obneza.sdk.utils.securestorage

import android.content.Context

/** [LegacySecureStorage] Deprecated class preserved to handle deprecated features.
 * */
@Deprecated(
    message =
        "Instead of getting an instance from this class," +
                " call the recommended initialization function using the " +
                "createSecureStorage call on the public SecureStorage interface."
)
internal class LegacySecureStorage() : SecureStorageImpl() {

    companion object LegacySecureStorageCompanion {

        @Deprecated(
            message =
                "Get an instance properly, and then call remove using the public method: remove, or using " +
                        "SecureStorageImpl.delete({fileName}, {context}) remove the created instance."
        )
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun delete(fileName: String, context: Context) {
            // Any SecureStorageSDKException raised by deleteFile reaches the caller unchanged.
            return deleteFile(fileName, context)
        }

        @Deprecated(
            message =
                "Instead of getting an instance from this class," +
                        " call the recommended initialization function using the " +
                        "createSecureStorage call on the public SecureStorage interface.",
            replaceWith = ReplaceWith(
                "SecureStorage.createSecureStorage(fileName: String, fingerprint: " +
                        "String, iterationNumber: Int, context: Context)"
            ),
            level = DeprecationLevel.WARNING
        )
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun createInstance(
            fileName: String,
            fingerprint: String?,
            iterationNumber: Int,
            context: Context
        ): LegacySecureStorage {
            val legacySecureStorage = LegacySecureStorage()
            // initialize runs before the instance is returned, so a caller only receives a storage
            // that has already been initialized with fileName, fingerprint and iterationNumber; if
            // it throws, no instance is handed out.
            legacySecureStorage.initialize(fileName, fingerprint, iterationNumber, context)
            return legacySecureStorage
        }
    }
}
