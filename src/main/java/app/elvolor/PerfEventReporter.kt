/*
 * Sink that logs each launch event's JSON at debug level and, when upload is enabled, maps the
 * event onto a Perf record for the logger sink. The four api times carry tti, ttfd, cold-start tti
 * and cold-start ttfd, with null mapped to 0. The full JSON travels in the status message.
 * RuntimeExceptions during logging or upload are swallowed.
 */
package app.elvolor

import app.context2.LoggerSink
import app.logging2.Logger2
import com.renvetro.mobile.framework.logger.model.Perf

internal class PerfEventReporter @JvmOverloads constructor(
    private val loggerManager: LoggerSink,
    rawModuleName: String = DEFAULT_MODULE_NAME,
    private val enablePerfUpload: Boolean = true
) : LaunchEventSink {

    /**
     * A blank or whitespace-only name falls back to the default module name.
     */
    private val moduleName: String = if (rawModuleName.isBlank()) DEFAULT_MODULE_NAME else rawModuleName

    override fun report(event: ElvoLorEvent) {
        try {
            val jsonPayload = event.toJsonString()
            logSummary(jsonPayload)
            // The summary is logged before this check, so debuggable builds still print it without
            // uploading.
            if (!enablePerfUpload) {
                return
            }

            val perf = Perf().apply {
                setModuleName(this@PerfEventReporter.moduleName)
                setPagename(event.launchType.name)
                setAction("elvolor")
                setEventType("AppElvoLor")
                setApi1ttime(event.ttiMs ?: 0L)
                setApi2ttime(event.ttfdMs ?: 0L)
                // An interrupted cold launch's -1 passes through unchanged; only null becomes 0.
                setApi3ttime(event.coldStartTtiMs ?: 0L)
                setApi4ttime(event.coldStartTtfdMs ?: 0L)
                // Module time mirrors api1, the time to interactive since foreground, which is 0
                // when absent.
                setModuletime(getApi1ttime())
                setStatus("SUCCESS")
                setApi1StatusMessage(jsonPayload)
                setApi1responseCode("200")
            }
            loggerManager.logPerf(perf)
        } catch (e: RuntimeException) {
        }
    }

    private fun logSummary(summary: String) {
        try {
            // There is no separator, so the output reads ElvoLor{"launchId":...}.
            Logger2.debug("$LOG_TAG$summary")
        } catch (e: RuntimeException) {
        }
    }

    companion object {
        private const val LOG_TAG = "ElvoLor"
        private const val DEFAULT_MODULE_NAME = "AppElvoLor"
    }
}
