/*
 * Implements IdentityService for biometric enrollment by turning two network calls, JWT generation
 * and enrollment confirmation, into RxJava Observables. Each public method only calls
 * Observable.create, so nothing is sent until subscription, and each subscription sends its own
 * request. The companion helpers build the request body with createRequest and pass it to
 * serviceController.execute with a screen name. They also attach an ApiCallbackObserver from
 * interdictionForType whose handlers forward results to that subscription's emitter. A success
 * emits the response's responseData and completes, an error goes to onError, and the cancel
 * handler differs between the two calls.
 */
package syrotra.repository

import app.auth.content.InterdictionController
import app.bridge.StorageSession
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function2
import app.interdiction.ApiService2
import app.mfa.MfaPresenter
import app.prelogin.store.FeatureRules
import app.prelogin.store.PreloginCache
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Observable as Observable2
import support.ApiCallbackObserver
import biometric.BiometricConfirmationRequest
import biometric.BiometricEnrollmentRequest
import com.renvetro.mobile.framework.common.error.ModuleException
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.pt3.odyssey4.syroTra.service.TransmitEFRAPIService
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import com.google.gson.reflect.TypeToken
import identity.service.IdentityService

/**
 * The session and MFA dependencies go only to InterdictionController; the other four are kept for
 * sending requests and for reading rules and profile data.
 */
class SyroTraEnrollmentRepository(
    sessionManager: StorageSession,
    weltetecManager: MfaPresenter,
    private val serviceController: ApiService2,
    private val transmitEFRAPIService: TransmitEFRAPIService,
    private val appRulesProvider: FeatureRules,
    private val appSessionProvider: PreloginCache
) : InterdictionController(weltetecManager, sessionManager), IdentityService {

    /**
     * Each subscriber triggers its own generateJwtToken call with its own emitter, and the five
     * strings pass unchanged into the enrollment request.
     */
    override fun requestToken(
        authType: String,
        functionCode: String,
        controlFlowId: String,
        idVerificationStatus: String,
        idVerificationReason: String
    ): Observable2<IdentityServiceTokenResponse> =
        Observable2.create { emitter -> generateJwtToken(this, authType, functionCode, controlFlowId, idVerificationStatus, idVerificationReason, emitter) }

    /**
     * Unlike requestToken, this uses the identity callback, whose cancel always just completes,
     * and the screen name carried by the request itself.
     */
    override fun confirmEfrEnrollment(
        syroTraEnrollmentConfirmationRequest: BiometricConfirmationRequest
    ): Observable2<IdentityServiceTokenResponse> =
        Observable2.create { emitter -> performEnrollmentConfirmation(this, syroTraEnrollmentConfirmationRequest, emitter) }

    /**
     * Wires the confirmation response into the emitter: success emits and completes, failure
     * errors, cancel completes with no item, and the unwrap function returns the wrapper as it is.
     * The TypeToken gives interdictionForType the full generic response type.
     */
    private fun createIdentityCallback(
        emitter: Emitter<IdentityServiceTokenResponse>
    ): ApiCallbackObserver<Observable2<ApiResponseWrapper<IdentityServiceTokenResponse>>> = this.interdictionForType(
        this.interdictionManager,
        Consumer2 { tokenResponse -> onIdentitySuccess(emitter, tokenResponse) },
        Consumer2 { t -> onIdentityError(emitter, t) },
        Action { emitter.onComplete() },
        Function2<ApiResponseWrapper<IdentityServiceTokenResponse>, ApiResponseWrapper<IdentityServiceTokenResponse>> {
                 identityServiceTokenResponseProxyNGAResponseWrapper -> unwrapIdentityResponse(
            identityServiceTokenResponseProxyNGAResponseWrapper
        ) },
        IdentityTokenTypeToken().type
    )

    /**
     * Callback for JWT generation. Its cancel behaviour depends on the SyroTra rule, through
     * createCancelAction.
     */
    private fun createJwtCallback(
        emitter: Emitter<IdentityServiceTokenResponse>
    ): ApiCallbackObserver<Observable2<ApiResponseWrapper<IdentityServiceTokenResponse>>> = this.interdictionForType(
        this.interdictionManager,
        Consumer2 { tokenResponse -> onJwtSuccess(emitter, tokenResponse) },
        Consumer2 { t -> onJwtError(emitter, t) },
        createCancelAction(emitter),
        Function2<ApiResponseWrapper<IdentityServiceTokenResponse>, ApiResponseWrapper<IdentityServiceTokenResponse>> {
                 identityServiceTokenResponseProxyResponseWrapper -> unwrapJwtResponse(
            identityServiceTokenResponseProxyResponseWrapper
        ) },
        JwtTokenTypeToken().type
    )

    // When the rule is on, cancelling the OTP step fails the stream; otherwise it just completes.
    private fun createCancelAction(emitter: Emitter<IdentityServiceTokenResponse>): Action =
        if (appRulesProvider.isSyroTraEnabled()) Action { cancelJwtOtp(emitter) }
        else Action { completeJwtOtp(emitter) }

    /**
     * Anonymous-subclass TypeTokens keep the generic argument of ApiResponseWrapper at runtime,
     * which a plain class literal loses to erasure.
     */
    private class IdentityTokenTypeToken :
        TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse>>()

    private class JwtTokenTypeToken :
        TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse>>()

    /**
     * These helpers have no instance, so each takes the repository explicitly; being inside the
     * class, they can still read its private properties.
     */
    companion object {
        private fun performEnrollmentConfirmation(
            repository: SyroTraEnrollmentRepository,
            request: BiometricConfirmationRequest,
            emitter: Emitter<IdentityServiceTokenResponse>
        ) {
            // createRequest must return non-null; a null throws here, inside Observable.create,
            // which passes the exception to the subscriber's onError.
            repository.serviceController.execute(
                repository.transmitEFRAPIService.enrollmentConfirmation(
                    repository.createRequest(request)!!
                ),
                request.screenName,
                repository.createIdentityCallback(emitter)
            )
        }

        private fun onIdentitySuccess(
            emitter: Emitter<IdentityServiceTokenResponse>,
            success: ApiResponseWrapper<IdentityServiceTokenResponse>
        ) {
            emitter.onNext(success.responseData)
            emitter.onComplete()
        }

        private fun onIdentityError(
            emitter: Emitter<IdentityServiceTokenResponse>,
            error: Throwable
        ) {
            emitter.onError(error)
            emitter.onComplete()
        }

        private fun unwrapIdentityResponse(
            identityServiceTokenResponseProxyNGAResponseWrapper: ApiResponseWrapper<IdentityServiceTokenResponse>
        ) = identityServiceTokenResponseProxyNGAResponseWrapper

        private fun generateJwtToken(
            repository: SyroTraEnrollmentRepository,
            authType: String?,
            functionCode: String?,
            controlFlowId: String?,
            idVerificationStatus: String?,
            idVerificationReason: String?,
            emitter: Emitter<IdentityServiceTokenResponse>
        ) {
            // A missing customer ID is sent as an empty string rather than null.
            val customerId = repository.appSessionProvider.getProfileData().getCustomerID().orEmpty()
            // Unlike confirmation, this call always uses the fixed screen name
            // biometricsEnrollment.
            repository.serviceController.execute(
                repository.transmitEFRAPIService.generateJwtToken(
                    repository.createRequest(
                        BiometricEnrollmentRequest.create(
                            customerId,
                            authType,
                            functionCode,
                            controlFlowId,
                            idVerificationStatus,
                            idVerificationReason
                        )
                    )!!
                ),
                "biometricsEnrollment",
                repository.createJwtCallback(emitter)
            )
        }

        /**
         * Only the payload reaches subscribers; the wrapper around it is dropped.
         */
        private fun onJwtSuccess(
            emitter: Emitter<IdentityServiceTokenResponse>,
            success: ApiResponseWrapper<IdentityServiceTokenResponse>
        ) {
            emitter.onNext(success.responseData)
            emitter.onComplete()
        }

        private fun onJwtError(emitter: Emitter<IdentityServiceTokenResponse>, error: Throwable) {
            emitter.onError(error)
            emitter.onComplete()
        }

        private fun unwrapJwtResponse(
            identityServiceTokenResponseProxyResponseWrapper: ApiResponseWrapper<IdentityServiceTokenResponse>
        ) = identityServiceTokenResponseProxyResponseWrapper

        /**
         * With the SyroTra rule on, a cancelled OTP reaches subscribers as a ModuleException built
         * from JWT_OTP_CANCEL, so they can tell it apart from success, and they see no completion.
         */
        private fun cancelJwtOtp(emitter: Emitter<IdentityServiceTokenResponse>) {
            emitter.onError(ModuleException("JWT_OTP_CANCEL"))
        }

        /**
         * With the rule off, a cancelled OTP ends the stream with no item and no error, so
         * subscribers see only completion.
         */
        private fun completeJwtOtp(emitter: Emitter<IdentityServiceTokenResponse>) {
            emitter.onComplete()
        }
    }
}
