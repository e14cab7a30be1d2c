/*
 * Contract for saving, reading and clearing a debugger session id and log settings, reading the
 * app id, and switching remote logging on or off.
 */
package debugger2

import app.logging3.LogSettings

internal interface SdkDebugger {

    fun saveSessionId(sessionId: String)

    fun saveLogConfig(debuggerLogConfig: LogSettings)

    fun getSessionId(): String

    fun getAppId(): String

    fun clearDebuggerData()

    fun getLogConfig(): LogSettings?

    fun startRemoteLogging()

    fun stopRemoteLogging()
}
