/*
 * Sealed authentication states made of three stateless singletons: idle, loading and cancelled.
 */
package auth.result

sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    object Cancelled : AuthState()
}
