/*
 * Drives a QR-code sign-in flow and reports each step to event history. Scanning checks
 * eligibility and stored identifiers, then requestEvleRix builds a ticket request and
 * authenticates it through identityService. submitCredentials sends a sign-on request whose
 * LoginResponseHandler either posts a token on the event bus or hands off to handleLoginResponse.
 * Failures reach handleAuthError, which shows a popup at once or first reports the failure through
 * cancelEvleRix, whose callbacks replay the saved lastErrorInfo into handleErrorInfo. A
 * "QR_AUTH_STATE" value in qrKeyValueStore records the current step so reportFailureEvent can pick
 * the event to send, and results reach the screen only as LiveEvent posts.
 */
package app.di5

import analytics.perf.PerfTracker
import analytics.perf.TransmitErrorUtils
import app.auth.api.AuthSessionState
import app.auth.api.MasAuthManager
import app.auth.content.AuthContentViewModel
import app.bridge.StorageSession
import app.content.ContentApi
import events.BusEvent
import events.EventBus
import common.LiveEvent
import common.SchedulerProvider
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function5
import io.reactivex.rxjava3.functions.Predicate as RxPredicate
import app.identity.IdentityServiceApi
import app.interdiction.ApiService2
import app.logging2.Logger2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import app.session3.LoginSessionService
import app.timer.CountdownTimer
import app.view.ContentScreen
import android.text.TextUtils
import androidx.databinding.ObservableMap
import auth.api.AuthService
import auth.api.SessionState
import auth2.AuthResponse
import auth2.LoginContext
import auth2.SignOnRequest
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType
import com.renvetro.mobile.pt3.services.identity.model.LastModality
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest
import com.renvetro.mobile.pt3.services.identity.model.TicketIdRequest
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Some dependencies stay as fields here, while gson, the session manager, key-value store and
 * error handler are handed to the AuthContentViewModel base class in init; contentManager goes to
 * the base constructor.
 */
class MelraViaViewModel @Inject constructor(
    private val qrSessionManager: StorageSession,
    val identityService: IdentityServiceApi,
    val qrKeyValueStore: IKeyValueStore,
    val loginEligibilityManager: SessionState,
    private val timeOutManager: CountdownTimer,
    private val loginManager: LoginSessionService,
    private val securityManager: SecurityManager,
    private val serviceController: ApiService2,
    val authenticationManager: AuthService,
    private val qrErrorHandler: ErrorHandler,
    private val tmxManager: ContentScreen,
    private val appManager: AuthSessionState,
    private val qrMasManager: MasAuthManager,
    contentManager: ContentApi,
    gson: Gson
) : AuthContentViewModel(contentManager) {


    /**
     * Kotlin runs this block before the property initializers declared below it, so nothing called
     * here should read those fields directly; observeRxEvents touches them only inside its
     * subscriber.
     */
    init {
        this.gson = gson
        setSessionManager(qrSessionManager)
        this.keyValueStore = qrKeyValueStore
        this.errorHandler = qrErrorHandler
        loadAuthentication()
        setAnalyticsTracker(qrMasManager)
        observeRxEvents()
    }

    /**
     * When set, cancelEvleRix adds its name to the failure report as authentication_type;
     * otherwise that key is left out.
     */
    var lastModality: LastModality? = null
    /**
     * Filled by loadLabels from the "QRLogin_900" content entry and null until then, so every
     * lookup goes through getValueOrDefault.
     */
    private var labels: ObservableMap<String?, String?>? = null
    /**
     * setErrorMessages puts this into errorButtonLabel for every popup it prepares, so it is the
     * default button text.
     */
    private var closeLabel = ""
    var okLabel = ""
        private set
    var cancelLabel = ""
        private set
    /**
     * Used only by the embargo branch of handleErrorInfo, which sets it as the button label after
     * setErrorMessages.
     */
    private var gotItLabel = ""
    /**
     * Set to true by LoginResponseHandler when a token comes back; trackQrEvent("AUTH_QR_SUCCEED")
     * then reports AUTH_QR_PLD timing instead of AUTH_QR_TOUCHID timing.
     */
    private var pldFlow = false
    /**
     * Error waiting to be shown; both callbacks of cancelEvleRix pass it to handleErrorInfo once
     * the report finishes.
     */
    private var lastErrorInfo: AuthResponse? = null
    /**
     * True from the start of cancelEvleRix until either of its callbacks runs.
     */
    private var cancelInProgress = false

    // error data
    var errorTitle = ""
        private set
    /**
     * Unlike the title and button label this setter is public, and handleErrorInfo overwrites the
     * body with handler text for SCREEN_LOCK_NOT_ENABLED.
     */
    var errorBody = ""
    var errorButtonLabel = ""
        private set


    /**
     * Set by onForgotPassword while the bus request is out and cleared by handleErrorInfo when the
     * forgotPassword or account-locked answer arrives.
     */
    var forgotPasswordPending = false
    /**
     * Decides whether handleErrorInfo navigates to forgotPassword when that answer arrives.
     */
    private var forgotPasswordRequested = false
    /**
     * Set by onReenrollRequired and cleared after a successful login; while true, event names
     * switch to REENROLLMENT_QR and closing the login sheet shows an error popup.
     */
    var reenrollment = false
    /**
     * Receives the result of identityService.authenticate from requestEvleRix.
     */
    val resultLiveData = LiveEvent<app.selection2.AuthResponse?>()

    /**
     * Written to loginManager only when no paired user id is stored and this is not empty.
     */
    var reenrollUsername = ""

    /**
     * Taken from bus event 360; a non-empty value makes submitCredentials build a QR login request
     * rather than a plain sign-on.
     */
    private var serverPayload = ""
    /**
     * Sent unchanged as the ticket id in requests, while analytics use limitedCancellationId.
     */
    var cancellationId = ""

    val navigationEvents = LiveEvent<String>() // BottomSheet Navigations + error popups
    val loginSuccessEvents = LiveEvent<Boolean>()
    val loginResponseEvents = LiveEvent<LoginResponse>()
    val errorCodeEvents = LiveEvent<NGAErrorCode>()
    /**
     * Recomputed on each read by passing cancellationId and the limit 36 to
     * PerfTracker.getLengthLimitedString, so analytics see the current id.
     */
    val limitedCancellationId: String
        get() = PerfTracker.getLengthLimitedString(
            cancellationId,
            36
        )


    /**
     * Waits for tmxManager.navigator to complete, then builds the ticket request in
     * buildQrLoginInfo and flat-maps it through AuthResultMapper into
     * identityService.authenticate. Success posts the response and clears loading; any error goes
     * to handleAuthError, which decides how loading ends.
     */
    private fun requestEvleRix() {
        setIsLoading(true)
        compositeDisposable.add(
            tmxManager.navigator.andThen(
                Single.create<TicketIdRequest> { buildQrLoginInfo(it) })
                .flatMap(
                    AuthResultMapper(
                        identityService
                    )
                )
                .subscribe(
                    { response: app.selection2.AuthResponse? ->
                        resultLiveData.post(response)
                        setIsLoading(false)
                    },
                    Consumer2<Throwable> { exception: Throwable? ->
                        handleAuthError(
                            exception!!
                        )
                    }
                )
        )
    }

    /**
     * Runs inside Single.create, so it executes once per subscription. It marks the QR state
     * START_AUTH and stamps TRANSMIT_QR_CONFIRMATION, which the START_AUTH branch of
     * reportFailureEvent reads back for the VERIFY_QR event.
     */
    private fun buildQrLoginInfo(it: SingleEmitter<TicketIdRequest>) {
        val ticketIdRequest =
            TicketIdRequest(identityService.livingFoodDescription(), false)
        ticketIdRequest.setTicketId(cancellationId)
        ticketIdRequest.setQrLogin(true)

        // Store writes here are started with a bare subscribe() and not awaited before the request
        // is emitted.
        qrKeyValueStore.storeItem(
            "TRANSMIT_QR_TICKET",
            PerfTracker.getLengthLimitedString(cancellationId, 36)
        ).subscribe()
        // The request text is stored after this call, so the saved TRANSMIT_QR_TMX value is taken
        // from the request as it stands after filling.
        TransmitErrorUtils.fillTmxSessionData(
            qrSessionManager,
            contentManager,
            ticketIdRequest,
            tmxManager
        )

        qrKeyValueStore.storeItem("TRANSMIT_QR_TMX", ticketIdRequest.toString()).subscribe()
        qrKeyValueStore.storeItem("QR_AUTH_STATE", "START_AUTH").subscribe()

        PerfTracker.putTimestamp(
            "TRANSMIT_QR_CONFIRMATION",
            LoginContext.currentDateTime()
        )
        it.onSuccess(ticketIdRequest)
    }

    /**
     * Loading starts on subscribe. On success LoginResponseHandler clears it only for non-QR
     * screens; on error it is cleared here before handleLoginError.
     */
    private fun submitLogin(signOnRequest: SignOnRequest) {
        compositeDisposable.add(authenticationManager.loginWithCredentials(signOnRequest)
            .doOnSubscribe(Consumer2<Disposable> { setIsLoading(true) })
            .subscribe(
                LoginResponseHandler(signOnRequest, this),
                Consumer2<Throwable> { exception: Throwable ->
                    hideLoadingState()
                    handleLoginError(
                        exception!!
                    )
                }
            ))
    }

    private fun hideLoadingState() {
        setIsLoading(false)
    }

    /**
     * onErrorComplete turns a failed logout into completion, so onDeenrollSuccess runs whether or
     * not the logout succeeds.
     */
    private fun deenrollTransmit() {
        compositeDisposable.add(
            identityService.logout().ignoreElement().onErrorComplete().subscribe(
                { onDeenrollSuccess() },
                DeenrollErrorHandler
            )
        );
    }

    /**
     * Clears stored identity data without waiting, marks re-enrolment as "CSAP" and asks the
     * screen to prompt for re-enrolment.
     */
    private fun onDeenrollSuccess() {
        setIsLoading(false)
        identityService.clearAll().ignoreElement().onErrorComplete().subscribe()

        qrKeyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
        navigationEvents.post("TRANSMIT_AUTH_ERROR_ASK_FOR_REENROLL")
    }


    /**
     * Maps a failure to UI, and the first matching branch wins. For example, nextStep "MTSQR002"
     * shows the 0006 popup even if isSuccess is true, and only otherwise does a successful
     * response trigger de-enrolment.
     */
    private fun handleErrorInfo(errorInfo: AuthResponse) {
        setIsLoading(false)
        if (TextUtils.equals(
                "melraViaAccountLocked",
                errorInfo.getErrorMessage()
            ) || TextUtils.equals("forgotPassword", errorInfo.getErrorMessage())
        ) {
            // The pending flag is cleared on this answer, but the screen moves only if the user
            // actually asked for forgotPassword.
            forgotPasswordPending = false
            if (forgotPasswordRequested) {
                navigationEvents.post("forgotPassword")
            }
        } else if (TextUtils.equals(errorInfo.getNextStep(), "MTSQR002") || TextUtils.equals(
                "UserCanceled",
                errorInfo.getTransactionId()
            )
        ) {
            setErrorMessages(
                "Hdr_Error_AuthQR_0006",
                "Txt_Error_AuthQR_0006"
            )
            navigationEvents.post("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP")
        } else if (errorInfo.isSuccess()) {
            setIsLoading(true)
            deenrollTransmit()
        } else {
            // Generic texts are set first and then replaced below for known nextStep codes;
            // unknown codes keep them.
            setErrorMessages(
                "Hdr_Error_AuthQR_Generic",
                "Txt_Error_AuthQR_Generic"
            )

            if (errorInfo.getNextStep() != null) {
                when (errorInfo.getNextStep()) {
                    "MTSQR004" -> setErrorMessages(
                        "Hdr_Error_AuthQR_0001",
                        "Txt_Error_AuthQR_0001"
                    )
                    "MTSQR003" -> setErrorMessages(
                        "Hdr_Error_AuthQR_0003",
                        "Txt_Error_AuthQR_0003"
                    )
                    "MTSEMBARGO001" -> {
                        // Embargo uses its own popup and Got it label and records an "embargo"
                        // flag in the session store; the return skips the generic popup post.
                        setErrorMessages(
                            "Hdr_Error_AuthQR_0007",
                            "Txt_Error_AuthQR_0007"
                        )
                        errorButtonLabel = gotItLabel
                        qrSessionManager.getStore().put("embargo", java.lang.Boolean.TRUE)
                        navigationEvents.post("TRANSMIT_AUTH_ERROR_SHOW_ODYSSEY_ERROR_POPUP")
                        return
                    }
                    "SCREEN_LOCK_NOT_ENABLED" -> {
                        // Keeps the generic title and close label set above and replaces only the
                        // body with the handler's message.
                        errorBody =
                            qrErrorHandler.getTransmitErrorMessage(
                                "SCREEN_LOCK_NOT_ENABLED"
                            )
                    }
                }
            }
            navigationEvents.post("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP")
        }
    }

    /**
     * Converts the throwable to an AuthResponse, reports it, and then either shows it directly or
     * routes it through cancelEvleRix so the server hears about the failure first.
     */
    private fun handleAuthError(e: Throwable) {
        val errorInfo = TransmitErrorUtils.toAuthenticateErrorInfo(e)
        // A failed external-configuration error is turned into success with retry, which sends it
        // to the de-enrolment branch of handleErrorInfo.
        if (!errorInfo.isSuccess() && TransmitErrorUtils.isExternalConfigError(e)) {
            errorInfo.setSuccess(true)
            errorInfo.setRetry(true)
        }

        // The sub-code defaults to the transaction id; for access-blocked or account-locked
        // messages below, the message itself replaces it.
        var subErrorCode =
            errorInfo.getTransactionId()

        // Both callbacks of cancelEvleRix read this value, so it must be set before that call.
        lastErrorInfo = errorInfo // save error for after cancelEvleRix request
        // The error is shown straight away only when nextStep is present and isNotMtsQrCode
        // rejects it. Every other error is first reported through cancelEvleRix, which then shows
        // it.
        if (errorInfo.getNextStep() != null && !TransmitErrorUtils.isNotMtsQrCode(
                errorInfo.getNextStep()
            )
        ) {
            // Handle error without cancel error code
            setIsLoading(false)
            // Reporting runs before handleErrorInfo because reportFailureEvent reads and then
            // resets the stored QR state.
            reportFailureEvent(errorInfo, subErrorCode)
            handleErrorInfo(errorInfo)
        } else {
            // Handle error requiring cancel code in error message
            if (TextUtils.equals(
                    "melraViaAccessBlocked",
                    errorInfo.getErrorMessage()
                ) ||
                TextUtils.equals("melraViaAccountLocked", errorInfo.getErrorMessage())
            ) {
                // Example: message "melraViaAccountLocked" becomes the sub-code, so mapErrorToCode
                // receives that text in both the CANCEL_QR event and the cancel report.
                subErrorCode = errorInfo.getErrorMessage()
            }
            reportFailureEvent(errorInfo, subErrorCode)
            trackQrEvent("CANCEL_QR", errorInfo.getErrorMessage(), subErrorCode)
            // Missing nextStep or message are sent as empty strings so the JSON report always has
            // both keys.
            cancelEvleRix(
                errorInfo.getNextStep() ?: "",
                errorInfo.getErrorMessage() ?: "",
                cancellationId,
                subErrorCode
            )
        }
    }

    /**
     * Builds an NGAErrorCode for the screen and logs a failure event that contains the error code,
     * the exception's class name and its Gson form.
     */
    private fun handleLoginError(error: Throwable) {
        Logger2.error("transmit auth Login Error" + error.message)
        val jsonError = gson.toJson(error)
        val clazzName = error.javaClass.simpleName
        val errorData = NGAErrorCode()
        // Only an ApplicationException whose proxy error JSON has a non-empty "code" carries
        // server details; every other case posts error "101". Example: an IOException posts "101"
        // and logs class name "IOException".
        if (error is ApplicationException) {
            val errorCode =
                TransmitErrorUtils.getStringProperty(error.getProxyErrorJson(), "code")
            if (errorCode.length > 0) {
                errorData.setStatusCode(error.code)
                errorData.setPassedBy("login")
                errorData.setError(errorCode)
                errorCodeEvents.post(errorData)
            } else {
                errorData.setError("101")
                errorCodeEvents.post(errorData)
            }
        } else {
            errorData.setError("101")
            errorCodeEvents.post(errorData)
        }
        // The event name and flow switch on reenrollment, matching the AUTH_QR_LOGIN_FAILURE case
        // of trackQrEvent.
        authenticationManager.fetchEventHistory(
            ServicingEventHistoryRequest.createQREventRequest(
                "FAILURE",
                PerfTracker.join(
                    if (reenrollment) "REENROLLMENT_QR_FAILURE" else "AUTH_QR_FAILURE",
                    limitedCancellationId,
                    errorData.getError(),
                    clazzName,
                    jsonError
                ),
                if (reenrollment) "REENROLLMENT_QR" else "AUTH_QR_PLDTOKEN",
                LoginContext.currentDateTime(),
                null
            )
        )
    }

    /**
     * Because && binds tighter than ||, success needs isLoginErrorHandled to be true and then
     * either status "success" in any case with error code "0000", or transID
     * "CONCURRENTLOGINERROR". Example: handled, "SUCCESS" and "0000" succeed; handled with
     * "success" and "0101" fails.
     */
    private fun handleLoginResponse(loginResponse: LoginResponse) {
        if (isLoginErrorHandled(
                loginResponse.getTransID(),
                loginResponse.getAccountClusters()
            ) && ("success".equals(
                loginResponse.getStatus(),
                true
            ) && TextUtils.equals(loginResponse.getErrorCode(), "0000") ||
                    TextUtils.equals(
                        loginResponse.getTransID(),
                        "CONCURRENTLOGINERROR"
                    ))
        ) {
            // completed
            Logger2.debug("transmit auth Login success")
            // Marks the session eligible again before the success events go out.
            loginEligibilityManager.setEnabled(true)

            if (reenrollment) {
                if (loginManager.pairedUserId.length == 0 && reenrollUsername.length > 0) {
                    loginManager.updatePairedUserId(reenrollUsername)
                }

                navigationEvents.post("TRANSMIT_AUTH_SHOW_REENROLL")
                // Cleared only after the re-enrol screen is requested, so later logins use the
                // normal path.
                reenrollment = false
            }
            loginSuccessEvents.post(java.lang.Boolean.TRUE)
        } else {
            // Login failed
            val errorCode = NGAErrorCode()
            var error = loginResponse.getErrorCode()
            // Null or empty error codes fall back to "101", the same fallback handleLoginError
            // uses.
            if (TextUtils.isEmpty(error)) {
                error = "101"
            }
            Logger2.error("transmit auth Login failed$error")
            errorCode.setError(error)
            errorCodeEvents.post(errorCode)
        }
    }

    /**
     * Chooses the event from the stored QR state, for example PROCEED_TAPPED sends SENSOR_QR with
     * TRANSMIT_QR_SENSOR timing. States with no branch, such as the IDLE default, send nothing.
     * The sub-code is nextStep unless it is empty, when the caller's subErrorCode is used.
     */
    private fun reportFailureEvent(errorInfo: AuthResponse, subErrorCode: String) {
        // blockingGet waits for the store on the calling thread.
        val authState = qrKeyValueStore.retrieveString("QR_AUTH_STATE", "IDLE").blockingGet()
        val subCode =
            if (TextUtils.isEmpty(errorInfo.getNextStep())) subErrorCode else errorInfo.getNextStep()
        val aCancelId = limitedCancellationId
        when (authState) {
            "PLD_FETCH_TOKEN_START" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        subCode,
                        PerfTracker.join(
                            "AUTH_QR_FAILURE",
                            aCancelId,
                            errorInfo.getErrorMessage()
                        ),
                        "AUTH_QR_PLDTOKEN",
                        PerfTracker.getValue("TRANSMIT_QR_FETCH_PLD_TOKEN"),
                        PerfTracker.getElapsedTime("TRANSMIT_QR_FETCH_PLD_TOKEN")
                    )
                )
            "CANCEL_TAPPED" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        subCode,
                        PerfTracker.join(
                            "AUTH_QR_FAILURE",
                            aCancelId,
                            errorInfo.getErrorMessage()
                        ),
                        "CANCEL_QR",
                        LoginContext.currentDateTime(),
                        null
                    )
                )
            "CONFIRMATION_SHOWN", "PLD_SHOWN" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        subCode,
                        PerfTracker.join(
                            "AUTH_QR_FAILURE",
                            aCancelId,
                            errorInfo.getErrorMessage()
                        ),
                        "CANCEL_QR",
                        LoginContext.currentDateTime(),
                        null
                    )
                )
            "PLD_AUTH_START" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        subCode,
                        PerfTracker.join(
                            "AUTH_QR_FAILURE",
                            aCancelId,
                            errorInfo.getErrorMessage()
                        ),
                        "AUTH_QR_PLDTOKEN_AUTH",
                        PerfTracker.getValue("TRANSMIT_QR_AUTH_PLD_TOKEN"),
                        PerfTracker.getElapsedTime("TRANSMIT_QR_AUTH_PLD_TOKEN")
                    )
                )
            "START_AUTH" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        subCode,
                        PerfTracker.join(
                            "VERIFY_QR_FAILURE",
                            aCancelId,
                            errorInfo.getErrorMessage()
                        ),
                        "VERIFY_QR",
                        PerfTracker.getValue("TRANSMIT_QR_CONFIRMATION"),
                        PerfTracker.getElapsedTime("TRANSMIT_QR_CONFIRMATION")
                    )
                )
            "PROCEED_TAPPED" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        subCode,
                        PerfTracker.join(
                            "SENSOR_QR_FAILURE",
                            aCancelId,
                            errorInfo.getErrorMessage()
                        ),
                        "SENSOR_QR",
                        PerfTracker.getValue("TRANSMIT_QR_SENSOR"),
                        PerfTracker.getElapsedTime("TRANSMIT_QR_SENSOR")
                    )
                )
            "FP_SHOWN" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        subCode,
                        PerfTracker.join(
                            "AUTH_QR_FAILURE",
                            aCancelId,
                            errorInfo.getErrorMessage()
                        ),
                        "AUTH_QR_TOUCH_ID",
                        PerfTracker.getValue("TRANSMIT_QR_FP_AUTH_ENDED"),
                        PerfTracker.getElapsedTime("TRANSMIT_QR_FP_AUTH_ENDED")
                    )
                )
        }
        // Resetting to IDLE after every call means a second report for the same step sends no
        // event.
        qrKeyValueStore.storeItem("QR_AUTH_STATE", "IDLE").subscribe()
    }


    /**
     * Resolves both keys through labels and resets the button to closeLabel, so a caller wanting
     * another button label must set it afterwards, as the embargo branch does.
     */
    fun setErrorMessages(titleKey: String, bodyKey: String) {
        errorTitle = getValueOrDefault(labels, titleKey)
        errorBody = getValueOrDefault(labels, bodyKey)
        errorButtonLabel = closeLabel
    }




    /**
     * Sends a REPORT-FAILED-AUTH ticket request describing the failure. doFinally hides loading,
     * and both callbacks replay lastErrorInfo into handleErrorInfo, so the popup appears whether
     * the report succeeds or fails; callers must store lastErrorInfo before calling. The
     * cancellationId parameter shadows the field.
     */
    fun cancelEvleRix(
        errorCode: String,
        message: String,
        cancellationId: String,
        subErrorCode: String
    ) {
        cancelInProgress = true
        val errorReport = JSONObject()
        try {
            errorReport.put("ticket_id", cancellationId)
            errorReport.put("error_code", errorCode)
            errorReport.put("message", message)

            // status_code comes from mapErrorToCode on the sub-code, the same mapping the
            // CANCEL_QR analytics event uses.
            errorReport.put("status_code", TransmitErrorUtils.mapErrorToCode(subErrorCode))
            if (lastModality != null) {
                errorReport.put("authentication_type", lastModality!!.getName())
            }
        } catch (e: JSONException) {
            // A JSON failure is only printed; the request still goes out with whatever keys were
            // added before it.
            e.printStackTrace()
        }

        compositeDisposable.add(
            identityService.sendTicketRequest(
                identityService.livingFoodDescription(),
                "REPORT-FAILED-AUTH",
                errorReport
            )
                .doFinally { hideLoadingState() }
                .subscribe(
                    { response: app.selection2.AuthResponse? ->
                        Logger2.debug("transmit qr cancel success " + response!!.getResult())
                        cancelInProgress = false
                        if (lastErrorInfo != null) {
                            handleErrorInfo(lastErrorInfo!!)
                        }
                    },
                    Consumer2<Throwable> {
                        Logger2.error("transmit qr  cancel error " + it!!.message)
                        cancelInProgress = false
                        if (lastErrorInfo != null) {
                            handleErrorInfo(lastErrorInfo!!)
                        }
                    }
                )
        )
    }

    /**
     * Returns the session manager to VISITOR and clears service state, the countdown and the login
     * session; LoginResponseHandler calls it after a QR placeholder login.
     */
    fun resetSession() {
        qrSessionManager.select("VISITOR")
        serviceController.clearAll()
        timeOutManager.cancel()
        loginManager.clearSession()
    }

    /**
     * Not ready logs an accountLocked failure and posts an empty navigation. Ready with both the
     * stored CCSID and the identity description non-empty starts requestEvleRix. Ready with either
     * one empty asks for re-enrolment.
     */
    fun onScanQr() {
        if (loginEligibilityManager.isReady()) {
            // Reads the stored CCSID synchronously with an empty default, so a missing value leads
            // to the re-enrol prompt.
            val ccsid: String = qrKeyValueStore.retrieveString("CCSID", "").blockingGet() as String
            // While appManager.isEnabled() returns true, scanning is refused with
            // SCREEN_LOCK_NOT_ENABLED. When authenticated, the failure is first reported to the
            // server and the popup follows from cancelEvleRix.
            if (appManager.isEnabled()) {
                trackQrEvent("SCAN_QR_FAILURE", "SCREEN_LOCK_NOT_ENABLED")
                val errorInfo = AuthResponse()
                errorInfo.setNextStep("SCREEN_LOCK_NOT_ENABLED")
                // Stored before either branch because cancelEvleRix's callbacks and the direct
                // path both read it.
                lastErrorInfo = errorInfo
                if (identityService.isAuthenticated()) {
                    cancelEvleRix("", "", cancellationId, "SCREEN_LOCK_NOT_ENABLED")
                } else if (lastErrorInfo != null) {
                    handleErrorInfo(lastErrorInfo!!)
                }
            } else if (!TextUtils.isEmpty(ccsid) && !TextUtils.isEmpty(identityService.livingFoodDescription())) {
                trackQrEvent("SCAN_QR_SUCCESS")
                requestEvleRix()
            } else {
                navigationEvents.post("TRANSMIT_AUTH_ERROR_ASK_FOR_REENROLL")
            }
        } else {
            trackQrEvent("SCAN_QR_FAILURE", "accountLocked")
            navigationEvents.post("")
        }
    }

    /**
     * Must run before setErrorMessages and the label getters return real text; until then labels
     * is null and getValueOrDefault supplies the values.
     */
    fun loadLabels() {
        labels = authenticationContent["QRLogin_900"] as ObservableMap<String?, String?>?
        closeLabel = getValueOrDefault(labels, "Lbl_Close")
        okLabel = getValueOrDefault(labels, "Lbl_OK")
        cancelLabel = getValueOrDefault(labels, "Lbl_Cancel")
        gotItLabel = getValueOrDefault(labels, "Lbl_GotIt")
    }


    /**
     * Listens on the app event bus, subscribing on the io scheduler and delivering on the main
     * thread, and passes on only events accepted by RxEventFilter. Code 360 opens the login sheet;
     * code 373 logs a re-enrolment failure; other codes are ignored.
     */
    fun observeRxEvents() {
        compositeDisposable.add(
            EventBus.getInstance()
                .listen(BusEvent::class.java)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .filter(RxEventFilter)
                .subscribe(Consumer2<BusEvent> { rxEvent: BusEvent ->
                    when (rxEvent.getCode()) {
                        360 -> {
                            val payload = rxEvent.getPayload()
                            if (payload != null) {
                                // A missing or null serverPayload entry stores an empty string, so
                                // submitCredentials falls back to a plain sign-on; a null payload
                                // map leaves the previous value in place.
                                serverPayload = (payload["serverPayload"] as String?) ?: ""
                            }
                            navigationEvents.post("TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET")
                        }
                        373 -> if (reenrollment) {
                            val data = rxEvent.getData()
                            // Each entry's type is checked before the casts below, so the casts
                            // cannot throw.
                            if (data != null &&
                                data.containsKey("authentication_error") &&
                                data["authentication_error"] is ObdeVikError &&
                                data.containsKey("isFromBind") && data["isFromBind"] is Boolean
                            ) {
                                val error: ObdeVikError =
                                    data["authentication_error"] as ObdeVikError
                                val isFromBind: Boolean = data["isFromBind"] as Boolean
                                authenticationManager.fetchEventHistory(
                                    ServicingEventHistoryRequest.createQRPostLoginEventRequest(
                                        error.getErrorCode().name,
                                        PerfTracker.join(
                                            "REENROLLMENT_QR_FAILURE",
                                            limitedCancellationId,
                                            if (isFromBind) "TRANSMIT_BIND" else "TRANSMIT_AUTHENTICATE",
                                            error.message
                                        ),
                                        "REENROLLMENT_QR",
                                        LoginContext.currentDateTime(),
                                        null
                                    )
                                )
                            }
                        }
                    }
                })
        )
    }


    /**
     * A stored server payload selects a QR login with flag "true" and LOGIN flow support, and it
     * also marks PLD_FETCH_TOKEN_START and stamps its timing for later success or failure events.
     * Otherwise a plain sign-on with "false" and OTHERS support is built. The username is trimmed;
     * the cypher is passed unchanged.
     */
    fun submitCredentials(username: String, cypher: String) {
        var signOnRequest: SignOnRequest
        if (serverPayload.length > 0) {
            signOnRequest = SignOnRequest.createQrLogin(
                username.trim(),
                cypher,
                serverPayload,
                securityManager.compressGZIP(
                    gson.toJson(LoginContext.createDefault())
                ),
                "true",
                qrMasManager.isSupported(MASFlowType.LOGIN)
            )
            qrKeyValueStore.storeItem(
                "QR_AUTH_STATE",
                "PLD_FETCH_TOKEN_START"
            ).subscribe()
            PerfTracker.putTimestamp(
                "TRANSMIT_QR_FETCH_PLD_TOKEN",
                LoginContext.currentDateTime()
            )
        } else {
            signOnRequest = SignOnRequest.createSignOnWithCredentials(
                username.trim(),
                cypher,
                securityManager.compressGZIP(
                    gson.toJson(LoginContext.createDefault())
                ),
                "false",
                qrMasManager.isSupported(MASFlowType.OTHERS)
            )
        }

        submitLogin(signOnRequest)
    }

    fun onForgotPassword() {
        if (loginEligibilityManager.isReady()) {
            if (reenrollment) {
                setIsLoading(false)
                navigationEvents.post("forgotPassword")
            } else {
                setIsLoading(true)
                // Bus event 372 is answered asynchronously. pending stays true until
                // handleErrorInfo sees the forgotPassword or melraViaAccountLocked message.
                forgotPasswordRequested = true
                forgotPasswordPending = true
                EventBus.getInstance().post(
                    BusEvent("melraViaForgotPassword", 372)
                )
            }
        } else {
            // When not ready and a request is already out, this only marks it as requested so
            // handleErrorInfo navigates when the answer arrives; otherwise it navigates at once.
            if (forgotPasswordPending) {
                setIsLoading(true)
                forgotPasswordRequested = true
            } else {
                setIsLoading(false)
                navigationEvents.post("forgotPassword")
            }
        }
    }

    /**
     * During re-enrolment closing the sheet shows the 0005 error popup; otherwise a ready session
     * notifies other components via bus event 364 with loading on, and a not-ready one posts an
     * empty navigation.
     */
    fun onLoginBottomSheetClosed() {
        if (reenrollment) {
            trackQrEvent("REENROLLMENT_QR_CANCEL")
            setErrorMessages(
                "Hdr_Error_AuthQR_0005",
                "Txt_Error_AuthQR_0005"
            )
            navigationEvents.post("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP")
        } else {
            if (loginEligibilityManager.isReady()) {
                setIsLoading(true)
                EventBus.getInstance().post(
                    BusEvent("melraViaLoginBottomSheetClosed", 364)
                )
            } else {
                navigationEvents.post("")
            }
        }
    }

    // REENROLL flow
    fun onReenrollRequired() {
        trackQrEvent("REENROLLMENT_QR_REQUIRED")
        // Set before navigating so the sheet that opens, and any login from it, follow the
        // re-enrolment branches.
        reenrollment = true
        navigationEvents.post("TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET")
    }

    /**
     * Dispatches on the first argument, and names without a branch send nothing. errorReason is
     * used only by SCAN_QR_FAILURE and CANCEL_QR, and subErrorCode only by CANCEL_QR. Example:
     * "AUTH_QR_SUCCEED" is logged as AUTH_QR_SUCCESS with timing keyed by pldFlow.
     */
    fun trackQrEvent(errorMessage: String, errorReason: String = "", subErrorCode: String = "") {
        when (errorMessage) {
            "SCAN_QR_FAILURE" -> authenticationManager.fetchEventHistory(
                ServicingEventHistoryRequest.createQREventRequest(
                    "FAILURE",
                    PerfTracker.join(errorMessage, errorReason, limitedCancellationId),
                    "SCAN_QR",
                    LoginContext.currentDateTime(),
                    null
                )
            )
            "SCAN_QR_SUCCESS" -> authenticationManager.fetchEventHistory(
                ServicingEventHistoryRequest.createQREventRequest(
                    "SUCCESS",
                    PerfTracker.join(errorMessage, limitedCancellationId),
                    "SCAN_QR",
                    LoginContext.currentDateTime(),
                    null
                )
            )
            "AUTH_QR_LOGIN_FAILURE" -> authenticationManager.fetchEventHistory(
                ServicingEventHistoryRequest.createQREventRequest(
                    "FAILURE",
                    PerfTracker.join(
                        if (reenrollment) "REENROLLMENT_QR_FAILURE" else "AUTH_QR_FAILURE",
                        limitedCancellationId,
                        errorMessage
                    ),
                    if (reenrollment) "REENROLLMENT_QR" else "AUTH_QR_PLDTOKEN",
                    LoginContext.currentDateTime(),
                    null
                )
            )
            "REENROLLMENT_QR" -> authenticationManager.fetchEventHistory(
                ServicingEventHistoryRequest.createQREventRequest(
                    "SUCCESS",
                    PerfTracker.join(errorMessage, limitedCancellationId),
                    errorMessage,
                    LoginContext.currentDateTime(),
                    null
                )
            )
            "CANCEL_QR" -> authenticationManager.fetchEventHistory(
                ServicingEventHistoryRequest.createQREventRequest(
                    TransmitErrorUtils.mapErrorToCode(
                        subErrorCode
                    ),
                    PerfTracker.join(errorMessage, limitedCancellationId, errorReason),
                    errorMessage,
                    LoginContext.currentDateTime(),
                    null
                )
            )
            "REENROLLMENT_QR_REQUIRED" -> authenticationManager.fetchEventHistory(
                ServicingEventHistoryRequest.createQREventRequest(
                    "SUCCESS",
                    PerfTracker.join(errorMessage, limitedCancellationId),
                    "REENROLLMENT_QR",
                    LoginContext.currentDateTime(),
                    null
                )
            )
            "REENROLLMENT_QR_CANCEL" -> authenticationManager.fetchEventHistory(
                ServicingEventHistoryRequest.createQREventRequest(
                    "FAILURE",
                    PerfTracker.join(errorMessage, limitedCancellationId),
                    "REENROLLMENT_QR",
                    LoginContext.currentDateTime(),
                    null
                )
            )
            "AUTH_QR_SUCCEED" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        "SUCCESS",
                        PerfTracker.join(
                            "AUTH_QR_SUCCESS",
                            limitedCancellationId
                        ),
                        if (pldFlow) "AUTH_QR_PLD" else "AUTH_QR_TOUCHID",
                        PerfTracker.getValue(if (pldFlow) "TRANSMIT_QR_AUTH_PLD_TOKEN" else "TRANSMIT_QR_FP_AUTH_ENDED"),
                        PerfTracker.getElapsedTime(if (pldFlow) "TRANSMIT_QR_AUTH_PLD_TOKEN" else "TRANSMIT_QR_FP_AUTH_ENDED")
                    )
                )
            "AUTH_QR_SUCCESS" ->
                authenticationManager.fetchEventHistory(
                    ServicingEventHistoryRequest.createQREventRequest(
                        "SUCCESS",
                        PerfTracker.join(errorMessage, limitedCancellationId),
                        "AUTH_QR_PLDTOKEN",
                        PerfTracker.getValue("TRANSMIT_QR_FETCH_PLD_TOKEN"),
                        PerfTracker.getElapsedTime("TRANSMIT_QR_FETCH_PLD_TOKEN")
                    )
                )
        }

    }

    /**
     * Stateless filter used by observeRxEvents.
     */
    internal object RxEventFilter : RxPredicate<BusEvent> {
        override fun test(busEvent: BusEvent): Boolean {
            return matches(busEvent)
        }

        private fun matches(busEvent: BusEvent): Boolean {
            // Only bus events whose name starts with "melraVia" (case-sensitive) reach the
            // handler in observeRxEvents.
            return busEvent.getName().startsWith("melraVia")
        }
    }

    /**
     * flatMap step in requestEvleRix that forwards each request to identityService.authenticate.
     */
    internal class AuthResultMapper(val identityService: IdentityServiceApi) :
        Function5<ModalityRequest, Single<app.selection2.AuthResponse>> {
        override fun apply(modalityRequest: ModalityRequest): Single<app.selection2.AuthResponse> {
            return identityService.authenticate(modalityRequest)
        }
    }

    /**
     * Keeps the sign-on request so the result can be matched to the screen name that produced it.
     */
    class LoginResponseHandler: Consumer2<LoginResponse> {
        private val loginRequest: SignOnRequest
        private val viewModel: MelraViaViewModel

        internal constructor(
            signOnRequest: SignOnRequest,
            melraViaViewModel: MelraViaViewModel
        ) {
            loginRequest = signOnRequest
            viewModel = melraViaViewModel
        }

        override fun accept(loginResponse: LoginResponse) {
            onLoginResult(loginResponse)
        }

        /**
         * For the two QR placeholder screens it re-enables login and then, if a secure context
         * token came back, records AUTH_QR_SUCCESS, marks PLD_AUTH_START, sets pldFlow and posts
         * bus event 361 with the token; without a token it posts a generic error. Both cases reset
         * the session and post login success. Other screens clear loading and go through
         * handleLoginResponse.
         */
        fun onLoginResult(loginResponse: LoginResponse?) {
            val screenId = loginRequest.getScreenName()
            if (screenId == "QRPlaceHolderAuth" || screenId == "QRPlaceHolderAuthV2") {
                // completed
                viewModel.loginEligibilityManager.setEnabled(true)
                val data: MutableMap<String, String> = HashMap()
                val endEvent = BusEvent("melraViaLoginEnd", 361)
                if (!TextUtils.isEmpty(loginResponse!!.getSecureContextToken())) {
                    viewModel.trackQrEvent("AUTH_QR_SUCCESS")
                    data["PLD_TOKEN"] = loginResponse.getSecureContextToken()!!
                    endEvent.setPayload(data)

                    viewModel.qrKeyValueStore.storeItem(
                        "QR_AUTH_STATE",
                        "PLD_AUTH_START"
                    ).subscribe()
                    // Read back by the PLD_AUTH_START branch of reportFailureEvent and by the
                    // AUTH_QR_SUCCEED event.
                    PerfTracker.putTimestamp(
                        "TRANSMIT_QR_AUTH_PLD_TOKEN",
                        LoginContext.currentDateTime()
                    )
                    viewModel.pldFlow = true
                    // Posted after the state and timestamp are stored, so any listener reacting to
                    // it sees PLD_AUTH_START.
                    EventBus.getInstance().post(endEvent)
                } else {
                    viewModel.navigationEvents.post("TRANSMIT_AUTH_ERROR_GENERIC")
                }
                viewModel.resetSession()
                viewModel.loginSuccessEvents.post(java.lang.Boolean.TRUE)
            } else {
                viewModel.setIsLoading(false)
                viewModel.identityService.setLoginCompleted(true)
                viewModel.handleLoginResponse(loginResponse!!)
            }
        }
    }

    /**
     * Logs a fixed message only; the throwable's details are not written.
     */
    internal object DeenrollErrorHandler : Consumer2<Throwable> {
        override fun accept(e: Throwable) {
            onError(e)
        }

        private fun onError(e: Throwable?) {
            Logger2.error("error in deenrollTransmit")
        }
    }
}
