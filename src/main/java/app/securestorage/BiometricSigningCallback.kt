package app.securestorage

import androidx.biometric.BiometricPrompt
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException
import javax.crypto.Mac
import javax.crypto.SecretKey

/**
 * Callback used by BiometricSigner to sign the storage key.
 * @param biometricSigningCompletedCallback the callback called once the storage key is signed.
 * @param biometricSigningKey the HMAC key generated and secured by user auth.
 * @param storageEncryptionKey the storage key to sign.
 */
class BiometricSigningCallback constructor(private val biometricSigningCompletedCallback : SigningCompletedCallback,
                                           private val biometricSigningKey : SecretKey,
                                           private val storageEncryptionKey : ByteArray) : BiometricPrompt.AuthenticationCallback() {
    /**
     * Every authentication error, including user cancellation, ends signing with -4332. The
     * platform errorCode is not passed on.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        biometricSigningCompletedCallback.onSigningFailed(SecureStorageSDKException(
            -4332))
    }

    /**
     * Computes the same HMAC-SHA256 as the direct path in signWithBiometricFallback. The signature
     * is therefore identical whether or not a prompt was needed. The key is usable here because
     * the user has just authenticated.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)

        val mac = Mac.getInstance("HmacSHA256")
        mac.init(biometricSigningKey)

        val signedStorageEncryptionKey = mac.doFinal(storageEncryptionKey)
        biometricSigningCompletedCallback.onSigningCompleted(signedStorageEncryptionKey)
    }
}
