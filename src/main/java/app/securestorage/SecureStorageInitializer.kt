package app.securestorage

import android.content.Context
import crypto.CryptoResult
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.obneza.sdk.utils.securestorage.CipherUtils
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageCodec

/**
 * Decrypts the stored data and reports the result to the initialization callback.
 * @param storageVersion Version of the storage being initialized.
 * @param context The application context.
 */
class SecureStorageInitializer(private val storageVersion: String, private val context: Context) : CipheredDataListener {
    /**
     * Must be assigned before decryptAndInitialize. Otherwise the first read throws
     * UninitializedPropertyAccessException.
     */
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
      var parsedStorage: SecureStorageData?
      var needsAuthMigration: Boolean
      try {
        // First attempt decrypts and parses in a single call.
        parsedStorage = SecureStorageCodec.decryptStorage(cipheredData, storageEncryptionKey, dataEncryptionKey)
        needsAuthMigration = false
      } catch (e: SecureStorageSDKException) {
        // The fallback runs only for error -4305 on storage whose version equals
        // DataFormatTags.VERSION. Any other error goes to onInitFailed, and parsing stops.
        if (e.errorCode != -4305 || storageVersion != DataFormatTags.VERSION) {
          initializationResultCallback.onInitFailed(e)
          return
        }

        // Check the key for this file, then decrypt and parse the data in two separate steps
        val oldAlias = CipherUtils.getDerivationSecret()
        val hashedFileName = SecureStorageCodec.hashFileName(fileName)
        val packageName = context.packageName
        // The result of this key check can require authentication even when needsAuth is false.
        needsAuthMigration = CipherUtils.deriveStorageKey(keyAlias, keyVersion, oldAlias, false, storageEncryptionKey, hashedFileName, packageName)

        val decryptedData: CryptoResult = SecureStorageCodec.decryptPayload(cipheredData, storageEncryptionKey)

        // Check the decryption status
        if (decryptedData.returnCode != 0) {
          SecureStorageSDKException.throwException(decryptedData.returnCode)
        }

        parsedStorage = SecureStorageCodec.parseStorageEntries(decryptedData.outputData, dataEncryptionKey)
      }

      // if there is no need to authenticate, set bytes for read access and sign storage (for write access)
      if (needsAuth || needsAuthMigration) {
        // The parsed storage is not handed over in this branch; the listener only learns that
        // authentication is needed.
        initializationResultCallback.onAuthFailed()
      } else {
        initializationResultCallback.onStorageLoaded(parsedStorage)
      }
    }
}
