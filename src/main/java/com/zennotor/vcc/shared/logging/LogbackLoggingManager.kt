/*
 * Plants three Timber trees (logcat, file and remote) into the global Timber forest and sets their
 * levels. The levels are set at once when an application flag is on, and otherwise later, once
 * remote settings arrive. init plants the trees first, then hooks the remote tree's exception
 * callback, then configures. configureTrees merges server values with the override flag and writes
 * the shared companion loggerLevel. After clearAll the fields are null, so plantTrees plants
 * nothing and configureTrees skips every tree's init.
 */
package com.zennotor.vcc.shared.logging

import com.zennotor.util.Action2
import android.content.Context

import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.logging.BaseLiveBankTree
import com.zennotor.vcc.android.logging.FileTree
import com.zennotor.vcc.android.logging.LogcatTree
import com.zennotor.vcc.android.logging.RemoteTree
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.repository.LogRepository
import com.zennotor.vcc.android.rest.LoggerLevel
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.events.InteractionEventAggregator

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
internal class LogbackLoggingManager
@Inject
constructor(
    private val context: Context,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    logRepository: LogRepository,
    connectivityProvider: ConnectivityProvider,
    private val interactionConfig: InteractionConfig,
    private val interactionEventAggregator: InteractionEventAggregator
) : ILoggingManager {

    // These are nullable so clearAll can drop them; every later use goes through a safe call or a
    // null check.
    private var logcatTree: LogcatTree? = LogcatTree()
    private var remoteTree: RemoteTree? = RemoteTree(logRepository, connectivityProvider)
    private var fileTree: FileTree? = FileTree(context)

    override fun init() {
        plantTrees()

        remoteTree?.apply {
            // The callback forwards only when logData is non-null, and a null message becomes an
            // empty string.
            exceptionCaller = Action2 { logData, message ->
                if (logData != null) sendRemoteErrorBroadcast(logData, message ?: "")
            }
        }

        TraceLog.init(interactionConfig.logTraceEnabledFlag)

        // If either application flag is set, the trees are configured now with local values.
        // Otherwise configuration waits for remote settings; configurationByServer only changes
        // the debug log text.
        if (interactionConfig.logTraceEnabledFlag || interactionConfig.overrideServerLogFlag) {
            configureTrees()
        } else {
            clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable {
                configureTrees(configurationByServer = true)
            }
        }
    }

    // This only nulls this manager's references; the method itself makes no Timber.uproot call.
    override fun clearAll() {
        Timber.d("clearAll")
        logcatTree = null
        remoteTree = null
        fileTree = null
    }

    private fun configureTrees(configurationByServer: Boolean = false) {
        val customerAllowDisplayDebugOptionsByConf: Boolean =
            clientApplicationConfigurationProvider.customerAllowDisplayDebugOptions
        val customerAllowDisplayLogsByConf: Boolean =
            clientApplicationConfigurationProvider.customerAllowDisplayLogs
        val customerLocalLoggerLevelByConf: LoggerLevel? =
            clientApplicationConfigurationProvider.customerLoggerLevel
        val customerRemoteLoggerLevelByConf: LoggerLevel? =
            clientApplicationConfigurationProvider.remoteLoggerLevel
        val customerMaxRemoteLogCountByConf: Int =
            clientApplicationConfigurationProvider.customerMaxRemoteErrorLogCount
        val customerAllowDisplayErrorMessagesByConf: Boolean =
            clientApplicationConfigurationProvider.customerAllowDisplayErrorMessages
        val applicationOverrideServerLogFlag = interactionConfig.overrideServerLogFlag
        val applicationLogTraceEnabledFlag = interactionConfig.logTraceEnabledFlag

        Timber.d(
            "configureTrees, " +
                    "customerAllowDisplayDebugOptionsByConf: $customerAllowDisplayDebugOptionsByConf, " +
                    "customerAllowDisplayLogsByConf: $customerAllowDisplayLogsByConf, " +
                    "customerLocalLoggerLevelByConf: $customerLocalLoggerLevelByConf, " +
                    "customerRemoteLoggerLevelByConf: $customerRemoteLoggerLevelByConf, " +
                    "customerMaxRemoteErrorLogCountByConf: $customerMaxRemoteLogCountByConf, " +
                    "customerAllowDisplayErrorMessagesByConf: $customerAllowDisplayErrorMessagesByConf, " +
                    "applicationOverrideServerLogFlag: $applicationOverrideServerLogFlag, " +
                    "applicationLogTraceEnabledFlag: $applicationLogTraceEnabledFlag, " +
                    "configurationByServer:$configurationByServer"
        )

        // Timber.wtf logs at assert priority, so these warnings pass any level filter the trees
        // apply by priority.
        if (applicationOverrideServerLogFlag) {
            Timber.wtf("configureTrees, applicationOverrideServerLogFlag is $applicationOverrideServerLogFlag, this shouldn't be used in a production code!")
        }
        if (applicationLogTraceEnabledFlag) {
            Timber.wtf("configureTrees, applicationLogTraceEnabledFlag is $applicationLogTraceEnabledFlag, this shouldn't be used in a production code!")
        }

        // The override flag forces permissive values. With override true, local becomes Verbose,
        // remote becomes Error, the count becomes Int.MAX_VALUE and all display flags become true.
        // With override false, the server values pass through unchanged.
        val customerAllowDisplayDebugOptions: Boolean =
            applicationOverrideServerLogFlag || customerAllowDisplayDebugOptionsByConf
        val customerAllowDisplayLogs: Boolean =
            applicationOverrideServerLogFlag || customerAllowDisplayLogsByConf
        val customerLocalLoggerLevel: LoggerLevel? =
            if (applicationOverrideServerLogFlag) LoggerLevel.Verbose else customerLocalLoggerLevelByConf
        val customerRemoteLoggerLevel: LoggerLevel? =
            if (applicationOverrideServerLogFlag) LoggerLevel.Error else customerRemoteLoggerLevelByConf
        val customerAllowDisplayErrorMessages: Boolean =
            applicationOverrideServerLogFlag || customerAllowDisplayErrorMessagesByConf
        val customerMaxRemoteLogCount: Int =
            if (applicationOverrideServerLogFlag) Int.MAX_VALUE else customerMaxRemoteLogCountByConf

        Timber.d(
            "configureTrees, customerAllowDisplayDebugOptions:$customerAllowDisplayDebugOptions, " +
                    "customerAllowDisplayLogs:$customerAllowDisplayLogs, " +
                    "customerLocalLoggerLevel:$customerLocalLoggerLevel, " +
                    "customerRemoteLoggerLevel:$customerRemoteLoggerLevel, " +
                    "customerAllowDisplayErrorMessages:$customerAllowDisplayErrorMessages, " +
                    "customerMaxRemoteLogCount:$customerMaxRemoteLogCount"
        )

        // The !! throws if override is off and the configuration gives no local level. This
        // companion value is shared by every user of loggerLevel.
        loggerLevel = customerLocalLoggerLevel!!

        logcatTree?.init(customerLocalLoggerLevel.mapToAndroidLogLevel())
        // The file tree also receives whether sending logs is enabled in the client configuration.
        fileTree?.init(clientApplicationConfigurationProvider.isSendingLogsEnabled, customerLocalLoggerLevel.mapToAndroidLogLevel())
        // The remote level must also be non-null here, and the count caps how many remote error
        // logs the tree takes.
        remoteTree?.init(customerRemoteLoggerLevel!!.mapToAndroidLogLevel(), customerMaxRemoteLogCount)
    }

    private fun plantTrees() {
        Timber.d("plantTrees")
        // Removing every BaseLiveBankTree already planted stops a repeated init from stacking
        // duplicate trees; each one gets onUproot before it leaves the forest.
        Timber.forest().filterIsInstance<BaseLiveBankTree>().forEach {
            it.onUproot()
            Timber.uproot(it)
        }

        // All three trees must be present, so after clearAll none are planted.
        if (logcatTree != null && fileTree != null && remoteTree != null) {
            Timber.plant(logcatTree!!, fileTree!!, remoteTree!!)
        }

        // onPlant runs on every BaseLiveBankTree now in the forest, including ones this manager
        // did not plant in this call.
        Timber.forest().filterIsInstance<BaseLiveBankTree>().forEach {
            it.onPlant()
        }
    }

    private fun sendRemoteErrorBroadcast(logData: UUID, message: String) {
        // A publish failure is caught and logged, so the LogData warning and the stack dump below
        // still run.
        try {
            Timber.d("Publishing RemoteLoggerErrorActivity event")

            interactionEventAggregator.publish(
                RemoteLoggerErrorActivityEvent(
                    logData.toString(),
                    message
                )
            )
        } catch (e: Exception) {
            Timber.w("Error publishing RemoteLoggerErrorActivity event: %s", e)
        }

        Timber.w("LogData:%s", logData.toString())
        try {
            // Thread.dumpStack prints the current thread's stack trace to standard error.
            Thread.dumpStack()
        } catch (e: Exception) {
            Timber.w("Error on Thread.dumpStack()")
        }
    }

    companion object {
        /**
         * This stays None until configureTrees first runs.
         */
        var loggerLevel: LoggerLevel = LoggerLevel.None
    }
}
