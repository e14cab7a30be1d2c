/*
 * Implements AuthSessionState with checks that read device state: enrollment from secure storage,
 * keyguard security, and text reports on biometrics, background restriction, power saving and
 * memory. isActive copies a successful secure-storage result into shared preferences, so that a
 * later failing read can fall back to that stored flag. setFlow builds a diagnostic description
 * only for the DEVICE_INFO flow when the transmit compatibility check does not answer yes, and
 * sends it as a servicing event history request. The authentication service is resolved lazily,
 * only when such an event is sent.
 */
package app.auth

import app.auth.api.AuthSessionState
import auth.api.AuthService
import app.bridge.StorageSession
import app.device2.PreferenceUtils
import app.identity.IdentityServiceApi
import app.logging2.Logger2
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import android.hardware.fingerprint.FingerprintManager
import android.os.PowerManager
import androidx.biometric.BiometricManager
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager
import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import org.apache.cordova.plugin.AppUtilsPlugin
import dagger.Lazy

class DeviceSecurityChecker(
    private val secureStorageManager: SecureStorageManager,
    private val sharedPreferences: SharedPreferences,
    private val identityService: IdentityServiceApi,
    private val lazyAuthenticationManager: Lazy<AuthService>,
    private val sessionManager: StorageSession,
    private val context: Context
) : AuthSessionState {

    override fun isActive(): Boolean {
        return try {
            val uniqueId = secureStorageManager.getString("uniqueId")
            val resultToReturn = uniqueId != null
            // Enrollment means a stored uniqueId exists. A true result is saved as the string
            // "true" so the catch branch can read it back, while a null uniqueId leaves the stored
            // flag untouched.
            if (resultToReturn) {
                sharedPreferences.edit().putString("isObnezaEnrolled", "true").apply()
            }
            resultToReturn
        } catch (e: Exception) {
            // If secure storage throws, the last value saved in preferences decides the answer,
            // and it defaults to false when nothing was saved.
            PreferenceUtils.getString(sharedPreferences, "isObnezaEnrolled", "false")
                .equals("true", ignoreCase = true)
        }
    }

    override fun setFlow(flow: String?) {
        // The event is sent only when flow equals DEVICE_INFO exactly and the compatibility result
        // is anything other than yes in any letter case.
        if (flow == "DEVICE_INFO" && !"yes".equals(
                EnhancedFPUtil.deviceCompatibilityTransmit(
                    context,
                    true
                ), ignoreCase = true
            )
        ) {
            // Each probe appends a " name = value," fragment, so the description ends up as a
            // single comma-separated line. A null system service is written into the text instead
            // of failing.
            var description = ""
            try {
                val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                val fm = context.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
                if (keyguard == null) {
                    description += " KeyguardManager is null ,"
                } else {
                    description += " isKeyguardSecure = " + keyguard.isKeyguardSecure + ","
                    description += " isDeviceSecure = " + keyguard.isDeviceSecure + ","
                }
                if (fm == null) {
                    Logger2.error("FingerprintManager is null")
                    description += " FingerprintManager is null ,"
                } else {
                    description += " isHardwareDetected = " + fm.isHardwareDetected + ","
                    description += " hasEnrolledFingerprints = " + fm.hasEnrolledFingerprints() + ","
                }
                description += " HardwareBackedStatus = " + AppUtilsPlugin.isHardwareBackedKeystore()

                val biometricManager = BiometricManager.from(context)
                // True when any one of the authenticator types is usable
                val canAuthenticate =
                    biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS ||
                            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS ||
                            biometricManager.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS

                if (canAuthenticate) {
                    description += " BiometricManager.canAuthenticate = true"
                } else {
                    description += " BiometricManager.canAuthenticate = false"
                }
            } catch (e: Exception) {
                // An exception stops the remaining probes but keeps the text gathered so far, adds
                // the message to it, and the event is still sent.
                description += " exception + " + e.message
            }

            // Lazy.get resolves the service only on this path. The session's readiness, the
            // description and the fixed "Transmit_Rule" tag go into the request.
            lazyAuthenticationManager.get().fetchEventHistory(
                ServicingEventHistoryRequest.createCommonServicingEventRequest(
                    sessionManager.isReady(),
                    description,
                    "Transmit_Rule"
                )
            )
        }

    }

    override fun isEnabled(): Boolean {
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // True when no KeyguardManager is available or the device has no secure lock, and false
        // only when isDeviceSecure is true.
        return keyguard == null || !keyguard.isDeviceSecure
    }

    override fun getToken(): String {
        return try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            val isRestricted = am.isBackgroundRestricted
            // Without a PowerManager, the text "powerManager is null" is placed in the string
            // instead of the boolean.
            val isPowerSave = pm?.isPowerSaveMode ?: "powerManager is null"
            "isBackgroundRestricted = $isRestricted , isPowerSaveMode = $isPowerSave"
        } catch (e: Exception) {
            // A failed cast or system call is logged when it has a message and gives an empty
            // string.
            e.message?.let { Logger2.error(it) }
            ""        }
    }

    override fun getUserId(): String {
        val memoryInfo = getMemoryInfo()
        // Byte counts are divided by 1048576 (1024 × 1024) and truncated to whole MB, so
        // 3221225472 bytes shows as 3072 MB. A null MemoryInfo gives an empty string.
        return memoryInfo?.let {
            "Available Memory: ${it.availMem / 1048576L} MB\n" +
                    "Total Memory: ${it.totalMem / 1048576L} MB\n" +
                    "Low Memory: ${it.lowMemory}\n" +
                    "Threshold: ${it.threshold / 1048576L} MB"
        } ?: ""
    }

    /**
     * Fills a new MemoryInfo in place through ActivityManager. Any exception is logged and gives
     * null, which getUserId turns into an empty string.
     */
    fun getMemoryInfo(): ActivityManager.MemoryInfo? {
        return try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memoryInfo)
            memoryInfo
        } catch (e: Exception) {
            e.message?.let { Logger2.error(it) }
            null
        }
    }
}
