/*
 * Drives an app-to-app authentication screen and reports each outcome to the fragment through
 * LiveEvent fields. Each run loads a per-flow channel config and runs prechecks, then does either
 * a policy check followed by JWT validation and confirmation, or a username and cypher PLD login.
 * loadConfigFor must run before runPrecheck, and callAuthorise fills the segment, org code,
 * modality and display content that later requests read. Mutable fields such as controlFlowId,
 * isPldAuth and sessionStarted carry state between these calls and their Rx callbacks. Failures
 * are mapped to codes by handleAuthError, and each step sends a metric through trackRequest.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel

import androidx.lifecycle.viewModelScope
import app2app.auth.App2AppTokenSource
import app.auth.model.ImplicitRetrieveResponse
import app.auth.content.AuthContentViewModel
import app.transaction.DisableCancellationPolicy
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.content.utils.ContentConstant
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType
import com.renvetro.mobile.pt3.odyssey4.improved_auth.model.AuthError
import com.renvetro.mobile.pt3.services.identity.model.Modality
import com.renvetro.mobile.pt3.services.identity.model.TsPolicyIdentityModel
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import com.ralvirio.mobile.domain_common.common.utils.CommonRuleHelper
import com.google.gson.Gson
import app.content.ContentApi
import app2app.App2AppUtils
import events.BusEvent
import events.EventBus
import common.LiveEvent
import common.SchedulerProvider
import app.identity.IdentityServiceApi
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext
import app.logging2.Logger2
import auth.api.AuthService
import auth.api.SessionState
import app.auth.api.AuthSessionState
import app.auth.api.MasAuthManager
import app.auth.api.AuthService as PartyAuthService
import org.json.JSONObject
import party.auth.ChannelsResponse
import party.auth.PartyAuthConfirmationRequest
import party.auth.PartyAuthenticationRequest
import app.selection2.AuthResponse
import io.reactivex.rxjava3.core.Single
import auth2.LoginContext
import auth2.PldAuthRequest
import rules.RulesManager
import app.interdiction.ApiService2
import app.session3.LoginSessionService
import app.bridge.StorageSession
import app.view.ContentScreen
import app.auth.ui.TransmitRequestType
import util.asBoolean
import util.asJsonObject
import util.asString
import analytics.perf.TransmitErrorUtils
import utils.join

/**
 * Collaborators are injected; gson and contentManager are handed to the base class instead of
 * being kept as fields here.
 */
class ImprovedAuthFragmentViewModel @Inject constructor(
    val sessionManager: StorageSession,
    private val identityService: IdentityServiceApi,
    private val keyValueStore: IKeyValueStore,
    val loginEligibilityManager: SessionState,
    private val loginManager: LoginSessionService,
    private val securityManager: SecurityManager,
    private val serviceController: ApiService2,
    private val rulesManager: RulesManager,
    private val errorHandler: ErrorHandler,
    private val tmxManager: ContentScreen,
    private val appManager: AuthSessionState,
    private val app2AppManager: App2AppTokenSource,
    private val masManager: MasAuthManager,
    private val apiManager: PartyAuthService,
    private val authenticationManager: AuthService,
    contentManager: ContentApi,
    gson: Gson
) : AuthContentViewModel(contentManager) {

    // Observables
    val contentLoadedEvent = LiveEvent<Boolean>()
    /**
     * Posted true after every successful PLD call, whether or not the response carried a secure
     * context token.
     */
    val pldSuccessEvent = LiveEvent<Boolean>()
    /**
     * Receives every non-PLD failure code. These are precheck results, handleAuthError mappings,
     * the code-360 login prompt, authorise-API failures and the empty code from
     * requestSessionStart.
     */
    val authErrorEvent = LiveEvent<AuthError>()
    /**
     * Posted after each JWT validation or confirmation response, even when its token is empty; the
     * matching metric then says ERROR.
     */
    val jwtResultEvent = LiveEvent<JwtValidationResponse>()
    val credentialChangedEvent = LiveEvent<Boolean>()
    /**
     * Only errors from the PLD login path, where handleAuthError gets isPLDAuth true, land here.
     */
    val ngaErrorEvent = LiveEvent<NGAErrorCode>()

    /**
     * Stays null until loadConfigFor runs; until then runPrecheck treats every flow type as
     * unconfigured.
     */
    private var channelsResponse: ChannelsResponse? = null
    /**
     * Assigned only in runPrecheck when the flow type has a channel. fetchTsPolicy reads its
     * policyId, and startAuthorisationFlow is reached only through that branch, so it is set by
     * then.
     */
    private lateinit var channel: DisableCancellationPolicy

    /**
     * Set only through loadConfigFor; it is the key into the channels map and part of the
     * feature-rule name.
     */
    var flowType: String = ""
        private set
    /**
     * Display text chosen by callAuthorise: the IADS code found for consumerOrgCode, or
     * applicationName when that lookup is empty or the content call fails.
     */
    var content: String = ""
    /**
     * Reset to false at each authorisation start and set true by SessionStartObserver after the
     * policy check passes.
     */
    var sessionStarted: Boolean = false

    /**
     * True only after a PLD response carried a secure context token, and startAuthorisationFlow
     * clears it. It picks between PLD and touch-ID event names, and it picks the modality when no
     * authenticator is stored.
     */
    private var isPldAuth: Boolean = false
    /**
     * modality, segmentName, applicationName and consumerOrgCode come from the authorise response
     * and stay empty until callAuthorise succeeds. On failure, consumerOrgCode comes from the
     * app2app organizationName parameter instead.
     */
    private var modality: String = ""
    private var segmentName: String = ""
    private var applicationName: String = ""
    private var consumerOrgCode: String = ""
    /**
     * Sent back on party authentication and confirmation. It is replaced by each PLD response and
     * by the proxy error JSON of any ApplicationException.
     */
    private var controlFlowId: String = ""
    /**
     * Filled from a code-360 bus event and sent with the next submitLogin.
     */
    private var serverPayload: String = ""
    /**
     * Written only by submitLogin.
     */
    private var username = ""

    /** The user name of the last login attempt. */
    val userId: String
        get() = username

    /*****************************************************************************************
     * Setup
     *****************************************************************************************/

    init {
        setGson(gson)
        setRemoteConfig(rulesManager)
        setSessionManager(sessionManager)
        setKeyValueStore(keyValueStore)
        setErrorHandler(errorHandler)
        setAnalyticsTracker(masManager)
        loadAuthentication()
        // Subscribing here means code-360 events are handled from construction on. Another call to
        // the public subscribeToBusEvents would add a second subscription, so each event would be
        // handled twice.
        subscribeToBusEvents()
    }

    /*****************************************************************************************
     * Authorise API
     *****************************************************************************************/

    private suspend fun callAuthoriseApi(): Result<ImplicitRetrieveResponse> {
        // runCatching turns any failure of the token fetch into a failed Result, so callAuthorise
        // branches on onSuccess and onFailure instead of catching.
        return runCatching {
            withContext(Dispatchers.IO) {
                // awaitFirst suspends on the IO dispatcher until the first token emission; a
                // stream that completes without emitting fails instead.
                app2AppManager.fetchToken().awaitFirst()
            }
        }
    }

    /*****************************************************************************************
     * IADS Retrieval
     *****************************************************************************************/

    private suspend fun fetchIadsContent(): Result<JSONObject> {
        return runCatching {
            withContext(Dispatchers.IO) {
                // Follows the same runCatching and IO pattern as callAuthoriseApi, so a failed
                // content call becomes a failed Result that callAuthorise falls back on.
                contentManager.fetchWithCallType("iads", "", ContentConstant.CallType.ANGULAR_CONTENT).awaitFirst()
            }
        }
    }

    /*****************************************************************************************
     * Party authentication call
     *****************************************************************************************/

    private fun performPartyAuthentication(result: AuthResponse): Single<JwtValidationResponse> {
        // Builds the JWT validation request from the resolved modality name, the policy token, the
        // login session ccsid and a GZIP-compressed JSON of the default login context. It also
        // adds the authorise-response fields and the current controlFlowId.
        val item = PartyAuthenticationRequest.create(
            resolveModalityName(),
            result.token,
            loginManager.ccsid,
            securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())),
            modality, segmentName, controlFlowId
        )
        // consumerOrgCode is not a create argument, so it is set on the built request.
        item.consumerOrgCode = consumerOrgCode
        return apiManager.validateJwt(item)
    }

    /*****************************************************************************************
     * Only for PLD
     *****************************************************************************************/

    private fun startPldAuth(pldAuthRequest: PldAuthRequest) {
        // Cleared first, so a value from an earlier attempt does not survive a failed call that is
        // not an ApplicationException.
        controlFlowId = ""
        // Failures go to handleAuthError on the PLD channel; the subscription is held in
        // compositeDisposable with the others.
        compositeDisposable.add(
            apiManager
                .authenticatePld(pldAuthRequest)
                .doOnSubscribe { setIsLoading(true) }
                .subscribe(
                    { partyResponse ->
                        controlFlowId = partyResponse.controlFlowId ?: ""
                        // Login eligibility is enabled before the bus event and pldSuccessEvent go
                        // out.
                        loginEligibilityManager.setEnabled(true)

                        val dataMap: MutableMap<String, String> = HashMap()
                        // Code 361 on the PLD session event passes the token to other bus
                        // listeners; without a token the data map is sent empty.
                        BusEvent("IMPROVED_AUTH_PLD_SESSION_EVENT", 361).also {

                            // Inside this let, it is the token; after the let, it is the BusEvent
                            // again.
                            partyResponse.secureContextToken?.let {
                                dataMap["PLD_TOKEN"] = it
                                // Only a response that carries a token marks the flow as PLD for
                                // later event names and modality.
                                isPldAuth = true
                            }
                            it.setData(dataMap)
                            EventBus.getInstance().post(it)
                        }

                        pldSuccessEvent.post(true)
                    },
                    { error -> handleAuthError(error, true) }
                )
        )
    }

    /*****************************************************************************************
     * Start auth
     *****************************************************************************************/

    private fun startAuthorisationFlow() {
        // Each run starts as non-PLD and not started; SessionStartObserver flips sessionStarted
        // once the policy check succeeds.
        isPldAuth = false
        sessionStarted = false
        setIsLoading(true)
        // The navigator step, init, the policy check and party authentication run strictly in
        // sequence. A failure in any step skips the rest and lands in the error callback.
        compositeDisposable.add(
            tmxManager.getNavigator()
                .andThen(loginManager.doInitAndNgaInitIfRequired())
                .andThen(
                    Single.defer {
                        // defer postpones fetchTsPolicy, which reads boundUserId and channel,
                        // until the two completables have finished.
                        fetchTsPolicy()
                    }.flatMap { policy ->
                        val payload =
                            ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                                if (isPldAuth) "AUTH_PLD" else "AUTH_TOUCH_ID", "SUCCESS", ""
                            )
                        // A policy success is tracked before the JWT request, named by isPldAuth
                        // as it stands at that point.
                        trackRequest(payload)
                        performPartyAuthentication(policy)
                    }
                )
                .subscribe(
                    { jwtValidationModel ->
                        val payload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                            if (isPldAuth) "JWTVERIFICATION_PLDTOKEN" else "JWTVERIFICATION_TOUCH_ID",
                            if (!jwtValidationModel.getAuthenticationToken().isNullOrEmpty()) "SUCCESS" else "ERROR",
                            describeAuthenticationToken(jwtValidationModel)
                        )
                        // Status is SUCCESS only with a non-empty token; an empty token gives
                        // ERROR with detail jwt:null. The result is posted either way.
                        trackRequest(payload)
                        jwtResultEvent.post(jwtValidationModel)
                    },
                    { error ->
                        if (sessionStarted) {
                            // Only failures after the policy check passed are tracked here.
                            // AuthErrorObserver has already tracked policy failures, and navigator
                            // or init failures are not tracked at all.
                            val payload =
                                ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                                    if (isPldAuth) "JWTVERIFICATION_PLDTOKEN" else "JWTVERIFICATION_TOUCH_ID",
                                    "ERROR",
                                    TransmitErrorUtils.describeError(error)
                                )
                            trackRequest(payload)
                        }
                        // Every failure of this flow is mapped on the non-PLD channel.
                        handleAuthError(error, false)
                    }
                )
        )
    }

    private fun fetchTsPolicy(): Single<AuthResponse> {
        // The policy request pairs the identity service's bound user id with the configured
        // channel's policyId.
        val policyProxy = TsPolicyIdentityModel(
            identityService.boundUserId,
            TransmitRequestType(channel.policyId)
        )
        // doOnError and doOnSuccess only observe; the result or error still flows on into
        // startAuthorisationFlow's chain.
        return identityService.checkPolicy(policyProxy)
            .doOnError(AuthErrorObserver(this))
            .doOnSuccess(SessionStartObserver(this))
    }

    /*****************************************************************************************
     * Modality
     *****************************************************************************************/

    private fun resolveModalityName(): String {
        // Reads the same stored last-authenticator setting as AuthErrorObserver.
        val lastAuthenticator = sessionManager.getSettings().get("TRANSMIT_LAST_AUTHENTICATOR").asString()
        // An empty value with isPldAuth true gives NONE's jwtName upper-cased, and "Password"
        // gives the same. An empty value otherwise, or any other value, gives FINGERPRINT's
        // jwtName unchanged.
        return when {
            lastAuthenticator.isEmpty() -> {
                if (isPldAuth) {
                    Modality.NONE.jwtName.uppercase(Locale.ROOT)
                } else {
                    Modality.FINGERPRINT.jwtName
                }
            }

            lastAuthenticator == "Password" -> {
                Modality.NONE.jwtName.uppercase(Locale.ROOT)
            }

            else -> {
                Modality.FINGERPRINT.jwtName
            }
        }
    }

    /*****************************************************************************************
     * Error helpers
     *****************************************************************************************/

    private fun handleAuthError(error: Throwable, isPLDAuth: Boolean = false) {
        Logger2.error("------------ handle error {" + error + " ---  " + error.message + "}")

        var curError = ""
        val paymentAuthError = NGAErrorCode()
        val authError = AuthError()
        // Three families are told apart. ApplicationException goes by the code in its proxy error
        // JSON, IdentityServiceError goes by its error code, and anything else becomes
        // GENERIC_ERROR.
        if (error is ApplicationException) {
            curError = TransmitErrorUtils.getStringProperty(error.proxyErrorJson, "code")

            // controlFlowId is refreshed from every ApplicationException, so a later
            // confirmAuthorisation sends the server's value.
            controlFlowId = TransmitErrorUtils.getControlFlowId(error.proxyErrorJson)

            if (curError.isNotEmpty()) {
                // concurrentLoginAttempt and bindCredentialsChanged always go to authErrorEvent,
                // even on the PLD path. Other codes go to ngaErrorEvent for PLD and to
                // authErrorEvent otherwise.
                when (curError) {
                    "concurrentLoginAttempt",
                    "bindCredentialsChanged" -> {
                        authError.errorCode = curError
                        authErrorEvent.post(authError)
                    }

                    else -> {
                        if (isPLDAuth) {
                            // For example, a PLD failure with proxy code "abc" and exception code
                            // "E9" posts statusCode E9, error abc and passedBy login.
                            paymentAuthError.statusCode = error.code
                            paymentAuthError.error = curError
                            paymentAuthError.passedBy = "login"
                            ngaErrorEvent.post(paymentAuthError)
                        } else {
                            authError.errorCode = curError
                            authErrorEvent.post(authError)
                        }
                    }
                }
            } else {
                // With no proxy code, an OTP_CANCEL message is passed through on the channel for
                // the path, and any other message becomes a generic error.
                if (error.message.equals("OTP_CANCEL")) {
                    if (isPLDAuth) {
                        paymentAuthError.error = "OTP_CANCEL"
                        ngaErrorEvent.post(paymentAuthError)
                    } else {
                        authError.errorCode = "OTP_CANCEL"
                        authErrorEvent.post(authError)
                    }
                } else {
                    if (isPLDAuth) {
                        paymentAuthError.error =
                            if (!error.code.isNullOrEmpty()) error.code else "GENERIC_ERROR"
                        ngaErrorEvent.post(paymentAuthError)
                    } else {
                        authError.errorCode = "GENERIC_ERROR"
                        authErrorEvent.post(authError)
                    }
                }
            }
        } else if (error is IdentityServiceError) {
            when (error.errorCode) {
                ObdeVikErrorCode.AuthenticatorExternalConfigError -> {
                    // These two subscriptions are not held in compositeDisposable, and the error
                    // is posted right after subscribing rather than when they complete.
                    identityService.clearAll().toObservable().ignoreElements().subscribe()
                    // Identity data is cleared and a re-enrolment marker is stored before the
                    // error code's name is reported.
                    keyValueStore.storeItem("reEnrolmentGeneric", "CSAP")
                        .subscribe()
                    authError.errorCode = error.errorCode.toString()
                    authErrorEvent.post(authError)
                }

                ObdeVikErrorCode.UserCanceled -> {
                    authError.errorCode = error.errorCode.toString()
                    authErrorEvent.post(authError)
                }

                ObdeVikErrorCode.ApplicationGeneratedRecoverableError -> {
                    // This code reports the exception message, not the error code.
                    authError.errorCode = error.message.toString()
                    authErrorEvent.post(authError)
                }
                else -> {
                    // With no registered authenticator the same clean-up runs. The stored
                    // bio-state-change flag then picks BIO_STATE_CHANGE over USER_NOT_ENROLLED.
                    if (TransmitErrorUtils.isNoRegisteredAuthenticator(error)) {
                        identityService.clearAll().toObservable()
                            .ignoreElements().subscribe()
                        keyValueStore.storeItem("reEnrolmentGeneric", "CSAP")
                            .subscribe()

                        val isBioStateChangeCallbackInvoked = sessionManager.store
                            .get("IS_BIO_STATE_CHANGE_CALLBACK_INVOKED").asBoolean()
                        if (isBioStateChangeCallbackInvoked) {
                            authError.errorCode = "BIO_STATE_CHANGE"
                            authErrorEvent.post(authError)
                        } else {
                            authError.errorCode = "USER_NOT_ENROLLED"
                            authErrorEvent.post(authError)
                        }
                    } else if ("MTSEMBARGO001" == TransmitErrorUtils.getErrorCodeOrMessage(error.errorJson)) {
                        authError.errorCode = "EMBARGO"
                        authErrorEvent.post(authError)
                    } else {
                        authError.errorCode = "GENERIC_ERROR"
                        authErrorEvent.post(authError)
                    }
                }
            }
        } else {
            // Any other throwable gives GENERIC_ERROR on the channel that isPLDAuth picks.
            if (isPLDAuth) {
                paymentAuthError.error = "GENERIC_ERROR"
                ngaErrorEvent.post(paymentAuthError)
            } else {
                authError.errorCode = "GENERIC_ERROR"
                authErrorEvent.post(authError)
            }
        }
    }

    private fun loadImprovedAuthConfig() {
        // Replaces channelsResponse on each call by turning the rule's JSON object into a string
        // and parsing it into ChannelsResponse with Gson.
        val configJsonObject = rulesManager.getRule("authentication", "improvedAuthConfig").asJsonObject()
        channelsResponse = gson.fromJson(configJsonObject.toString(), ChannelsResponse::class.java)
    }

    /*****************************************************************************************
     * Authorise API and IADS call
     *****************************************************************************************/

    fun callAuthorise() {
        // Loading is set here and cleared only after the IADS content step, on both success and
        // failure.
        setIsLoading(true)
        viewModelScope.launch {
            callAuthoriseApi()
                .onSuccess { response ->
                    segmentName = response.segmentName ?: ""
                    consumerOrgCode = response.consumerOrgCode ?: ""
                    modality = response.modality ?: ""
                    applicationName = response.applicationName ?: ""

                    Logger2.debug("makeAuthTokenCall ------------------------- success = $response")
                    // Submit app2app deeplink metrics
                    val successPayload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                        "APIGEE_API", "SUCCESS", join(
                            "segmentName = ${response.segmentName}",
                            "consumerOrgCode = ${response.consumerOrgCode}",
                            "modality = ${response.modality}",
                            "applicationName = ${response.applicationName}"
                        )
                    )
                    trackRequest(successPayload)

                    // Query IADS for content and format IADS if present otherwise use application name for display
                    fetchIadsContent()
                        .onSuccess { content ->
                            this@ImprovedAuthFragmentViewModel.content = App2AppUtils
                                .findIadsCode(content, consumerOrgCode).ifEmpty { applicationName }

                            Logger2.debug("fetchContentResult", this@ImprovedAuthFragmentViewModel.content)
                            setIsLoading(false)
                            // contentLoadedEvent is posted true whether or not the content came
                            // from IADS.
                            contentLoadedEvent.post(true)
                        }
                        .onFailure { error ->
                            this@ImprovedAuthFragmentViewModel.content = applicationName
                            Logger2.error("getAngularContent", error.message)
                            setIsLoading(false)
                            contentLoadedEvent.post(true)
                        }
                }
                .onFailure { it ->
                    consumerOrgCode =
                        App2AppUtils.getApp2AppParam(sessionManager, "organizationName")
                    Logger2.error("makeAuthTokenCall -------------------- " + it.message)
                    // Submit app2app deeplink metrics
                    val errorPayload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                        "APIGEE_API", "ERROR", it.message
                    )
                    trackRequest(errorPayload)

                    // Content is still resolved for display, but the flow ends with
                    // IMPROVED_AUTH_AUTHORISE_API_ERROR on either outcome.
                    fetchIadsContent()
                        .onSuccess { content ->
                            this@ImprovedAuthFragmentViewModel.content = App2AppUtils
                                .findIadsCode(content, consumerOrgCode)
                                .ifEmpty { applicationName }

                            Logger2.debug("fetchContentResult", this@ImprovedAuthFragmentViewModel.content)
                            setIsLoading(false)
                            authErrorEvent.post(AuthError("IMPROVED_AUTH_AUTHORISE_API_ERROR", true))
                        }
                        .onFailure { error ->
                            this@ImprovedAuthFragmentViewModel.content = applicationName
                            Logger2.error("getAngularContent", error.message)
                            setIsLoading(false)
                            authErrorEvent.post(AuthError("IMPROVED_AUTH_AUTHORISE_API_ERROR", true))
                        }
                }
        }
    }

    /*****************************************************************************************
     * Confirmation
     *****************************************************************************************/

    fun confirmAuthorisation() {
        // Uses modality and controlFlowId from earlier steps, so callAuthorise and a prior
        // response must have set them; values that were never set go out empty.
        val confirmItem = PartyAuthConfirmationRequest.create(modality, controlFlowId)
        confirmItem.consumerOrgCode = this.consumerOrgCode

        compositeDisposable.add(
            apiManager
                .confirmAuthentication(confirmItem)
                .doOnSubscribe { setIsLoading(true) }
                .subscribe(
                    { jwtValidationModel: JwtValidationResponse ->
                        val payload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                            if (isPldAuth) "JWTVERIFICATIONCONFIRMATION_PLDTOKEN"
                            else "JWTVERIFICATIONCONFIRMATION_TOUCH_ID",
                            if (!jwtValidationModel.getAuthenticationToken()
                                    .isNullOrEmpty()
                            ) "SUCCESS" else "ERROR",
                            describeAuthenticationToken(jwtValidationModel)
                        )
                        // Same rule as JWT validation: SUCCESS needs a non-empty token, and the
                        // result is posted either way.
                        trackRequest(payload)
                        jwtResultEvent.post(jwtValidationModel)
                    },
                    { error: Throwable ->
                        val payload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                            if (isPldAuth) "JWTVERIFICATIONCONFIRMATION_PLDTOKEN" else "JWTVERIFICATIONCONFIRMATION_TOUCH_ID",
                            "ERROR",
                            TransmitErrorUtils.describeError(error)
                        )
                        trackRequest(payload)

                        // Confirmation failures always take the non-PLD channel, even when
                        // isPldAuth is true.
                        handleAuthError(error, false)
                    }
                )
        )

    }

    /*****************************************************************************************
     * Prechecks and flow type setup
     *****************************************************************************************/

    fun runPrecheck() {
        // Sets channel as a side effect when the flow type has an entry. With no config loaded or
        // no entry, the result is false.
        val isFlowTypeConfigured = channelsResponse?.channels?.get(flowType)?.let {
            channel = it
            true
        } ?: false
        // The rule name embeds flowType; for example, "Payment" gives
        // isPaymentImprovedAuthEnabled.
        val isImprovedAuthEnabledWithFlowType =
            CommonRuleHelper.fetchFeatureRule(String.format("is%sImprovedAuthEnabled", flowType))

        val authError = AuthError()

        // Both must hold. Otherwise a RULE_OFF metric with both flags is tracked and GENERIC_ERROR
        // is posted with shouldSkipRevokeAPI set.
        if (isFlowTypeConfigured && isImprovedAuthEnabledWithFlowType) {
            // Checks run in order and the first failing one wins: no paired user, not ready,
            // appManager enabled, then not authenticated. Only passing all of them starts the
            // flow.
            if (loginManager.pairedUserId.isEmpty()) {
                authError.errorCode = "FRESH_INSTALL"
                authErrorEvent.post(authError)
            } else if (!loginEligibilityManager.isReady) {
                authError.errorCode = "ACCOUNT_BLOCKED"
                authErrorEvent.post(authError)
            } else if (appManager.isEnabled()) {
                authError.errorCode = "SCREEN_LOCK_NOT_ENABLED"
                authErrorEvent.post(authError)
            } else {
                if (!identityService.isAuthenticated) {
                    authError.errorCode = "USER_NOT_ENROLLED"
                    authErrorEvent.post(authError)
                } else {
                    // The success metric carries the identity service's pendingState as detail.
                    val successPayload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                        "TRANSMIT_PRECHECK", "SUCCESS", identityService.pendingState
                    )
                    trackRequest(successPayload)
                    startAuthorisationFlow()
                }
            }
        } else {
            val ruleOffPayload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                "TRANSMIT_PRECHECK",
                "RULE_OFF",
                join(
                    "isFlowTypeConfigured = $isFlowTypeConfigured",
                    "isImprovedAuthEnabledWithFlowType = $isImprovedAuthEnabledWithFlowType"
                )
            )
            trackRequest(ruleOffPayload)
            authError.errorCode = "GENERIC_ERROR"
            authError.shouldSkipRevokeAPI = true
            authErrorEvent.post(authError)
        }
    }

    /**
     * Only a non-empty token counts; null and empty both give jwt:null.
     */
    fun describeAuthenticationToken(result: JwtValidationResponse): String {
        return if (!result.getAuthenticationToken().isNullOrEmpty()) "jwt:not null" else "jwt:null"
    }

    /**
     * Must run before runPrecheck, which reads both flowType and the loaded channels.
     */
    fun loadConfigFor(flowType: String) {
        this.flowType = flowType
        loadImprovedAuthConfig()
    }

    fun subscribeToBusEvents() {
        // Matching events are observed on the main scheduler; only code 360 is handled and other
        // codes are ignored.
        compositeDisposable.add(
            EventBus.getInstance().ofType(BusEvent::class.java)
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.io())
                .filter(AuthEventFilter)
                .subscribe { rxEvent ->
                    val authError = AuthError()
                    when (rxEvent.code) {
                        360 -> {
                            // Without data, serverPayload keeps its earlier value; with data but
                            // no serverPayload entry, it becomes empty.
                            if (rxEvent.data != null) {
                                serverPayload = (rxEvent.data!!.get("serverPayload") as String?) ?: ""
                            }
                            authError.errorCode = "TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET"
                            authErrorEvent.post(authError)
                        }
                    }
                }
        )
    }

    /**
     * Each call records username for userId and starts a PLD request. The request bundles
     * serverPayload from the last code-360 event with the authorise-response fields.
     */
    fun submitLogin(username: String, cypher: String) {
        this.username = username
        // The pre-compile flag follows whether masManager supports MASFlowType.OTHERS.
        val shouldPeformPreCompile = masManager.isSupported(MASFlowType.OTHERS)
        val loginContext =
            securityManager.compressGZIP(gson.toJson(LoginContext.createDefault()))
        startPldAuth(
            PldAuthRequest.create(
                username, cypher, serverPayload, loginContext,
                modality, segmentName, consumerOrgCode, shouldPeformPreCompile
            )
        )
    }

    fun requestSessionStart() {
        // Loading is cleared first and set again only if the session can go ahead. Code 364 on the
        // PLD session event passes that start to other bus listeners.
        setIsLoading(false)
        val authError = AuthError()
        if (loginEligibilityManager.isReady) {
            setIsLoading(true)
            val pldBusEvent = BusEvent("IMPROVED_AUTH_PLD_SESSION_EVENT", 364)
            EventBus.getInstance().post(pldBusEvent)
        } else {
            // When not ready, an error with an empty code is posted.
            authError.errorCode = ""
            authErrorEvent.post(authError)
        }
    }

    /** A session that was started (policy check passed) can be revoked on cancel. */
    fun isSessionRevocable(): Boolean = sessionStarted

    /** The login sheet was closed: nothing is loading any more. */
    fun onDialogDismissed() {
        setIsLoading(false)
    }

    /** The changed credentials are bound again: the session goes ahead. */
    fun onCredentialsBound() {
        requestSessionStart()
    }

    /**
     * Every metric in this class passes through here to authenticationManager.fetchEventHistory.
     */
    fun trackRequest(request: ServicingEventHistoryRequest) {
        authenticationManager.fetchEventHistory(request)
    }

    fun trackScreenEvent(screenName: String, errorCode: String) {
        // screenName becomes the event name and errorCode its status, with no detail.
        val screenPayload =
            ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
                screenName, errorCode, ""
            )
        trackRequest(screenPayload)
    }
}
