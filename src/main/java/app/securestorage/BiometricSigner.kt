package app.securestorage

import android.security.keystore.UserNotAuthenticatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cyvevex.obneza.sdk.utils.securestorage.R
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.obneza.sdk.utils.securestorage.c_2
import javax.crypto.Mac
import javax.crypto.SecretKey

fun signStorageKey(
    filename: String,
    fragmentActivity: FragmentActivity,
    isDeviceCredentialAllowed: Boolean,
    secureEncryptionKey: ByteArray,
    biometricSigningCompletedCallback: SigningCompletedCallback) {

    // When no signing key is found for this file, -4331 is thrown before anything is signed or
    // shown to the user.
    val key = c_2.g(c_2.a(c_2.e(), c_2.k, filename)) ?: throw SecureStorageSDKException(-4331)

    signWithBiometricFallback(fragmentActivity, isDeviceCredentialAllowed, secureEncryptionKey, key, biometricSigningCompletedCallback)
}

/**
 * Sign the storage key with given key and handle Biometric errors.
 * @param fragmentActivity the activity used to create the biometric prompt.
 * @param isDeviceCredentialAllowed indicate if device credential (password, pin or pattern) will be allowed in authentication screen.
 * @param storageEncryptionKey the storage encryption key to be signed.
 * @param signingKey the signing key, using hardware based security (KeyStore).
 * @param callback the SigningCompletedCallback to return results and manage exception.
 */
private fun signWithBiometricFallback(fragmentActivity: FragmentActivity,
                              isDeviceCredentialAllowed: Boolean,
                              storageEncryptionKey: ByteArray,
                              signingKey: SecretKey,
                              callback: SigningCompletedCallback) {
    // Signing is tried directly first, so a key that needs no fresh authentication signs without a
    // prompt. Only UserNotAuthenticatedException falls back to the prompt; any other failure
    // reaches the caller.
    try {
        // MAC is used to sign the storage encryption key
        val mac = Mac.getInstance("HmacSHA256")
        // A Keystore key bound to user authentication throws UserNotAuthenticatedException here
        // when there has been no recent authentication.
        mac.init(signingKey)

        val signedStorageEncryptionKey = mac.doFinal(storageEncryptionKey)
        // On this path the callback runs synchronously on the calling thread.
        callback.onSigningCompleted(signedStorageEncryptionKey)
    } catch (e : UserNotAuthenticatedException) {
        //Prompt user Auth because not already authenticated
        val biometricPromptCallback = BiometricSigningCallback(callback, signingKey, storageEncryptionKey)
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.biometric_prompt_title_text))
            .setSubtitle(fragmentActivity.getString(R.string.biometric_prompt_subtitle_text))
        // BiometricPrompt forbids a negative button together with DEVICE_CREDENTIAL and requires
        // one otherwise. That is why the cancel button is set only in the else branch.
        if (isDeviceCredentialAllowed) {
            promptInfoBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        } else {
            promptInfoBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText(fragmentActivity.getString(R.string.biometric_prompt_cancel))
        }

        // Returns at once. The result arrives later on the main thread through
        // BiometricSigningCallback.
        BiometricPrompt(fragmentActivity, ContextCompat.getMainExecutor(fragmentActivity), biometricPromptCallback).authenticate(promptInfoBuilder.build())
    }
}
