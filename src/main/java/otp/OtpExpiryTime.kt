/*
 * Formats seconds as minutes and two-digit seconds, so 125 gives 2:05.
 */
package otp

data class OtpExpiryTime(val seconds: Int) {
    fun formatTime() =
        "${seconds / 60}:${if (seconds % 60 < 10) "0${seconds % 60}" else "${seconds % 60}"}"
}
