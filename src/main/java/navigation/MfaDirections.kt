package navigation

/** The navigation actions of the MFA (CGW) screens, as the OTP screen names them. */
object MfaDirections {
    /** The action a token link of the OTP screen looks up. */
    object Action
}
