/*
 * Declares three authentication operations, each returning an RxJava Single that emits exactly one
 * response object or an error to its subscriber.
 */
package app.auth.api

import auth2.PldAuthRequest
import com.renvetro.mobile.pt3.odyssey4.improved_auth.model.PLDAuthResponse
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import party.auth.PartyAuthConfirmationRequest
import party.auth.PartyAuthenticationRequest
import io.reactivex.rxjava3.core.Single

interface AuthService {
    fun authenticatePld(pldAuthRequest: PldAuthRequest): Single<PLDAuthResponse>

    /**
     * Both validateJwt and confirmAuthentication produce the same JwtValidationResponse type, from
     * different request types.
     */
    fun validateJwt(jwtValidationRequest: PartyAuthenticationRequest): Single<JwtValidationResponse>

    fun confirmAuthentication(confirmationRequest: PartyAuthConfirmationRequest): Single<JwtValidationResponse>
}
