package app.securestorage

import androidx.fragment.app.FragmentActivity
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException

/**
 * Initialization of a storage in the "0006" format (the one persist writes). The vendor's biometric
 * signing step is not available here: the file is decrypted as the standard initializer does, which
 * needs the activity as its context; without an activity the initialization fails with -4300.
 */
class BiometricInitStrategy(private val fragmentActivity: FragmentActivity?) : CipheredDataListener {

    override lateinit var initializationResultCallback: InitListener

    override fun decryptAndInitialize(
        cipheredData: String,
        dataEncryptionKey: ByteArray,
        fileName: String,
        keyVersion: Int,
        storageEncryptionKey: ByteArray,
        needsAuth: Boolean,
        keyAlias: String?,
    ) {
        val activity = fragmentActivity ?: throw SecureStorageSDKException(-4300)
        SecureStorageInitializer(StorageConstants.storageVersion, activity).also {
            it.initializationResultCallback = initializationResultCallback
        }.decryptAndInitialize(cipheredData, dataEncryptionKey, fileName, keyVersion, storageEncryptionKey, needsAuth, keyAlias)
    }
}
