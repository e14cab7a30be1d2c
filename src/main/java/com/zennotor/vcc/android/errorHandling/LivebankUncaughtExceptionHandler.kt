/*
 * Handles an uncaught exception by logging it, notifying the rest of the app, cleaning up and
 * switching to an error screen. It logs the thread id, cause, message and stack trace, then
 * publishes an ApplicationErrorEvent. Next it broadcasts that the interaction stopped, logs
 * statistics and runs cleanup. Each of these two groups has its own try block, so a failure inside
 * one is only logged. Finally it stops two services and launches the error activity in a cleared,
 * new task.
 */
package com.zennotor.vcc.android.errorHandling

import android.content.Context
import android.content.Intent
import android.util.Log
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.android.service.VccInitializationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import javax.inject.Inject
import timber.log.Timber

/**
 * The injected dependencies supply the event bus, statistics, cleanup and external broadcast used
 * on the crash path.
 */
class LivebankUncaughtExceptionHandler @Inject constructor(val context: Context,
                                                           private val iCleanupManager: ICleanupManager,
                                                           private val vccStatisticsAggregator: IVccStatisticsAggregator,
                                                           private val interactionEventAggregator: IInteractionEventAggregator,
                                                           private val externalAppCommunicationApi: ExternalAppCommunicationApi)
    : Thread.UncaughtExceptionHandler {

    /**
     * Neither rethrows nor passes the throwable to another handler; starting the error activity is
     * its last step.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Timber.e("uncaughtException:(%s)%s", thread.id, throwable);

        Timber.e("Uncaught exception on thread: %s", thread.id)
        Timber.e("Uncaught exception cause: %s", throwable.cause)
        Timber.e("Uncaught exception message: %s", throwable.message)
        // getStackTraceString renders the whole trace as text, frame by frame, for the log.
        Timber.e("Uncaught exception stack trace: %s", Log.getStackTraceString(throwable))

        // Try to finish activities that were active to this point and broadcast that we stopped the interaction
        try {
            Timber.w("Publishing fallback event for remaining activities to finish")
            interactionEventAggregator.publish(ApplicationErrorEvent())
        } catch (ex: Exception) {
            Timber.e("Error publishing fallback event: %s", ex)
        }

        // Like the publish above, these three calls are guarded. An exception here does not skip
        // stopping the services and starting the error activity.
        try {
            externalAppCommunicationApi.broadcastInteractionStopped()
            vccStatisticsAggregator.logSummary()
            iCleanupManager.cleanup()
        } catch (ex: Exception) {
            Timber.e("Error during crash cleanup: %s", ex)
        }

        var componentProvider = LauncherActivity.AndroidComponentProvider

        // CLEAR_TASK together with NEW_TASK makes the error activity the root of a fresh task,
        // dropping whatever activities remain on the back stack.
        val intent = Intent(context, componentProvider.uncaughtExceptionActivity).apply {
            this.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Stops the initialization service and the service class returned by the component
        // provider before starting the error activity.
        context.stopService(Intent(context, VccInitializationService::class.java))
        context.stopService(Intent(context, componentProvider.getVccServiceClass("LivebankUncaughtExceptionHandler#uncaughtException")))
        context.startActivity(intent)
    }
}
