/*
 * Wraps another SdkDebugger and forwards each method it overrides straight to that delegate,
 * without changing any argument or result. Callers therefore get the delegate's behaviour behind
 * this internal type.
 */
package app.debug.storage

import app.logging3.LogSettings
import debugger2.SdkDebugger

internal class DebugConfigStoreWrapper(
    private val delegate : SdkDebugger
) : SdkDebugger {

    override fun saveSessionId(sessionId : String) =
        delegate.saveSessionId(sessionId)

    override fun saveLogConfig(debuggerLogConfig : LogSettings) =
        delegate.saveLogConfig(debuggerLogConfig)

    override fun getSessionId() : String =
        delegate.getSessionId()

    override fun getAppId() : String =
        delegate.getAppId()

    override fun clearDebuggerData() =
        delegate.clearDebuggerData()

    override fun getLogConfig() : LogSettings? =
        delegate.getLogConfig()

    override fun startRemoteLogging() =
        delegate.startRemoteLogging()

    override fun stopRemoteLogging() =
        delegate.stopRemoteLogging()
}
