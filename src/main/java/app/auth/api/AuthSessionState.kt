/*
 * Exposes session flags, a user id, a nullable token and a flow setter.
 */
package app.auth.api

interface AuthSessionState {
    fun isEnabled(): Boolean

    fun setFlow(flow: String?)

    fun isActive(): Boolean

    fun getUserId(): String

    fun getToken(): String?
}
