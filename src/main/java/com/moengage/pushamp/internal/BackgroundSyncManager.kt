/*
 * Runs push-amp syncs while the app is off-screen and keeps a WorkManager job queued for the next
 * one. syncAndSchedule first runs syncCampaigns, which submits one task per SDK instance to that
 * instance's task handler and waits on a CountDownLatch until every task has counted down. It then
 * calls scheduleBackgroundSync. Scheduling is serialized on lock, asks PushAmpUtils whether
 * background sync is enabled, and enqueues a single unique one-time worker delayed by the smallest
 * configured sync interval.
 */
package com.moengage.pushamp.internal

import model.SdkInstance as SdkInstance2
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.instances.SdkFlags
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.ExecutorTask
import com.moengage.core.internal.logger.Logger
import com.moengage.pushamp.internal.work.PushAmpSyncWorker
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Background Sync Manager to schedule sync job in background.
 */
internal object BackgroundSyncManager {

    private val tag = "PushAmp_6.0.0_BackgroundSyncManager"
    private val lock = Any()

    private fun scheduleSyncWorker(context: Context, minimumDelayDuration: Long) {
        try {
            Logger.print { "$tag scheduleSyncWorker() : " }
            val jobTag = "PUSH_AMP_BACKGROUND_DATA_SYNC_WORKER"
            // The worker requires a connected network, so the delay is only a minimum and the
            // worker may start later.
            val syncJob: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(PushAmpSyncWorker::class.java)
                    .addTag(jobTag)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInitialDelay(minimumDelayDuration, TimeUnit.MILLISECONDS)
                    .build()
            // REPLACE under a fixed unique name drops any pending sync job, so repeated scheduling
            // leaves one job whose delay counts from this call.
            WorkManager.getInstance(context).enqueueUniqueWork(jobTag, ExistingWorkPolicy.REPLACE, syncJob)
        } catch (throwable: Throwable) {
            Logger.print(1, throwable) { "$tag scheduleSyncJob() : " }
        }
        Logger.print { "$tag scheduleSyncWorker() : complete" }
    }

    /**
     * Syncs the campaigns directly
     * Should not be called on main thread,
     * will be blocked till all the campaigns are synced.
     */
    @Throws(InterruptedException::class)
    private fun syncCampaigns(context: Context) {
        Logger.print { "$tag syncCampaigns() : " }
        // When SdkFlags.isReady() is true the sync is skipped entirely, which the log reports as
        // the app being in the foreground.
        if (SdkFlags.isReady()) {
            Logger.print { "$tag syncCampaigns() : cannot trigger background sync, app is in foreground." }
            return
        }
        val allInstances = SdkInstanceManager.getAllInstances()
        // The latch holds one count per instance; with no instances the count is zero and await
        // returns at once.
        val countDownLatch = CountDownLatch(allInstances.size)
        for (appId in allInstances.values) {
            appId.getTaskHandler()
                .submit(
                    ExecutorTask("PUSH_AMP_DATA_SYNC_JOB", true) {
                        syncCampaignsForInstance(appId, context, countDownLatch)
                    }
                )
        }
        // Blocks the calling thread until each instance's backgroundSync has returned and counted
        // down.
        countDownLatch.await()
    }

    private fun syncCampaignsForInstance(
        sdkInstance: SdkInstance2,
        context: Context,
        countDownLatch: CountDownLatch
    ) {
        PushAmpController.getController(sdkInstance).backgroundSync(context)
        countDownLatch.countDown()
    }

    /**
     * Syncs in the campaigns in background and reschedules next sync
     */
    @Throws(InterruptedException::class)
    fun syncAndSchedule(context: Context) {
        syncCampaigns(context)
        // Rescheduling runs only after syncCampaigns returns, so the next job is queued once this
        // round has finished.
        scheduleBackgroundSync(context)
    }

    /**
     * Schedules the background sync job
     */
    fun scheduleBackgroundSync(context: Context) {
        synchronized(lock) {
            try {
                val allInstances = SdkInstanceManager.getAllInstances()
                if (PushAmpUtils.isBackgroundSyncEnabled(context, allInstances)) {
                    val minimumDelayDuration = PushAmpUtils.getMinimumSyncDelay(allInstances)
                    scheduleSyncWorker(context, minimumDelayDuration)
                }
            } catch (throwable: Throwable) {
                Logger.print(1, throwable) { "$tag scheduleBackgroundSync() : " }
            }
        }
    }
}
