package biometrics

import yo.u_2

/**
 * Elevates the signed-in session once a biometric login has been bound (the login home view
 * model's identityAuthManager). Emits once the elevation has succeeded.
 */
interface BiometricLoginManager {
    fun elevate(): u_2<Boolean>
}
