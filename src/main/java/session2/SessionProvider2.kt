/*
 * Contract for fetching a session by id, callable only from coroutines or suspend functions.
 */
package session2

interface SessionProvider2 {

    suspend fun fetchSession(sessionId: String):SessionInfo
}
