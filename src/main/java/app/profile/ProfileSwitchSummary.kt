package app.profile

import java.util.LinkedHashMap

/**
 * ProfileSwitchSummary - Captures diagnostic info for a profile switch operation.
 *
 * Usage:
 * ```kotlin
 * // At start of profile switch
 * profileSwitchSummary = ProfileSwitchSummary(
 *     callerFlow = "PB_LEGAL_ENTITY",
 *     fromProfileId = "HK",
 *     toProfileId = "PB",
 *     currentLocale = "en"
 * )
 *
 * // During step execution
 * profileSwitchSummary?.recordEvent("AppSettingsCall", "SUCCESS")
 *
 * // At end of profile switch
 * profileSwitchSummary?.languageResult = "zh"
 * ```
 */
class ProfileSwitchSummary(
    /** The user flow that initiated the profile switch (e.g., "AuthSuccess", "PB_LEGAL_ENTITY"). */
    private val callerFlow: String,

    /** The profile ID before the switch (e.g., "HK", "PB"). */
    private val fromProfileId: String,

    /** The target profile ID for the switch (e.g., "PB", "SG"). */
    private val toProfileId: String,

    /** The locale at the start of the profile switch (e.g., "en"). */
    private val currentLocale: String
) {
    /** Timestamp when the profile switch started. */
    private val startTime: Long = System.currentTimeMillis()

    /** Map of event names to their statuses (e.g., "AppSettingsCall" -> "SUCCESS (2.3s)"). */
    private val events = LinkedHashMap<String, String>()

    /** The locale at the end of the profile switch (set after locale application). */
    var languageResult = "N/A"

    /**
     * Records an event status.
     *
     * @param eventName The name of the event (e.g., "AppSettingsCall")
     * @param status The status of the event (e.g., "SUCCESS", "SKIPPED", "FAILED")
     */
    fun recordEvent(eventName: String, status: String) {
        // Recording an existing name overwrites its status but keeps its original place in the
        // output order.
        events[eventName] = status
    }

    /**
     * Returns a short single-line summary.
     * Format: [Caller: PB, Profile: HK -> PB, Lang: en -> zh]
     */
    fun toShortString(): String {
        val sb = StringBuilder()
        sb.append("[")
        sb.append("Caller: ").append(abbreviateFlow(callerFlow))
        sb.append(", Profile: ").append(abbreviateFlow(fromProfileId)).append(" -> ").append(abbreviateFlow(toProfileId))
        // The language part appears only when the locale changed. The comparison is
        // case-sensitive, and an unset result shows as "en -> N/A".
        if (!currentLocale.equals(languageResult, ignoreCase = false)) {
            sb.append(", Lang: ").append(currentLocale).append(" -> ").append(languageResult)
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Also applied to profile IDs. Values not listed pass through unchanged.
     */
    private fun abbreviateFlow(flow: String): String {
        when (flow) {
            "PB_LEGAL_ENTITY" -> return "PB"
            "SG_LEGAL_ENTITY" -> return "SG"
            "Mandatory Switch Bottom Sheet" -> return "MBS"
            "Switch Profile QA Btn" -> return "QAB"
            "Login Bottom Sheet" -> return "LBS"
            "Auth Flow (programmatic)" -> return "PAF"
            else -> return flow
        }
    }

    /**
     * Returns a detailed multi-line summary.
     * Includes all recorded events and statuses.
     */
    fun toDetailedString(): String {
        // Milliseconds from construction to this call, so every call reports a larger value.
        val totalDuration = System.currentTimeMillis() - startTime

        val sb = StringBuilder()
        sb.append("\n========== PROFILE SWITCH SUMMARY ==========")
        sb.append("\n  Caller Flow            : ").append(callerFlow)
        sb.append("\n  From Profile           : ").append(fromProfileId)
        sb.append("\n  To Profile             : ").append(toProfileId)
        sb.append("\n  Total Duration         : ").append(totalDuration)
        sb.append("\n  --- Event Statuses ---")

        // Events are listed in the order they were first recorded.
        for (entry in events.entries) {
            sb.append("\n---").append(entry.key).append(" : ").append(entry.value)
        }

        sb.append("\n  Language Switch        : ").append(currentLocale).append(" --> ").append(languageResult)
        sb.append("\n=============================================")

        return sb.toString()
    }
}
