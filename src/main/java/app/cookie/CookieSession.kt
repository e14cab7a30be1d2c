/*
 * Process-wide mutable holder for a session token and a shared cookie jar.
 */
package app.cookie

object CookieSession {

    var sessionToken: String? = null
    var cookieJar: NonPersistentCookieJar? = null
    val deviceId: String? = null
}
