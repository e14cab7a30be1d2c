package analytics

import app.logging2.Logger2

/**
 * Records a named user-action event (for example "MfaGenerateOtpClick") in the app log.
 */
object Analytics2 {
    @JvmStatic
    fun logEvent(eventName: String) {
        Logger2.debug("Analytics event: $eventName")
    }
}
