package app2app.auth

import yo.n_2
import app.auth.model.ImplicitRetrieveResponse

/**
 * Token calls for the app-to-app flow, implemented by App2AppTokenRepository.
 */
interface App2AppTokenSource {

    fun fetchToken(): n_2<ImplicitRetrieveResponse>

    fun revokeToken(): n_2<Boolean>
}
