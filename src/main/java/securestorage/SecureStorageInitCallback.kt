/*
 * Declares a callback for SecureStorage initialisation with separate success and failure methods,
 * plus an optional FragmentActivity the implementer provides.
 */
package securestorage

import androidx.fragment.app.FragmentActivity
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorage
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException

interface SecureStorageInitCallback {
    fun onInitFailed(secureStorageException: SecureStorageSDKException)

    fun onInitSuccess(secureStorage: SecureStorage)

    val fragmentActivity: FragmentActivity?
}
