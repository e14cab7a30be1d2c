package app.securestorage

import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException

/** Outcome of decrypting a stored file during an asynchronous initialization. */
interface InitListener {
    fun onStorageLoaded(loaded: SecureStorageData?)

    fun onInitFailed(exception: SecureStorageSDKException)

    fun onAuthFailed()
}
