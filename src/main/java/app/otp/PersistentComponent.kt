package app.otp

import otp.OtpViewData
import javax.inject.Provider

/**
 * What the OTP screen keeps for the whole MFA flow rather than for one screen: one OtpViewData,
 * made when first asked for, so the chosen number and the entered code outlive the screen.
 */
class PersistentComponent {
    private val otpStore by lazy { OtpViewData() }

    val otpStoreProvider: Provider<OtpViewData> = Provider { otpStore }
}

/** The component of the running app. */
val persistentComponent = PersistentComponent()
