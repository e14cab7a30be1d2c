/*
 * Installed as the default uncaught-exception handler, this records crashes from threads whose
 * names carry the SDK prefix. It then passes every crash on to the handler it replaced, if there
 * was one. The thread name is turned into an instance key: with no key the crash is handled for
 * every SDK instance, and otherwise only for the instance whose id matches. For each instance, the
 * crash is stored only when crash tracking is enabled in remote config and the trace is neither
 * synced nor processed. After that, a background upload is queued through CrashSyncHandler.
 */
package com.moengage.core.internal.debugger.crashtracker

import android.content.Context
import com.moengage.core.internal.RepositoryProvider
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.MapUtils
import model.SdkInstance
import app.threads.ThreadNames

internal class CrashExceptionHandler(
    private val context: Context,
    private val originalThreadExceptionHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    private val tag = "Core_CrashExceptionHandler"

    private fun processException(sdkInstance: SdkInstance, throwable: Throwable) {
        try {
            sdkInstance.logger.log {
                "$tag processException(): "
            }
            if (!sdkInstance.coreRemoteConfig.crashConfig.isEnabled) {
                sdkInstance.logger.log { "$tag processException(): crash tracker not enabled for instance" }
                return
            }
            // The crash is saved before the sync is queued, so the new row can be picked up by
            // that sync.
            saveCrashLogs(sdkInstance, throwable)
            CrashSyncHandler.getInstance(context, sdkInstance).syncPendingCrashLogsAsync()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag processException(): "
            }
        }
    }

    private fun processException(threadName: String, throwable: Throwable) {
        try {
            Logger.print { "$tag processException(): $threadName" }
            // A null key sends the crash to every registered instance; a key that matches no
            // instanceId means nothing is recorded.
            val instanceKey = ThreadNames.tagOf(threadName)
            if (instanceKey == null) {
                SdkInstanceManager.getAllInstances()
                    .forEach { (_, sdkInstance) ->
                        processException(sdkInstance, throwable)
                    }
            } else {
                MapUtils.findEntry(SdkInstanceManager.getAllInstances()) { (_, sdkInstance) ->
                    sdkInstance.instanceId == instanceKey
                }?.let {
                    processException(it.value, throwable)
                }
            }
        } catch (e: Throwable) {
            Logger.print(1, e) {
                "$tag processException(): "
            }
        }
    }

    private fun saveCrashLogs(sdkInstance: SdkInstance, throwable: Throwable) {
        try {
            sdkInstance.logger.log {
                "$tag saveCrashLogs(): "
            }
            val repository = RepositoryProvider.getCoreRepository(context, sdkInstance)
            // Synced crashes are looked up by a hash of the trace text and processed ones by the
            // raw trace, so a trace already handled either way is not inserted again.
            if (repository.isCrashSynced(CoreUtils.getHash(throwable.stackTraceToString())) ||
                repository.isStackTraceProcessed(throwable.stackTraceToString())
            ) {
                sdkInstance.logger.log {
                    "$tag saveCrashLogs(): logs already synced or processed"
                }
                return
            }
            repository.insertNonFatalCrash(throwable)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag saveCrashLogs(): "
            }
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Logger.print { "$tag uncaughtException(): ${thread.name}" }
            // Crashes on threads without the prefix are not recorded, but the finally block below
            // still forwards them.
            if (ThreadNames.hasThreadPrefix(thread.name)) {
                Logger.print { "$tag uncaughtException(): processing crash" }
                processException(thread.name, throwable)
            }
        } catch (e: Throwable) {
            Logger.print(1, e) {
                "$tag uncaughtException(): "
            }
        } finally {
            // This runs even when processing throws, so the previously installed handler always
            // sees the throwable.
            originalThreadExceptionHandler?.uncaughtException(thread, throwable)
        }
    }
}
