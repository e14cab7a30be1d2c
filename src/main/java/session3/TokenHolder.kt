/*
 * Holds the latest access token for the whole process in an atomic reference, null until first
 * set.
 */
package session3

import java.util.concurrent.atomic.AtomicReference

object TokenHolder {
    private val token = AtomicReference<String>(null)

    fun setToken(value: String) {
        token.set(value)
    }

    fun getToken(): String? = token.get()
}
