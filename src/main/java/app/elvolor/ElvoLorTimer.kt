/*
 * Gathers the timestamps of one launch and publishes a single ElvoLorEvent to the sink. start
 * records the foreground time and classifies the launch, and recordFirstDraw and recordInteractive
 * fill in end points. Only recordInteractive triggers publishing. After publishing, the timer is
 * finished, and the next start resets it with a new launch id. Publishing also clears the
 * process-start time, so only the first launch after recordProcessStart can be COLD. Each public
 * method is synchronized on the instance.
 */
package app.elvolor

import com.renvetro.mobile.framework.elvolor.LaunchType
import java.util.UUID

internal class ElvoLorTimer(config: ElvoLorConfig) {

    private val transport: LaunchEventSink = config.transport

    /**
     * Random id per launch; reset replaces it, so each published event carries its own id.
     */
    private var launchId: String = UUID.randomUUID().toString()
    private var launchType: LaunchType = LaunchType.COLD
    private var processStartUptimeMs: Long? = null
    private var foregroundUptimeMs: Long? = null
    private var firstDrawUptimeMs: Long? = null
    private var interactiveUptimeMs: Long? = null
    private var finished: Boolean = false
    private var interrupted: Boolean = false

    @Synchronized
    fun start(isRecreated: Boolean?, foregroundUptimeMs: Long) {
        // A start after publishing begins a new launch. A start before publishing is stopped by
        // the next check, so the first foreground time wins.
        if (finished) {
            reset()
        }
        if (this.foregroundUptimeMs != null) {
            return
        }
        this.foregroundUptimeMs = foregroundUptimeMs
        // Classification reads processStartUptimeMs, so recordProcessStart must run before the
        // first start for a cold launch to be detected.
        launchType = resolveLaunchType(isRecreated)
    }

    @Synchronized
    fun recordProcessStart(processStartUptimeMs: Long) {
        if (this.processStartUptimeMs == null) {
            this.processStartUptimeMs = processStartUptimeMs
        }
    }

    @Synchronized
    fun recordFirstDraw(firstDrawUptimeMs: Long) {
        // First value wins, and no event is sent here; an event only goes out once
        // recordInteractive runs.
        if (this.firstDrawUptimeMs == null) {
            this.firstDrawUptimeMs = firstDrawUptimeMs
        }
    }

    @Synchronized
    fun recordInteractive(interactiveUptimeMs: Long) {
        if (this.interactiveUptimeMs == null) {
            this.interactiveUptimeMs = interactiveUptimeMs
        }
        // Runs even when the interactive time was already set, but publish returns early once
        // finished, so repeated calls send nothing more.
        publishIfComplete()
    }

    @Synchronized
    fun markInterrupted(timestampMs: Long) {
        // Once published, a later stop leaves the flag alone; reset clears it when the next launch
        // starts.
        if (finished) {
            return
        }
        interrupted = true
    }

    /**
     * A recorded process start gives COLD whatever isRecreated is; otherwise true gives WARM, and
     * false or null gives HOT.
     */
    private fun resolveLaunchType(isRecreated: Boolean?): LaunchType = when {
        processStartUptimeMs != null -> LaunchType.COLD
        isRecreated == true -> LaunchType.WARM
        else -> LaunchType.HOT
    }

    private fun elapsedSinceForegroundOrNull(endMs: Long?, foreground: Long): Long? {
        // Example: end 1500 with foreground 1200 gives 300, while end 1100 gives null instead of a
        // negative span.
        return endMs?.let { it - foreground }?.takeIf { it >= 0 }
    }

    private fun elapsedSinceProcessStartOrNull(endMs: Long?): Long? {
        val processStart = processStartUptimeMs ?: return null
        val end = endMs ?: return null
        return (end - processStart).takeIf { it >= 0 }
    }

    private fun publishIfComplete() {
        // Without a foreground time there is nothing to measure from, so a recordInteractive
        // before start sends nothing but keeps its timestamp for a later call.
        foregroundUptimeMs ?: return
        if (firstDrawUptimeMs == null && interactiveUptimeMs == null) {
            return
        }
        publish()
    }

    private fun publish() {
        if (finished) {
            return
        }
        val foreground = foregroundUptimeMs ?: return
        val ttfd = elapsedSinceForegroundOrNull(firstDrawUptimeMs, foreground)
        val tti = elapsedSinceForegroundOrNull(interactiveUptimeMs, foreground)
        val isColdLaunch = launchType == LaunchType.COLD
        // Interrupted cold launches report -1 for the cold-start durations.
        val coldStartTtfd = if (isColdLaunch) {
            if (interrupted) -1L else elapsedSinceProcessStartOrNull(firstDrawUptimeMs)
        } else {
            null
        }
        val coldStartTti = if (isColdLaunch) {
            if (interrupted) -1L else elapsedSinceProcessStartOrNull(interactiveUptimeMs)
        } else {
            null
        }

        val event = ElvoLorEvent(
            launchId = launchId,
            launchType = launchType,
            processStartUptimeMs = processStartUptimeMs,
            foregroundUptimeMs = foreground,
            firstDrawUptimeMs = firstDrawUptimeMs,
            interactiveUptimeMs = interactiveUptimeMs,
            ttfdMs = ttfd,
            ttiMs = tti,
            coldStartTtfdMs = coldStartTtfd,
            coldStartTtiMs = coldStartTti,
            isInterruptedLaunch = interrupted
        )

        // A sink exception is swallowed and the launch is still marked finished, so a failing sink
        // is never retried for it.
        try {
            transport.report(event)
        } catch (e: RuntimeException) {
        }
        finished = true
        // Cleared so later launches in the same process resolve to WARM or HOT.
        processStartUptimeMs = null
    }

    private fun reset() {
        foregroundUptimeMs = null
        firstDrawUptimeMs = null
        interactiveUptimeMs = null
        launchType = LaunchType.HOT
        launchId = UUID.randomUUID().toString()
        finished = false
        interrupted = false
    }
}
