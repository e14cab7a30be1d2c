package phone

/**
 * The customer's mobile numbers for one-time passcodes, kept for the MFA (CGW) screens. The first
 * one is offered by default.
 */
object PhoneNumberProvider {

    private val data = PhoneData()

    fun phoneData(): PhoneData = data

    /** The number offered before the customer picks one; null while there is none. */
    fun defaultNumber(): PhoneNumber? = data.numbers().firstOrNull()

    class PhoneData {
        private val numbers = mutableListOf<PhoneNumber>()

        fun numbers(): List<PhoneNumber> = numbers.toList()
    }
}
