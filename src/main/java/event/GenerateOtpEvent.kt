package event

/** Asks the MFA flow to send a one-time passcode to the customer's phone with this id. */
data class GenerateOtpEvent(val phoneId: String)
