package phone

/**
 * One of the customer's mobile numbers that a one-time passcode can be sent to: the id the bank
 * knows it by and the (masked) number the screens show.
 */
data class PhoneNumber(private val phoneId: String, private val phoneNumber: String) {

    fun getPhoneId(): String = phoneId

    fun getPhoneNumber(): String = phoneNumber

    /** What the number picker and the OTP screen show for it. */
    val displayText: String
        get() = phoneNumber
}
