/*
 * Single-method callback that receives an AuthToken, which may be null.
 */
package app.permission

import app.authentication.token.AuthToken

interface TokenCallback {
    fun onTokenReceived(token: AuthToken?)
}
