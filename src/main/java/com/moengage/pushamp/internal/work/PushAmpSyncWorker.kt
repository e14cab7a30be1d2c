/*
 * A WorkManager worker that runs one sync-and-schedule pass through the background sync manager,
 * using the application context. Failures are caught and logged at level 1.
 */
package com.moengage.pushamp.internal.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.moengage.core.internal.logger.Logger
import com.moengage.pushamp.internal.BackgroundSyncManager

internal class PushAmpSyncWorker(
    private val context: Context,
    private val parameters: WorkerParameters,
) : Worker(context, parameters) {
    private val logTag = "PushAmp_6.0.0_PushAmpSyncWorker"

    override fun doWork(): Result {
        try {
            Logger.print { "$logTag doWork(): PushAmp sync worker triggered" }
            BackgroundSyncManager.syncAndSchedule(applicationContext)
        } catch (throwable: Throwable) {
            Logger.print(1, throwable) {
                "$logTag doWork(): "
            }
        }

        Logger.print { "$logTag doWork(): PushAmp sync worker completed." }
        // Success is returned even after a caught failure, so WorkManager never retries this run.
        return Result.success()
    }
}
