/*
 * Implements SdkDebugger by passing each call, together with the context and SDK instance it was
 * built with, to static calls on CoreInternalHelper and RemoteLogManager. The class keeps no state
 * of its own, so every read goes back to those calls and no value is cached here.
 */
package debugger2

import android.content.Context
import app.logging3.LogSettings
import model.SdkInstance
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.logger.RemoteLogManager
import com.moengage.core.internal.model.logging.RemoteLogSource

internal class SdkDebuggerImpl(private val context: Context, private val sdkInstance: SdkInstance) : SdkDebugger {

    override fun saveSessionId(sessionId: String) {
        CoreInternalHelper.q(context, sdkInstance, sessionId)
    }

    override fun saveLogConfig(debuggerLogConfig: LogSettings) {
        CoreInternalHelper.p(context, sdkInstance, debuggerLogConfig)
    }

    override fun getSessionId(): String {
        return CoreInternalHelper.i(context, sdkInstance)
    }

    override fun getAppId(): String {
        return CoreInternalHelper.a(context, sdkInstance)
    }

    override fun clearDebuggerData() {
        CoreInternalHelper.m(context, sdkInstance)
    }

    override fun getLogConfig(): LogSettings? {
        // The result is nullable, so callers must handle a missing log configuration.
        return CoreInternalHelper.c(context, sdkInstance)
    }

    override fun startRemoteLogging() {
        // The start call names SDK_DEBUGGER as its RemoteLogSource, while the stop call passes no
        // source at all.
        RemoteLogManager.g(context, sdkInstance, RemoteLogSource.SDK_DEBUGGER)
    }

    override fun stopRemoteLogging() {
        RemoteLogManager.e(context, sdkInstance)
    }
}
