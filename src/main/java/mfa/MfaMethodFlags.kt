package mfa

/**
 * Which MFA methods the MFA screens offer as alternatives: the SMS passcode, the mobile token and
 * the security device (TelmeNo). SMS is always offered; the mobile token and the security device are
 * not (nothing in the tree turns them on).
 */
object MfaMethodFlags {
    private val smsEnabled = true
    private val mobileTokenEnabled = false
    private val telmeNoEnabled = false

    fun isSmsEnabled(): Boolean = smsEnabled

    fun isMobileTokenEnabled(): Boolean = mobileTokenEnabled

    fun isTelmeNoEnabled(): Boolean = telmeNoEnabled
}
