/*
 * Adapts an SDK AuthenticationResult to the app's AuthResponse by reading its token on each
 * getToken call.
 */
package authtoken

import app.selection2.AuthResponse

import com.ts.mobile.sdk.AuthenticationResult

class TokenAuthenticationResult(private val authenticationResult: AuthenticationResult) :
    AuthResponse() {
    override fun getToken(): String {
        return authenticationResult.token
    }
}
