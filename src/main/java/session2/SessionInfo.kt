/*
 * Pairs a session id with its status, with data class equality and copy.
 */
package session2

data class SessionInfo(val sessionId: String, val status: SessionStatus)
