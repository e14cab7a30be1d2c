/*
 * Drives the server side of the Telletro selfie flow: confirming an enrollment to get an identity
 * token, uploading a selfie, and reporting a rejected flow. Each request is added to the inherited
 * compositeDisposable. Its outcome goes to LiveEvent fields that are exposed as read-only
 * LiveData, and flow start, errors and rejections are also reported through the TelletroListener.
 * A failed confirmation is split by error code: "terminateSession" resets the SessionState and
 * goes to the terminate stream, and any other code goes to the session-error stream.
 */
package app.telletro.viewmodel

import androidx.lifecycle.LiveData
import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import common.LiveEvent
import common.SchedulerProvider
import app.logging2.Logger2
import app.prelogin.store.PreloginCache
import app.telletro.TelletroApi
import app.telletro.TelletroListener
import analytics.perf.TransmitErrorUtils
import auth.api.SessionState
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroFlowType
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import telletro.selfie.BiometricsEnrollmentConfirmationRequest
import telletro.selfie.SelfieCaptureSuccessResponse
import telletro.selfie.TelletroUploadSelfieConfirmationRequest
import javax.inject.Inject

/**
 * Telletro flow view model.
 */
class TelletroFlowViewModel @Inject constructor(
        contentManager: ContentApi,
        private val telletroManager: TelletroApi,
        private val appSessionProvider: PreloginCache,
        private val loginEligibilityManager: SessionState,
        private val telletroSplunkLogManager: TelletroListener) : AuthContentViewModel(contentManager) {

    /**
     * Each LiveEvent is paired with a LiveData view of the same object, and the getters return
     * only the view.
     */
    private val isLoading: LiveEvent<Boolean> = LiveEvent()
    private val isLoadingLive: LiveData<Boolean> = isLoading

    private val errorMessage: LiveEvent<String> = LiveEvent()
    private val errorMessageLive: LiveData<String> = errorMessage

    private val identityToken: LiveEvent<IdentityServiceTokenResponse> = LiveEvent()
    private val identityTokenLive: LiveData<IdentityServiceTokenResponse> = identityToken

    private val sessionErrorMessage: LiveEvent<String> = LiveEvent()
    private val sessionErrorLive: LiveData<String> = sessionErrorMessage

    private val sessionTerminateMessage = LiveEvent<String>()
    private val sessionTerminateLive: LiveData<String> = sessionTerminateMessage

    fun requestIdentityToken(controlFlowId: String?, selfieCaptureSuccessResponse: SelfieCaptureSuccessResponse?, telletroFlowType: TelletroFlowType) {
        // No scheduler is set here, so both callbacks run on whatever thread the returned stream
        // emits on, and they hand results over with post.
        compositeDisposable.add(telletroManager.confirmEnrollment(BiometricsEnrollmentConfirmationRequest.create(controlFlowId, "", "", selfieCaptureSuccessResponse))
                .subscribe({
                    telletroSplunkLogManager.onFlowStart(telletroFlowType)
                    identityToken.post(it)
                }, {
                    // Despite its name, this holds the error code from TransmitErrorUtils; the
                    // same code is logged and used to pick the stream.
                    val errorMessage = TransmitErrorUtils.toErrorInfo(it).code
                    telletroSplunkLogManager.onFlowErrorCode(telletroFlowType, it, errorMessage)
                    if (errorMessage == "terminateSession") {
                        // The session state is reset before observers hear of the termination, so
                        // it is already cleared when they react.
                        loginEligibilityManager.reset()
                        sessionTerminateMessage.post(errorMessage)

                    } else {
                        sessionErrorMessage.post(errorMessage)
                    }
                }))
    }


    fun logJwtError(controlFlowId: String?, telletroFlowType: TelletroFlowType, errorReason: String) {
        // Auth type and function code come from values cached earlier in the PreloginCache; either
        // may be null and is passed on as is.
        val authType: String? = appSessionProvider.getCachedString("TELLETRO_JWT_AUTH_TYPE")
        val functionCode: String? = appSessionProvider.getCachedString("TELLETRO_JWT_FUNCTION_CODE")
        telletroSplunkLogManager.onFlowRejected(telletroFlowType, errorReason)
        // The rejection is sent as an ID verification with status "ERROR" and the given reason;
        // the response is only logged, and nothing reaches observers in either case.
        compositeDisposable.add(telletroManager.submitIdVerification(authType, functionCode, controlFlowId, "ERROR", errorReason, null)
                .subscribe({ result: IdentityServiceTokenResponse ->
                            Logger2.debug("TelletroSuccessFragment callTelletroJWT Success Response :: " + result)
                        },
                        {
                            val gcErrorMessage = TransmitErrorUtils.toErrorInfo(it).code
                            telletroSplunkLogManager.onFlowError(telletroFlowType, it)
                            Logger2.error("TelletroSuccessFragment callTelletroJWT Error Response :: $gcErrorMessage")
                        }
                ))
    }

    fun getSessionError(): LiveData<String> =
            sessionErrorLive


    fun getSessionTerminate(): LiveData<String> =
            sessionTerminateLive

    fun getIdentityToken(): LiveData<IdentityServiceTokenResponse> =
            identityTokenLive

    fun getErrorMessage(): LiveData<String> =
            errorMessageLive

    fun isLoading(): LiveData<Boolean> =
            isLoadingLive


    fun submitSelfie(selfie: SelfieCaptureSuccessResponse?) {

        // Alias and binary data are read with safe calls, so a null selfie sends nulls for both.
        // Success emits true on the loading stream, and failure emits the throwable's toString
        // text on the error stream.
        compositeDisposable.add(telletroManager.uploadSelfie(TelletroUploadSelfieConfirmationRequest.create("adhoc|pre_defined_payment|demographic_update", selfie?.encryptionKeyAlias, selfie?.selfieBinaryData))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe({ result ->
                    isLoading.emit(true)
                }, {
                    errorMessage.emit(it.toString())
                }))
    }
}
