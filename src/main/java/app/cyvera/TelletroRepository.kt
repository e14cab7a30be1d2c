/*
 * Wraps the biometric enrollment check, enrollment confirmation, token generation, selfie upload
 * and servicing-event logging network calls in RxJava Single and Observable streams. Each stream
 * method turns its request into a payload with createRequest, builds a call on telletroAPIService
 * and sends it through serviceController. fetchWithKey returns an Observable that is subscribed
 * inside the emitter. fetchWithCallback instead takes a callback built by interdictionForType,
 * which forwards success, error and completion to the emitter. Nothing is sent until the returned
 * stream is subscribed. recordServicingEvent differs from the others: it fills blank request
 * fields in place and sends a call whose errors are logged and dropped.
 */
package app.cyvera

import io.reactivex.rxjava3.functions.Function
import android.text.TextUtils
import app.auth.content.InterdictionController
import app.bridge.StorageSession
import support.ApiCallbackObserver
import common.SchedulerProvider
import app.identity.IdentityServiceApi
import app.interdiction.ApiService2
import app.logging2.Logger2
import app.mfa.MfaPresenter
import app.prelogin.store.CustomerPrefs
import app.prelogin.store.PreloginCache
import app.telletro.TelletroApi
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.framework.network.base.BaseResponse
import com.renvetro.mobile.pt3.odyssey4.telletro.model.EnrollmentCheckResponse
import com.renvetro.mobile.pt3.odyssey4.telletro.service.TelletroAPIService
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService
import com.renvetro.mobile.pt3.starter.common.Constants
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import telletro.selfie.BiometricsEnrollmentConfirmationRequest
import telletro.selfie.NgaLoginBiometricsEnrollmentRequest
import telletro.selfie.TelletroFaceVerificationEligibilityRequest
import telletro.selfie.TelletroUploadSelfieConfirmationRequest
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Handles the Telletro enrollment, selfie upload and servicing event history API calls.
 */
class TelletroRepository(sessionManager: StorageSession,
                          weltetecManager: MfaPresenter,
                          private val serviceController: ApiService2,
                          private val telletroAPIService: TelletroAPIService,
                          private val appSessionProvider: PreloginCache,
                          private val identityService: IdentityServiceApi,
                          private val authenticationService: AuthenticationService,
                          private val appStorageProvider: CustomerPrefs) : InterdictionController(weltetecManager, sessionManager), TelletroApi {

    /**
     * Deferred: the payload is built and the call is sent once for each subscription, not when
     * this method is called.
     */
    override fun checkEnrollment(enrollmentCheckRequest: TelletroFaceVerificationEligibilityRequest): Single<EnrollmentCheckResponse> {
        return Single.create { emitter -> emitEnrollmentCheck(enrollmentCheckRequest, emitter) }
    }

    /**
     * Any exception thrown while building the payload or the call reaches the subscriber through
     * onError, including a NullPointerException from the !! when createRequest returns null.
     * setDisposable links the inner subscription to the emitter, so disposing the returned Single
     * also disposes the network subscription. Only the responseData of the response is emitted.
     */
    private fun emitEnrollmentCheck(request: TelletroFaceVerificationEligibilityRequest, emitter: SingleEmitter<EnrollmentCheckResponse>) {
        try {
            val payload = createRequest(request)
            val enrollmentCheckCall = telletroAPIService.getEnrollmentStatus(requestEnvelope = payload!!)
            emitter.setDisposable(serviceController.fetchWithKey(enrollmentCheckCall, request.screenName)
                    .subscribe({ response -> emitter.onSuccess(response.responseData) }, { error -> emitter.onError(error) }))
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    /**
     * Deferred like checkEnrollment; the value arrives through the callback built by
     * buildIdentityCallback.
     */
    override fun confirmEnrollment(telletroEnrollmentConfirmationRequest: BiometricsEnrollmentConfirmationRequest): Observable<IdentityServiceTokenResponse> {
        return Observable.create { emitter -> emitEnrollmentConfirmation(telletroEnrollmentConfirmationRequest, emitter) }
    }

    /**
     * There is no try/catch here, but an exception thrown inside Observable.create is still
     * delivered to the subscriber as onError by RxJava.
     */
    private fun emitEnrollmentConfirmation(request: BiometricsEnrollmentConfirmationRequest, emitter: ObservableEmitter<IdentityServiceTokenResponse>) {
        val payload = createRequest(request)
        val call = telletroAPIService.enrollmentConfirmation(payload!!)
        serviceController.fetchWithCallback(call, request.screenName,
                buildIdentityCallback(emitter))
    }

    /**
     * Passes four handlers to interdictionForType: emit on success, error, complete, and a mapping
     * step that returns the payload unchanged. The IdentityTokenProxyType token supplies the full
     * generic response type at runtime, which type erasure would otherwise remove.
     */
    private fun buildIdentityCallback(emitter: ObservableEmitter<IdentityServiceTokenResponse>): ApiCallbackObserver<Observable<ApiResponseWrapper<IdentityServiceTokenResponse>>> {
        return interdictionForType<ApiResponseWrapper<IdentityServiceTokenResponse>>(interdictionManager, { success -> emitIdentitySuccess(emitter, success) }, { error -> emitIdentityError(emitter, error) }, { emitter.onComplete() }, { payload -> passThroughIdentityResponse(payload) }, IdentityTokenProxyType().type)
    }

    /**
     * Emits the single responseData value and then terminates, so each subscriber receives at most
     * one item.
     */
    private fun emitIdentitySuccess(emitter: ObservableEmitter<IdentityServiceTokenResponse>, success: ApiResponseWrapper<IdentityServiceTokenResponse>) {
        emitter.onNext(success.responseData)
        emitter.onComplete()
    }

    /**
     * The onComplete after onError has no effect, because an RxJava create emitter ignores signals
     * once the stream has terminated.
     */
    private fun emitIdentityError(emitter: ObservableEmitter<IdentityServiceTokenResponse>, error: Throwable) {
        emitter.onError(error)
        emitter.onComplete()
    }

    private fun passThroughIdentityResponse(payload: ApiResponseWrapper<IdentityServiceTokenResponse>): ApiResponseWrapper<IdentityServiceTokenResponse> {
        return payload
    }

    /**
     * Subclassing TypeToken captures ApiResponseWrapper<IdentityServiceTokenResponse?>? as a
     * runtime Type object.
     */
    class IdentityTokenProxyType
        : TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse?>?>()

    /**
     * Deferred: the customer profile is read and the token request is sent only when the
     * Observable is subscribed.
     */
    override fun submitIdVerification(
            authType: String?,
            functionCode: String?,
            controlFlowId: String?,
            idVerificationStatus: String?,
            idVerificationReason: String?,
            validationToken: String?
    ): Observable<IdentityServiceTokenResponse> {
        return Observable.create { emitter ->
            emitJwtToken(
                    authType,
                    functionCode,
                    controlFlowId,
                    idVerificationStatus,
                    idVerificationReason,
                    validationToken,
                    emitter
            )
        }
    }

    /**
     * Builds the enrollment request from the cached login profile plus the caller's values, then
     * sends it under the fixed screen name "biometricsEnrollment" rather than a name supplied by
     * the caller.
     */
    private fun emitJwtToken(
            authType: String?,
            functionCode: String?,
            controlFlowId: String?,
            idVerificationStatus: String?,
            idVerificationReason: String?,
            validationToken: String?,
            emitter: ObservableEmitter<IdentityServiceTokenResponse>
    ) {
        val profileData: LoginResponse = appSessionProvider.getProfileData()
        // A null customerID becomes "", so the !! on the next call cannot throw.
        val customerId: String? = profileData.customerID
            ?: ""
        val request: NgaLoginBiometricsEnrollmentRequest = NgaLoginBiometricsEnrollmentRequest.create(
                customerId!!,
                authType,
                functionCode,
                controlFlowId,
                idVerificationStatus,
                idVerificationReason,
                validationToken
        )

        val payload = createRequest(request)
        val jwtTokenCall = telletroAPIService.generateJwtToken(payload!!)
        serviceController.fetchWithCallback(
                jwtTokenCall,
                "biometricsEnrollment",
                buildBiometricsCallback(emitter)
        )
    }

    /**
     * Captures the same generic type as IdentityTokenProxyType, and is used by the
     * token-generation callback.
     */
    class BiometricsTokenProxyType
        : TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse?>?>()

    /**
     * Same handler layout as buildIdentityCallback: emit responseData and complete on success,
     * forward errors, and pass the payload through unchanged.
     */
    private fun buildBiometricsCallback(emitter: ObservableEmitter<IdentityServiceTokenResponse>): ApiCallbackObserver<Observable<ApiResponseWrapper<IdentityServiceTokenResponse>>> {
        return interdictionForType<ApiResponseWrapper<IdentityServiceTokenResponse>>(interdictionManager, { success -> emitBiometricsSuccess(emitter, success) }, { error -> emitBiometricsError(emitter, error) }, { emitter.onComplete() }, { payload -> passThroughBiometricsResponse(payload) }, BiometricsTokenProxyType().type)
    }

    private fun emitBiometricsSuccess(emitter: ObservableEmitter<IdentityServiceTokenResponse>, success: ApiResponseWrapper<IdentityServiceTokenResponse>) {
        emitter.onNext(success.responseData)
        emitter.onComplete()
    }

    private fun emitBiometricsError(emitter: ObservableEmitter<IdentityServiceTokenResponse>, error: Throwable) {
        emitter.onError(error)
        emitter.onComplete()
    }

    private fun passThroughBiometricsResponse(payload: ApiResponseWrapper<IdentityServiceTokenResponse>): ApiResponseWrapper<IdentityServiceTokenResponse> {
        return payload
    }

    /**
     * Unlike checkEnrollment, this emits the whole response wrapper rather than only its
     * responseData.
     */
    override fun uploadSelfie(uploadSelfieRequest: TelletroUploadSelfieConfirmationRequest): Single<ApiResponseWrapper<BaseResponse>> {
        return Single.create { emitter -> emitSelfieUpload(uploadSelfieRequest, emitter) }
    }

    /**
     * Uses the same error routing and disposal linkage as emitEnrollmentCheck.
     */
    private fun emitSelfieUpload(request: TelletroUploadSelfieConfirmationRequest, emitter: SingleEmitter<ApiResponseWrapper<BaseResponse>>) {
        try {
            val payload = createRequest(request)
            val uploadCall = telletroAPIService.uploadSelfie(payload!!)
            emitter.setDisposable(serviceController.fetchWithKey(uploadCall, request.screenName)
                    .subscribe({ response -> emitter.onSuccess(response) }, { error -> emitter.onError(error) }))
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    /**
     * Fire-and-forget: it mutates the given request, starts the call and returns at once, leaving
     * the caller nothing to observe. TextUtils.isEmpty treats null and "" alike, so a field is
     * filled when it is either.
     */
    override fun recordServicingEvent(request: ServicingEventHistoryRequest) {
        if (TextUtils.isEmpty(request.hwId)) {
            request.hwId = GMPAppUtils.getDeviceIdFromSession(dataManager)
        }
        if (TextUtils.isEmpty(request.userName)) {
            request.userName = appStorageProvider.getCustomerId()
        }

        // The device model string is model, then Constants.UiStringConstants.space, then OS name.
        // A null part becomes "", so a missing OS name still leaves the separator at the end.
        if (TextUtils.isEmpty(request.deviceModel)) {
            val deviceModel = GMPAppUtils.getDeviceModel()
                    ?: ""
            val osName = GMPAppUtils.getOSName()
                    ?: ""
            request.deviceModel = deviceModel + Constants.UiStringConstants.space + osName
        }

        if (TextUtils.isEmpty(request.pluginName)) {
            request.pluginName = identityService.getDefaultPluginName()
                    ?: ""
        }
        // A failure to read the SDK extra info is logged and treated as "", so it never stops the
        // event from being sent.
        val deviceOrTransmitError = try {
            identityService.getSdkExtraInfo()
                    ?: ""
        } catch (exception: Exception) {
            Logger2.error("Error while getting extra info from Transmit SDK")
            ""
        }

        // The extra info is appended only to a non-empty message. For example, a message "timeout"
        // with info "I" gives "timeout", the space constant, then "I". A null or empty message is
        // set to "" and the extra info is dropped.
        request.errorMessage = if (!TextUtils.isEmpty(request.errorMessage)) {
            request.errorMessage + Constants.UiStringConstants.space + deviceOrTransmitError
        } else ""
        val payload = createRequest(request)
        // An exact match on apiUri selects the post-login logger endpoint. Any other value,
        // including null, uses serviceRequestLogger.
        val servicingEventCall: Call<ResponseBody> = if ("/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions" == request.apiUri) {
            authenticationService.servicePostLoginRequestLogger(payload)
        } else {
            authenticationService.serviceRequestLogger(payload)
        }
        // The request runs on the io scheduler and results arrive on the main thread.
        // ErrorToEmptyMapper turns any failure into an empty completion after logging it, so
        // errors never reach an onError handler.
        serviceController.fetchWithKey(servicingEventCall, request.screenName)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .onErrorResumeNext(ErrorToEmptyMapper)
                .subscribe()
    }

    // Logs the failure and continues with an empty source instead of the error.
    internal object ErrorToEmptyMapper : Function<Throwable, ObservableSource<out ResponseBody>> {
        /**
         * A null exception message is logged as an empty string.
         */
        override fun apply(exc: Throwable): ObservableSource<out ResponseBody> {
            Logger2.error(exc.message
                    ?: ""
            )
            return Observable.empty()
        }
    }
}
