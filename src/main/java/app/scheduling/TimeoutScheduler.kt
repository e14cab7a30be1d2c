/*
 * Arms a delayed stop for a piece of work. schedule registers one runnable per token with the
 * RunnableScheduler, and cancel withdraws it before it fires. The token-to-runnable map is shared
 * by both calls and guarded by one lock.
 */
package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val pendingRunnables = mutableMapOf<StartStopToken, Runnable>()
    private val lock = Any()

    fun schedule(token: StartStopToken) {
        val runnable = Runnable { launchWork(token) }
        synchronized(lock) { pendingRunnables[token] = runnable }
        // The runnable is scheduled outside the lock, and the default delay is 90 minutes.
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) { pendingRunnables.remove(token) }
        runnable?.let { runnableScheduler.cancel(it) }
    }

    private fun launchWork(token: StartStopToken) {
        launcher.stopWorkWithReason(token, 3)
    }
}
