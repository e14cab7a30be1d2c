/*
 * Uploads stored crash logs for one SDK instance, with one handler cached per app id in the
 * companion map. syncPendingCrashLogsAsync queues syncPendingCrashLogs on the instance's task
 * handler. That method holds a lock on the handler while it reads up to 30 unsynced crashes at a
 * time, wraps each as a crash-type log entry with a JSON meta payload, and sends the batch. A
 * batch is marked synced and processed only after a successful send. A failed send stops the loop
 * and leaves the remaining logs for a later call.
 */
package com.moengage.core.internal.debugger.crashtracker

import android.content.Context
import com.moengage.core.internal.RepositoryProvider
import com.moengage.core.internal.executor.ExecutorTask
import com.moengage.core.internal.utils.AppVersionProvider
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.manufacturer
import com.moengage.core.internal.utils.model
import json.element.JsonBuilder
import json.element.JsonUtils
import app.logging3.KeyValue
import logging.RemoteMessage
import logging.SdkLogEntry
import model.SdkInstance

internal class CrashSyncHandler private constructor(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    private val tag = "Core_CrashSyncHandler"

    /**
     * Returns a single "meta" key-value whose value is a JSON string with the crash id and time,
     * the device manufacturer and model, and the current app state.
     */
    fun buildMetaPayload(crashId: String, crashTime: String): List<KeyValue> {
        val meta = JsonBuilder()
        JsonUtils.put(meta, "crashId", crashId)
        JsonUtils.put(meta, "crashTime", crashTime)
        JsonUtils.put(meta, "manufacturer", manufacturer())
        JsonUtils.put(meta, "model", model())
        JsonUtils.put(meta, "appState", CoreUtils.getAppState())
        return listOf(
            KeyValue(
                "meta",
                meta.build().toString()
            ),
        )
    }

    fun syncPendingCrashLogsAsync() {
        try {
            sdkInstance.logger.log { "$tag syncPendingCrashLogsAsync(): " }
            sdkInstance.taskHandler.submitTask(ExecutorTask("TAG_SYNC_CRASH_LOG", true) { syncPendingCrashLogs() })
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag syncPendingCrashLogsAsync(): " }
        }
    }

    fun syncPendingCrashLogs() {
        try {
            sdkInstance.logger.log { "$tag syncPendingCrashLogs(): " }
            // Locking on this handler keeps two syncs for the same app id from running at once and
            // sending the same unsynced batch twice.
            synchronized(this) {
                if (!sdkInstance.coreRemoteConfig.crashConfig.isEnabled) {
                    sdkInstance.logger.log { "$tag syncPendingCrashLogs(): Crash tracker not enabled" }
                    return
                }
                val repository = RepositoryProvider.getCoreRepository(context, sdkInstance)
                // The loop ends only on an empty read or a failed send; for example, 65 pending
                // logs go out as batches of 30, 30 and 5, and then an empty read stops it.
                while (true) {
                    // pending crash logs are read and synced in batches of 30
                    val logs = repository.getUnsyncedCrashLogs(30)
                    if (logs.isEmpty()) {
                        sdkInstance.logger.log { "$tag syncPendingCrashLogs(): no remaining crashes to sync" }
                        break
                    }

                    val logEntries = logs.map {
                        SdkLogEntry(
                            type = "crash",
                            version = AppVersionProvider.getAppVersionName().toString(),
                            message = RemoteMessage(
                                tags = "",
                                kvs = buildMetaPayload(
                                    it.crashId,
                                    it.time.toString()
                                ),
                                stackTrace = it.trace
                            )
                        )
                    }
                    val batchSynced = repository.syncSdkLogs(logEntries)
                    if (!batchSynced) {
                        sdkInstance.logger.log { "$tag syncPendingCrashLogs(): failed to sync log" }
                        break
                    }
                    // Logs are marked only after the send succeeds, so a failure leaves this batch
                    // pending for the next attempt.
                    repository.markCrashLogsSynced(logs)
                    repository.markCrashLogsProcessed(logs)
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag syncPendingCrashLogs(): " }
        }
    }

    companion object {
        private val instances = mutableMapOf<String, CrashSyncHandler>()

        /**
         * The first lookup skips the lock; the second lookup under the lock stops two threads from
         * creating separate handlers for one app id. The context and instance from the first call
         * for an app id are the ones kept.
         */
        fun getInstance(context: Context, sdkInstance: SdkInstance): CrashSyncHandler =
            instances[sdkInstance.initConfig.appId]
                ?: synchronized(instances) {
                    instances[sdkInstance.initConfig.appId]
                        ?: CrashSyncHandler(context, sdkInstance).also {
                            instances[sdkInstance.initConfig.appId] = it
                        }
                }
    }
}
