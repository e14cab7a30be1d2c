package app.securestorage

/** Decrypts a stored file's content and reports the outcome to [initializationResultCallback]. */
interface CipheredDataListener {
    var initializationResultCallback: InitListener

    fun decryptAndInitialize(
        cipheredData: String,
        dataEncryptionKey: ByteArray,
        fileName: String,
        keyVersion: Int,
        storageEncryptionKey: ByteArray,
        needsAuth: Boolean,
        keyAlias: String?,
    )
}
