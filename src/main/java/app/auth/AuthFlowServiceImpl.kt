/*
 * Exposes three authentication calls as RxJava Singles, and each one runs a private flow when it
 * is subscribed. Each flow wraps the request with the inherited createRequest and adds
 * consumerOrgCode as client details. It then passes the API call and the screen name to
 * serviceController.execute. The result reaches the subscriber through the inherited
 * createInterdictionCallback, which is given the emitter and a Gson TypeToken for the
 * ApiResponseWrapper payload. Only the PLD path starts a MAS flow, and it chooses between two
 * endpoint versions by MAS support.
 */
package app.auth

import app.auth.api.AuthService
import app.auth.api.MasAuthManager
import app.auth.content.InterdictionController
import auth.api.AuthService as AuthenticationManager
import app.bridge.StorageSession
import app.interdiction.ApiService2
import app.mfa.MfaPresenter
import auth2.PldAuthRequest
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType
import com.renvetro.mobile.pt3.odyssey4.auth.service.ApiService
import com.renvetro.mobile.pt3.odyssey4.improved_auth.model.PLDAuthResponse
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import com.google.gson.reflect.TypeToken
import party.auth.PartyAuthConfirmationRequest
import party.auth.PartyAuthenticationRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class AuthFlowServiceImpl constructor(
    sessionManager: StorageSession,
    private val serviceController: ApiService2,
    interdictionManager: MfaPresenter,
    private val masManager: MasAuthManager,
    private val authenticationManager: AuthenticationManager,
    private val apiService: ApiService
) : InterdictionController(interdictionManager, sessionManager), AuthService {

    /**
     * Single.create runs its lambda once per subscriber, so no request goes out until
     * subscription, and each new subscription sends a fresh call.
     */
    override fun authenticatePld(pldAuthRequest: PldAuthRequest): Single<PLDAuthResponse> {
        return Single.create { emitter ->
            pldAuthFlow(this, pldAuthRequest, emitter)
        }
    }

    /**
     * Uses the same envelope and callback steps as the PLD path, but it goes straight to
     * doJwtValidation with no MAS step.
     */
    override fun validateJwt(jwtValidationRequest: PartyAuthenticationRequest): Single<com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse> {
        return Single.create { emitter ->
            jwtValidationFlow(this,jwtValidationRequest,emitter)
        }
    }

    override fun confirmAuthentication(confirmationRequest: PartyAuthConfirmationRequest): Single<com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse> {
        return Single.create { emitter ->
            confirmationFlow(this,confirmationRequest,emitter)
        }
    }

    private fun pldAuthFlow(
        service: AuthFlowServiceImpl,
        request: PldAuthRequest,
        emitter: SingleEmitter<PLDAuthResponse>
    ) {
        val envelope = service.createRequest(request)
        // A null consumerOrgCode is sent as an empty string, so the key is present in the client
        // details in every case.
        envelope.addClientDetails(
            hashMapOf(
                "consumerOrgCode" to (request.consumerOrgCode ?: "")
            )
        )
        // The MAS flow starts before the support check below, so it starts whichever endpoint is
        // chosen.
        service.authenticationManager.startMasFlow(request, MASFlowType.OTHERS)

        // The V2 endpoint is used when the MAS flow supports it
        val apiCall = if (service.masManager.isSupported(MASFlowType.OTHERS)) {
            service.apiService.doPLDAuthV2(envelope)
        } else {
            service.apiService.doPLDAuth(envelope)
        }

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponseWrapper<PLDAuthResponse> at runtime, which a plain class literal would lose
        // to type erasure.
        service.serviceController.execute(
            apiCall, request.screenName, service.createInterdictionCallback(
                emitter,
                object : TypeToken<ApiResponseWrapper<PLDAuthResponse>>() {}))
    }

    private fun jwtValidationFlow(
        service: AuthFlowServiceImpl,
        request: PartyAuthenticationRequest,
        emitter: SingleEmitter<com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse>
    ) {
        val envelope = service.createRequest(request)
        envelope.addClientDetails(hashMapOf("consumerOrgCode" to (request.consumerOrgCode ?: "")))
        // The fully qualified JwtValidationResponse in the signature and the imported one in the
        // TypeToken are the same class, as the import shows.
        service.serviceController.execute(
            service.apiService.doJwtValidation(envelope),
            request.screenName,
            service.createInterdictionCallback(
                emitter,
                object : TypeToken<ApiResponseWrapper<JwtValidationResponse>>() {})
        )
    }

    private fun confirmationFlow(
        service: AuthFlowServiceImpl,
        request: PartyAuthConfirmationRequest,
        emitter: SingleEmitter<com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse>
    ) {
        val envelope = service.createRequest(request)
        envelope.addClientDetails(hashMapOf("consumerOrgCode" to (request.consumerOrgCode ?: "")))
        // Same shape as the JWT validation flow, but it calls callConfirmation and parses its
        // reply as the same JwtValidationResponse type.
        service.serviceController.execute(
            service.apiService.callConfirmation(envelope),
            request.screenName,
            service.createInterdictionCallback(
                emitter,
                object : TypeToken<ApiResponseWrapper<JwtValidationResponse>>() {})
        )
    }
}
