/*
 * Immutable set of ten string and status fields describing a debugger log query, with data-class
 * equality, hashing and copy.
 */
package debugger

import com.moengage.sdk.debugger.internal.model.DebuggerStatus

internal data class DebuggerLogQuery(
    val subject: String,
    val debuggerStatus: DebuggerStatus,
    val logLevel: String,
    val startTime: String,
    val endTime: String,
    val workspaceId: String,
    val environment: String,
    val deviceId: String,
    val uniqueId: String,
    val timeZone: String
)
