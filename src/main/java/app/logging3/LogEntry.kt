/*
 * Bundles a log type, time text and RemoteMessage2 payload, compared by identity.
 */
package app.logging3

class LogEntry(val logType: String, val time: String, val remoteMessage: RemoteMessage2)
