/*
 * Boolean queries on enabled authentication methods and on the device's security capabilities.
 */
package core.services

interface FeatureFlags {
    fun isFaceIdEnabled(): Boolean

    fun isTouchIdEnabled(): Boolean

    fun isPasscodeEnabled(): Boolean

    fun isBiometricAvailable(): Boolean

    fun isDeviceSecure(): Boolean
}
