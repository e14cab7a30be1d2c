package app.securestorage

import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException

/**
 * Receives the signed storage key, or the failure that ended signing.
 */
interface SigningCompletedCallback {
    fun onSigningCompleted(signedStorageEncryptionKey: ByteArray)

    fun onSigningFailed(exception: SecureStorageSDKException)
}
