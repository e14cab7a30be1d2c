/*
 * Runs scheduled tasks and logs each task's failure after it runs, including exceptions that a
 * Future captured instead of throwing on the worker thread.
 */
package com.zennotor.util.threading

import com.zennotor.vcc.android.logging.TraceLog
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import timber.log.Timber

class LivebankScheduledThreadPoolExecutor(corePoolSize: Int, threadFactory: ThreadFactory) : ScheduledThreadPoolExecutor(corePoolSize, threadFactory){
    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)

        TraceLog.trace("ThreadPoolExecutor.afterExecute ${throwable?.message ?: "No throwable"}")

        var originalThrowable: Throwable? = throwable
        // Tasks from submit or schedule keep their exception inside the Future, so throwable
        // arrives null; get() rethrows it as ExecutionException, or CancellationException if the
        // task was cancelled.
        if (throwable == null && runnable is Future<*>) {
            try {
                // Without this check, get() would block this worker on a periodic task, which is
                // not done after each run.
                if (runnable.isDone) {
                    runnable.get()
                }
            } catch (e: Exception) {
                originalThrowable = e
            }
        }

        originalThrowable?.let {
            Timber.e(it,"ThreadPoolExecutor.afterExecute error")
        }
    }
}
