package app.auth.api

import auth2.PldAuthRequest
import com.renvetro.mobile.pt3.odyssey4.improved_auth.model.PLDAuthResponse
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import party.auth.PartyAuthConfirmationRequest
import party.auth.PartyAuthenticationRequest
import yo.u_2

/**
 * Both JWT validation and confirmation return the same response type.
 */
interface AuthService {
    fun authenticatePld(pldAuthRequest: PldAuthRequest): u_2<PLDAuthResponse>

    fun validateJwt(jwtValidationRequest: PartyAuthenticationRequest): u_2<JwtValidationResponse>

    fun confirmAuthentication(confirmationRequest: PartyAuthConfirmationRequest): u_2<JwtValidationResponse>
}
