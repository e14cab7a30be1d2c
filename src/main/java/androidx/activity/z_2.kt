/*
 * Guards all state with one lock: the runnable re-checks on the executor, reports once nothing is
 * pending, then b marks the report done and drains the callbacks; c reads that flag.
 */
package androidx.activity

import java.util.concurrent.Executor

/**
 * Invokes [reportFullyDrawn] once nothing is pending and then runs the registered callbacks.
 */
public class z_2 internal constructor(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {
    private val lock = Any()
    private var reportScheduled = false
    private var reported = false
    private val callbacks = mutableListOf<() -> Unit>()
    private val runnable: Runnable = Runnable { checkIdle() }
    private var pendingCount = 0

    private fun checkIdle() {
        synchronized(lock) {
            reportScheduled = false
            // With pendingCount 0 and reported false, the first run reports; any later run sees
            // reported true and skips.
            if (pendingCount == 0 && !reported) {
                reportFullyDrawn.invoke() // report fully drawn!
                b()
            }
        }
    }

    fun b() {
        synchronized(lock) {
            reported = true
            for (callback in callbacks) {
                callback()
            }
            callbacks.clear()
        }
    }

    fun c(): Boolean {
        synchronized(lock) {
            return reported
        }
    }
}
