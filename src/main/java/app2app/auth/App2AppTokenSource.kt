/*
 * Contract for fetching and revoking an app-to-app token as reactive streams.
 */
package app2app.auth

import io.reactivex.rxjava3.core.Observable
import app.auth.model.ImplicitRetrieveResponse

interface App2AppTokenSource {

    fun fetchToken(): Observable<ImplicitRetrieveResponse>

    fun revokeToken(): Observable<Boolean>
}
