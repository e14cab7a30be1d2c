/*
 * Answers FeatureFlags queries from named rules in RulesManager. Each method returns true only
 * when the manager exists and reports its key enabled, and false otherwise.
 */
package app.qr

import rules.RulesManager
import core.services.FeatureFlags

/**
 * Reads QR feature flags from RulesManager and exposes them as FeatureFlags.
 */
class RulesQrFeatures(
    private val rulesManager: RulesManager?
) : FeatureFlags {
    /**
     * Comparing with == true turns the null from an absent manager into false.
     */
    override fun isFaceIdEnabled(): Boolean =
        rulesManager?.isEnabled("isPreLoginScanQREnabled") == true

    override fun isTouchIdEnabled(): Boolean =
        rulesManager?.isEnabled("isElvaVelCOCustomerEnabled") == true

    override fun isPasscodeEnabled(): Boolean =
        rulesManager?.isEnabled("isNativeFPSQREnabled") == true

    override fun isBiometricAvailable(): Boolean =
        rulesManager?.isEnabled("isShowMyQRForCOCustomer") == true

    override fun isDeviceSecure(): Boolean =
        rulesManager?.isEnabled("isShowMyQR") == true
}
