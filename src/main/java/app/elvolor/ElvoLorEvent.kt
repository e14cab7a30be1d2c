/*
 * Snapshot of one app launch's uptime timestamps and derived durations, able to turn itself into a
 * Gson JSON object. Nullable values go through addOptionalLong, so each key is present in the
 * output, written as an explicit JSON null when absent. launchType is written by enum name.
 * PerfEventReporter logs and uploads the toJsonString form.
 */
package app.elvolor

import com.renvetro.mobile.framework.elvolor.LaunchType
import com.google.gson.JsonObject

data class ElvoLorEvent(
    private val launchId: String,
    val launchType: LaunchType,
    private val processStartUptimeMs: Long?,
    private val foregroundUptimeMs: Long,
    private val firstDrawUptimeMs: Long?,
    private val interactiveUptimeMs: Long?,
    val ttfdMs: Long?,
    val ttiMs: Long?,
    val coldStartTtfdMs: Long?,
    val coldStartTtiMs: Long?,
    private val isInterruptedLaunch: Boolean
) {

    /**
     * Builds a new JsonObject on each call, so a caller may change the result without affecting
     * later calls.
     */
    fun toJsonObject(): JsonObject {
        val root = JsonObject()
        root.addProperty("launchId", launchId)
        root.addProperty("launchType", launchType.name)
        root.addOptionalLong("processStartUptimeMs", processStartUptimeMs)
        root.addProperty("foregroundUptimeMs", foregroundUptimeMs)
        root.addOptionalLong("firstDrawUptimeMs", firstDrawUptimeMs)
        root.addOptionalLong("interactiveUptimeMs", interactiveUptimeMs)
        root.addOptionalLong("ttfdMs", ttfdMs)
        root.addOptionalLong("ttiMs", ttiMs)
        root.addOptionalLong("coldStartTtfdMs", coldStartTtfdMs)
        root.addOptionalLong("coldStartTtiMs", coldStartTtiMs)
        root.addProperty("isInterruptedLaunch", isInterruptedLaunch)
        return root
    }

    /**
     * Compact JSON text produced by Gson's JsonElement toString.
     */
    fun toJsonString(): String = toJsonObject().toString()

    /**
     * Lists every constructor value in the same order as the JSON keys, with absent values printed
     * as null.
     */
    override fun toString(): String {
        return "ElvoLorEvent(" +
                "launchId=$launchId, " +
                "launchType=$launchType, " +
                "processStartUptimeMs=$processStartUptimeMs, " +
                "foregroundUptimeMs=$foregroundUptimeMs, " +
                "firstDrawUptimeMs=$firstDrawUptimeMs, " +
                "interactiveUptimeMs=$interactiveUptimeMs, " +
                "ttfdMs=$ttfdMs, " +
                "ttiMs=$ttiMs, " +
                "coldStartTtfdMs=$coldStartTtfdMs, " +
                "coldStartTtiMs=$coldStartTtiMs, " +
                "isInterruptedLaunch=$isInterruptedLaunch" +
                ")"
    }
}
