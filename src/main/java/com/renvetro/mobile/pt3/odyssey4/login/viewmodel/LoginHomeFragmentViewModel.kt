/*
 * Drives the login home screen: it starts password, token, fingerprint, sensor and
 * prebuilt-request logins through AuthService and IdentityServiceApi, and reports each outcome to
 * the fragment through one-shot LiveEvent fields. Success paths record which modality won (the
 * success flags, session and key-value entries, analytics) before posting the reply. Failures go
 * to handlers that map server codes either to dedicated events, such as consent, concurrent-login
 * or migration prompts, or to a plain code with "101" as the fallback. The loginType field is set
 * when a login starts and later chooses the error and success handling, so it must be set before
 * the request is sent. Elevation and bind-verify failures pass through forwardLoginError, which
 * may start another elevation or move the screen on.
 */
package com.renvetro.mobile.pt3.odyssey4.login.viewmodel

import accounts.AccountDataSource
import groups.CharacterSetGroups
import app.analytics2.AnalyticsTracker
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.databinding.ObservableField
import app.auth.content.AuthContentViewModel
import auth.api.AuthService
import auth.api.SessionState
import biometrics.BiometricLoginManager
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore
import com.renvetro.mobile.pt3.LogUtil
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType
import com.renvetro.mobile.pt3.services.identity.model.Modality
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncRequest
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.google.gson.Gson
import app.content.ContentApi
import util.asBoolean
import util.asString
import ixtenex.IxteNexManager
import login.service.LoginService
import app.biometric.api.EnrollmentLoginApi
import events.BusEvent
import events.EventBus
import common.LiveEvent
import common.SchedulerProvider
import features.FeatureFlags
import app.auth.fingerprint.FingerprintAuthenticator
import app.identity.IdentityServiceApi
import app.identity2.IdentityCache
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import app.logging2.Logger2
import app.session3.LoginSessionService
import app.auth.api.MasAuthManager
import org.json.JSONException
import org.json.JSONObject
import paynow.viewmodel.PaymentModeViewModel
import app.common.model.ItemInfo
import rules.RulesManager
import auth2.LoginContext
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel
import auth2.SignOnRequest
import app.analytics4.PreLoginQuaviTroHelper
import app.bridge.StorageSession
import analytics.perf.TransmitErrorUtils
import javax.inject.Inject
import request.ConcurrentLoginConfirmationRequest
import androidx.lifecycle.MutableLiveData
import android.content.Context
import javax.inject.Named

/**
 * Most dependencies are handed to AuthContentViewModel through setters in init, while those kept
 * as fields are used directly by the login methods below. The named SharedPreferences instance
 * holds the fuipLoginNow and loginFlag booleans read and cleared here.
 */
class LoginHomeFragmentViewModel @Inject constructor(
    private val identityService: IdentityServiceApi,
    private val rulesManager: RulesManager,
    private val sessionManager: StorageSession,
    private val keyValueStore: IKeyValueStore,
    private val loginEligibilityManager: SessionState,
    private val preLoginQuaviTroHelper: PreLoginQuaviTroHelper,
    private val quaviTroManager: AnalyticsTracker,
    private val authenticationManager: AuthService,
    private val deviceCapabilityManager: FingerprintAuthenticator,
    private val securityManager: SecurityManager,
    private val fingerprintDBHelper: FingerprintDBHelper,
    private val errorHandler: ErrorHandler,
    private val ixteNexManager: IxteNexManager,
    private val odysseyManager: FeatureFlags,
    private val obnezaManager: LoginService,
    private val roomKeyValueStore: IRoomKeyValueStore,
    private val identityServiceStorage: IdentityCache,
    private val appFlowPerfLogger: AppFlowPerfLogger,
    private val loginManager: LoginSessionService,
    private val biometricManager: EnrollmentLoginApi,
    private val identityAuthManager: BiometricLoginManager,
    private val productServiceAvailabilityManager: AccountDataSource,
    private val mGson: Gson,
    contentManager: ContentApi,
    @Named("citiLaunch") private val sharedPreferences: SharedPreferences,
    private val masManager: MasAuthManager
) : AuthContentViewModel(contentManager) {

    private var bindVerifyForKillSwitchFlow: Boolean = false
    lateinit var serviceAvailabilityViewModel: PaymentModeViewModel
    /**
     * Set true by onPasswordLoginSuccess and false by onBiometricLoginSuccess and prepareLogin.
     * isNoneModalityAvailable reads it to allow the NONE modality even when FINGERPRINT is
     * registered.
     */
    private var passwordLoginSucceeded = false
    private var biometricLoginSucceeded = false
    /**
     * Set only in handlePasswordLoginResponse when a reply needs no further touch ID mode, and
     * read through isLoginCompleted.
     */
    private var loginCompleted = false
    /**
     * Written by shouldShowCvvVerification and overwritten by recordFirstLogin, so the last of the
     * two calls decides what isFirstLogin returns.
     */
    private var firstLogin = false

    /**
     * Kotlin runs property initialisers and init blocks in source order, so the fields declared
     * below this block do not exist yet while it runs, and nothing called here may touch them.
     */
    init {
        setAuthState(identityService)
        setStores(keyValueStore, roomKeyValueStore)
        setSessionManager(sessionManager)
        setFingerprintChecker(deviceCapabilityManager)
        setFingerprintHelper(fingerprintDBHelper)
        setDpHandler(obnezaManager)
        setMfaEnrollment(biometricManager)
        setGson(mGson)
        setRemoteConfig(rulesManager)
        setLoginHandler(contentManager)
        setPerfLogger(appFlowPerfLogger)
        setOnboardingState(authenticationManager)
        // Fills the lateinit serviceAvailabilityViewModel. If this call were removed,
        // isServiceAvailable would throw UninitializedPropertyAccessException.
        storeAppFlowPerfLoggerFromSession(sessionManager, productServiceAvailabilityManager, rulesManager, gson)
        setAuthState(identityService)
        setModalityService(identityServiceStorage)
        setErrorHandler(errorHandler)
        setAnalyticsTracker(masManager)
    }

    private val pendingLoginEvent = LiveEvent<String>()
    /**
     * Bound to the fragment's input. It is trimmed only by loginWithPassword's non-NGA branch and
     * createPasswordLoginRequest; loginWithTouchIdMode and fingerprintLogin send it as typed.
     */
    val username = ObservableField<String>()
    private val password = ObservableField<String>()
    /**
     * isPasswordLogin compares this value with "Enable", and onLoginClicked uses that test to
     * choose the login path.
     */
    private val touchIdStatus = ObservableField<String>()

    /** The touch ID state the state-change sheet reports ("Enable" or not); sent with the password login. */
    fun getStateChange(): ObservableField<String> = touchIdStatus
    /**
     * Every successful login path posts the reply here, but only after its success bookkeeping
     * (flags, stored modality, analytics) has run.
     */
    val loginResponseEvent = LiveEvent<LoginResponse>()
    /**
     * Receives the NGAErrorCode built by handleLoginErrorCode when a server code has no dedicated
     * event or its extra data is missing.
     */
    private val loginErrorCodeEvent = LiveEvent<NGAErrorCode>()
    private val consentRequiredEvent = LiveEvent<String>()
    private val seamlessMigrationEvent = LiveEvent<String>()
    val migrationOverlapEvent = LiveEvent<String>()
    val migrationDuplicateEvent = LiveEvent<Boolean>()
    val concurrentLoginEvent = LiveEvent<String>()
    val blockConcurrentLoginEvent = LiveEvent<Boolean>()
    private val enrollmentEvent = LiveEvent<Boolean>()
    /**
     * Carries plain codes for password logins; "101" is posted when no code is available from the
     * reply or the throwable.
     */
    private val loginErrorMessage = LiveEvent<String>()
    private val biometricErrorMessage = LiveEvent<String>()
    private val reEnrolmentRequiredEvent = LiveEvent<Boolean>()
    private val bindVerifySuccessEvent = LiveEvent<Boolean>()
    private val tidCustomerUpdateEvent = LiveEvent<Boolean>()
    private val verifySuccessEvent = LiveEvent<Boolean>()
    private val screenLockEvent2 = LiveEvent<String>()
    private val bindVerifyPromptEvent = LiveEvent<Boolean>()
    /**
     * The CVV account fields start as a single space. shouldShowCvvVerification resets the id and
     * suffix to that value before searching, and the getters return whatever the last search left.
     */
    private var cvvAccountId = " "
    private var cvvAccountSuffix = " "
    private var cvvAccountType = " "
    /**
     * Set to PW_LOGIN or FP_LOGIN as each login starts. handleLoginFailure, loginWithRequest and
     * isTouchIdLogin branch on it after the reply arrives.
     */
    private var loginType = LoginType.PW_LOGIN
    private val identityServiceErrorEvent = LiveEvent<IdentityServiceError>()
    /**
     * Filled by handleBiometricError for sensor and request logins; the callback-based
     * fingerprintLogin reports to biometricErrorMessage instead.
     */
    private var biometricErrorEvent = LiveEvent<String>()
    private val cvvVerificationResult = LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>>()
    /**
     * isRetryableErrorCode matches these codes exactly and case-sensitively. shouldRemoveToken
     * keeps its own copy of the same ten codes, so editing this list does not change that method.
     */
    private val retryableErrorCodes = listOf(
        "REC01_TI_FP_301",
        "REC01_TI_FP_311",
        "EOS00_TI_FP_651",
        "REC01_TI_311",
        "EOS11_TI_2",
        "EOS00_TI_311",
        "EOS00_SOPW001",
        "EOS00_TI_651",
        "REC01_TI_301",
        "EOS00_TI_306"
    )

    /**
     * Repeats the password login with the given touch ID mode string and marks it a password
     * login. The reply goes back into handlePasswordLoginResponse, which can call this method
     * again when the server asks for another mode.
     */
    private fun loginWithTouchIdMode(touchIdMode: String) {
        loginType = LoginType.PW_LOGIN
        setIsLoading(true)
        authenticationManager.loginWithTokens(
            username.get(),
            password.get(),
            touchIdStatus.get(),
            touchIdMode,
            { result -> handlePasswordLoginResponse(result) },
            { error -> handlePasswordLoginError(error) },
            { dismissLoading() }
        )
    }

    /**
     * Only this handler sets loginCompleted. A successful reply whose transID needs no other mode
     * goes through onBiometricLoginSuccess, so TOUCH_ID is stored as the successful modality even
     * on this password path.
     */
    private fun handlePasswordLoginResponse(result: LoginResponse) {
        if (isLoginSuccessful(result)) {
            // The server may ask to repeat the login with another touch ID mode
            if (result.transID.equals("already_5_device_register", ignoreCase = true)) {
                loginWithTouchIdMode("4")
            } else if (result.transID.equals("tidRetry", ignoreCase = true)) {
                loginWithTouchIdMode("1")
            } else {
                loginCompleted = true
                onBiometricLoginSuccess()
                loginResponseEvent.postValue(result)
            }
        } else {
            // A failed reply with a null or empty errorCode is posted as "101"; for example
            // errorCode "E12" is posted unchanged.
            val errorCode = result.errorCode
            loginErrorMessage.postValue(
                if (errorCode.isNullOrEmpty()) "101" else result.errorCode
            )
        }
    }

    private fun handlePasswordLoginError(error: Throwable) {
        handleLoginRequestFailure(error)
    }

    /**
     * No scheduler is set, so isAuthenticated runs on the thread that calls this method. Its
     * Boolean result is ignored and only a thrown exception counts as failure. Errors are
     * forwarded with bindVerifySuccess true, so forwardLoginError's generic branches post
     * bindVerifySuccessEvent instead of starting another elevation.
     */
    private fun performIdentityElevation() {
        setIsLoading(true)
        compositeDisposable.add(
            Single.fromCallable { identityService.isAuthenticated() }.subscribe(
                { _ ->
                    setIsLoading(false)
                    elevateIfNeeded()
                    verifySuccessEvent.postValue(true)
                },
                { error ->
                    setIsLoading(false)
                    forwardLoginError(error, true)
                }
            )
        )
    }

    /**
     * A flag is copied only when the reply carries it, so a null value leaves any earlier session
     * value in place. An isAutoAuthTokenRemoved of "y" or "Y" posts bus event 996.
     */
    private fun storeAutoAuthFlags(response: LoginResponse) {
        val eventBus = EventBus.getInstance()
        if (response.isAutoAuthTokenRemoved != null &&
            "Y".equals(response.isAutoAuthTokenRemoved, ignoreCase = true)
        ) {
            eventBus.post(BusEvent("auto_auth_flow_event", 996))
        }
        if (response.isAAEligible != null) {
            sessionManager.sessionStore().put("isAAEligible", response.isAAEligible)
        }
        if (response.isPNEligible != null) {
            sessionManager.sessionStore().put("isPNEligible", response.isPNEligible)
        }
    }

    /**
     * The type comes from getAccountTypes, which reads loginManager.loginResponse rather than a
     * reply passed in. A "CARDS_ONLY" result in any case becomes "CARDS_LOANS" when CMUtils allows
     * the conversion. The !! requires findKeyByValues to return a value, or a NullPointerException
     * is thrown.
     */
    private fun storeAccountType() {
        var accountType = CharacterSetGroups.findKeyByValues(getAccountTypes())
        if (accountType.equals("CARDS_ONLY", ignoreCase = true) &&
            CMUtils.isCardOnlyConvertToMrc(keyValueStore)
        ) {
            accountType = "CARDS_LOANS"
        }
        saveAccountType(accountType!!)
    }

    /**
     * Unlike performIdentityElevation, this asks BiometricLoginManager for elevation first, and
     * Single.defer builds that request only at subscription. elevationSucceeded records whether
     * that step passed. A later isAuthenticated failure is forwarded with true, and an elevation
     * failure with false.
     */
    private fun performIdentityElevationFlow() {
        var elevationSucceeded = false
        compositeDisposable.add(
            Single.defer {
                identityAuthManager.requestElevation().doOnSuccess { elevationSucceeded = true }
            }.flatMap { Single.fromCallable { getIdentityService().isAuthenticated() } }.subscribe(
                {
                    setIsLoading(false)
                    elevateIfNeeded()
                    getVerifySuccessEvent().postValue(true)
                },
                { error ->
                    setIsLoading(false)
                    forwardLoginError(error, elevationSucceeded)
                }
            )
        )
    }

    /**
     * Maps an ApplicationException to exactly one event. The "code" property of proxyErrorJson
     * must be non-null, because the !! throws otherwise. An empty code sends the exception's own
     * code to errorLoginEvent. Any other code builds an NGAErrorCode from the status code,
     * passedBy and the server code, and the when below chooses a dedicated event or
     * loginErrorCodeEvent.
     */
    private fun handleLoginErrorCode(error: ApplicationException, errorLoginEvent: LiveEvent<String>, passedBy: String) {
        val code = NGAErrorCode()
        val jsonObject = error.proxyErrorJson
        val errorCodeValue = TransmitErrorUtils.getStringProperty(jsonObject, "code")!!
        if (errorCodeValue.isNotEmpty()) {
            code.setStatusCode(error.code)
            code.setPassedBy(passedBy)
            code.setError(errorCodeValue)
            val controlFlowId = TransmitErrorUtils.getControlFlowId(jsonObject)
            val pwdMigrationRequired = TransmitErrorUtils.isPwdMigrationRequired(jsonObject)
            val pwdMigrationConsentRequired = TransmitErrorUtils.isPwdMigrationConsentRequired(jsonObject)
            val migrationPendingId = TransmitErrorUtils.getMigrationId(jsonObject)
            // The migration flags are saved only when three conditions hold: the MAS OTHERS flow
            // is supported, the code demands a password reset, and the JSON says migration is
            // required.
            if (masManager.isSupported(MASFlowType.OTHERS) && loginManager.isPasswordResetRequired(code) && pwdMigrationRequired) {
                sessionManager.appStore().put("pwdMigrationRequiredFlag", pwdMigrationRequired)
                sessionManager.sessionStore().put("controlFlowId", controlFlowId)
                sessionManager.appStore().put("pwdMigrationConsentRequired", pwdMigrationConsentRequired)
            }
            // For example, code "consentRequired" with controlFlowId "F1" posts "F1" to
            // consentRequiredEvent, while an empty controlFlowId posts the NGAErrorCode instead.
            // controlFlowId and migrationPendingId are dereferenced with !! only inside the
            // branches that read them.
            when (errorCodeValue) {
                "concurrentLoginAttempt" -> {
                    // The control flow id is read only when concurrent-login consent is enabled.
                    // Without consent, or with an empty id, the generic error event is used.
                    if (identityService.isConcurrentLoginConsentEnabled()) {
                        if (controlFlowId!!.isNotEmpty()) {
                            concurrentLoginEvent.postValue(controlFlowId)
                            return
                        }
                    }
                    loginErrorCodeEvent.postValue(code)
                    return
                }
                "migrationFailureDuplicate" -> {
                    if (isSgpbMarket()) {
                        migrationDuplicateEvent.postValue(true)
                        return
                    }
                    loginErrorCodeEvent.postValue(code)
                    return
                }
                "migrationFailureOverlap" -> {
                    if (isSgpbMarket()) {
                        if (migrationPendingId!!.isNotEmpty()) {
                            migrationOverlapEvent.postValue(migrationPendingId)
                            return
                        }
                        loginErrorCodeEvent.postValue(code)
                        return
                    }
                    loginErrorCodeEvent.postValue(code)
                    return
                }
                "blockConcurrentLogin" -> {
                    // The dedicated block event is used only while the
                    // isBlockConcurrentLoginEnabled rule is on; otherwise this code is reported
                    // like any other.
                    if (RuleUtils.isFeatureRuleEnable("isBlockConcurrentLoginEnabled", rulesManager)) {
                        blockConcurrentLoginEvent.postValue(true)
                        return
                    }
                    loginErrorCodeEvent.postValue(code)
                    return
                }
                "consentRequired" -> {
                    if (controlFlowId!!.isNotEmpty()) {
                        consentRequiredEvent.postValue(controlFlowId)
                        return
                    }
                    loginErrorCodeEvent.postValue(code)
                    return
                }
                "seamlessMigrationCustomerAlreadyInGCB" -> {
                    if (isSgpbMarket()) {
                        if (migrationPendingId!!.isNotEmpty()) {
                            seamlessMigrationEvent.postValue(migrationPendingId)
                            return
                        }
                    }
                    loginErrorCodeEvent.postValue(code)
                    return
                }
                else -> {
                    loginErrorCodeEvent.postValue(code)
                    return
                }
            }
        } else {
            errorLoginEvent.postValue(error.code)
            return
        }
    }

    /**
     * Any lockout error is passed to identityService first. A password login that may re-enroll
     * then deletes "reEnrolmentGeneric" and returns false, while every other lockout posts
     * reEnrolmentRequiredEvent and returns true. Errors that are not lockouts return false without
     * side effects.
     */
    private fun isBlockedByRetry(error: Throwable): Boolean {
        if (identityService.isLockoutError(error)) {
            identityService.handleLockoutError(isPasswordLogin(), error)
            if (isPasswordLogin() && identityService.isReEnrollmentAllowed()) {
                keyValueStore.deleteItem("reEnrolmentGeneric")
            } else {
                reEnrolmentRequiredEvent.postValue(true)
                return true
            }
        }
        return false
    }

    /**
     * Lets Rx chains treat a refused reply as an error. A failed reply becomes an
     * ApplicationException carrying the reply's errorCode, or "101" when that is null or empty, so
     * it reaches the subscriber's error branch.
     */
    private fun toLoginResponseObservable(result: LoginResponse): Single<LoginResponse> {
        return if (isLoginSuccessful(result)) {
            Single.just(result)
        } else {
            val errorCode = result.errorCode
            Single.error(
                ApplicationException(
                    if (errorCode.isNullOrEmpty()) "101" else result.errorCode
                )
            )
        }
    }

    /**
     * The target event depends on the error type. IdentityServiceError goes to
     * identityServiceErrorEvent. ApplicationException goes through handleLoginErrorCode with
     * biometricErrorEvent and "bioLogin". Anything else posts "101". The perf status matches what
     * was posted, and the log is written in all three cases.
     */
    private fun handleBiometricError(error: Throwable) {
        appFlowPerfLogger.setModuleName("TRANSMIT_BIOMETRIC")
        appFlowPerfLogger.setPageName("HandleAplicationExceptions")
        if (error is IdentityServiceError) {
            identityServiceErrorEvent.postValue(error)
            appFlowPerfLogger.setStatus(error.errorCode.toString())
        } else if (error is ApplicationException) {
            handleLoginErrorCode(error, biometricErrorEvent, "bioLogin")
            appFlowPerfLogger.setStatus(error.code)
        } else {
            biometricErrorEvent.postValue("101")
            appFlowPerfLogger.setStatus("101")
        }
        appFlowPerfLogger.recordTheLogWithSetTime()
        appFlowPerfLogger.recordTheLog()
    }

    /**
     * Only assigns serviceAvailabilityViewModel, passing the four dependencies to its constructor.
     */
    private fun storeAppFlowPerfLoggerFromSession(
        sessionManager: StorageSession,
        productServiceAvailabilityManager: AccountDataSource,
        rulesManager: RulesManager,
        gson: Gson
    ) {
        serviceAvailabilityViewModel = PaymentModeViewModel(sessionManager, productServiceAvailabilityManager, rulesManager, gson)
    }

    /**
     * A refused biometric reply is tracked as a biometric failure, and its errorCode, or "101"
     * when that is null or empty, goes to biometricErrorMessage rather than biometricErrorEvent.
     */
    private fun handleBiometricLoginResponse(result: LoginResponse) {
        setIsLoading(false)
        if (isLoginSuccessful(result)) {
            onBiometricLoginSuccess()
            loginResponseEvent.postValue(result)
        } else {
            quaviTroManager.trackState(
                "login_biometric",
                preLoginQuaviTroHelper.loginFailureData(true)
            )
            val errorCode = result.errorCode
            biometricErrorMessage.postValue(
                if (errorCode.isNullOrEmpty()) "101" else result.errorCode
            )
        }
    }

    private fun handleBiometricLoginError(error: Throwable) {
        setIsLoading(false)
        handleBiometricLoginFailure(error)
    }

    private fun dismissLoading() {
        setIsLoading(false)
    }

    /**
     * Transport failures of fingerprintLogin end here. An ApplicationException posts its code and
     * any other throwable posts "101", both on biometricErrorMessage, with no server-code mapping
     * through handleLoginErrorCode.
     */
    private fun handleBiometricLoginFailure(error: Throwable) {
        Logger2.debug("Login Error")
        quaviTroManager.trackState(
            "login_biometric",
            preLoginQuaviTroHelper.loginFailureData(true)
        )
        setIsLoading(false)
        Logger2.error("Error - ${error.message}")
        if (error is ApplicationException) {
            Logger2.debug("Error - BaseException")
            biometricErrorMessage.postValue(error.code)
        } else {
            biometricErrorMessage.postValue("101")
        }
    }

    /**
     * Reads the dashboard rule and returns the accountType of a group whose categoryCode list
     * holds the given code. Every group is scanned without stopping, so the last match wins: with
     * groups A ["4"] and B ["4","5"], code "4" returns B's type. Missing rules, no match or a
     * JSONException give an empty string. The rule value must be a JSONObject, or the cast throws.
     */
    private fun resolveAccountTypeForCategory(categoryCodeFromResponse: String): String {
        val jsonObject = rulesManager.getRule("dashboard") as JSONObject
        val rules = try {
            mGson.fromJson(
                jsonObject.getJSONObject("dashboard").toString(),
                DashboardRules::class.java
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        var accountType = ""
        if (rules != null) {
            rules.accountTypeConfig?.forEach { accountCategoryGroup ->
                accountCategoryGroup.categoryCode.forEach { categoryCode ->
                    if (categoryCodeFromResponse == categoryCode) {
                        accountType = accountCategoryGroup.accountType
                    }
                }
            }
        }
        return accountType
    }

    /**
     * Nothing passes unless isLoginErrorHandled accepts the transID and clusters. Kotlin binds &&
     * tighter than ||, so the test reads (status "success" in any case and errorCode "0000") or
     * transID "CONCURRENTLOGINERROR". Status "SUCCESS" with "0000" passes, status "failed" with
     * that transID passes, and "success" with "0001" fails.
     */
    private fun isLoginSuccessful(loginResponse: LoginResponse): Boolean {
        if (isLoginErrorHandled(loginResponse.transID, loginResponse.accountClusters)) {
            val status = loginResponse.status
            if ("success".equals(status, ignoreCase = true) &&
                TextUtils.equals(loginResponse.errorCode, "0000") ||
                TextUtils.equals(loginResponse.transID, "CONCURRENTLOGINERROR")
            ) {
                return true
            }
        }
        return false
    }

    private fun isDdEvnoRenRequired(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isEvnoRenDDRequiredToUpdate", rulesManager)
    }

    private fun isSgpbMarket(): Boolean {
        return "hk".equals("sgpb", ignoreCase = true)
    }

    /**
     * The request is built from the current username and password fields, and the token is null
     * when fetching it failed. A refused reply becomes an error through toLoginResponseObservable
     * and reaches handlePasswordError with transport failures.
     */
    private fun loginWithJwtToken(jwtToken: String?) {
        compositeDisposable.add(
            authenticationManager.loginWithCredentials(createPasswordLoginRequest(jwtToken))
                .doOnSubscribe { setIsLoading(true) }
                .doFinally {
                    // When touchIdStatus is "Enable", the loader is left on here;
                    // handlePasswordError turns it off on failure.
                    if (!isPasswordLogin()) {
                        setIsLoading(false)
                    }
                }
                .flatMap { result -> toLoginResponseObservable(result) }
                .subscribe(
                    { result ->
                        getIdentityService().setLoggedIn(true)
                        onPasswordLoginSuccess(result)
                        loginResponseEvent.postValue(result)
                    },
                    { error -> handlePasswordError(error) }
                )
        )
    }

    /**
     * Handles failures of the callback-based password logins. An ApplicationException posts its
     * code and any other throwable posts "101", straight to loginErrorMessage and without the
     * handleLoginErrorCode mapping.
     */
    private fun handleLoginRequestFailure(error: Throwable) {
        if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
            TransmitErrorUtils.logTransmitError(
                appFlowPerfLogger,
                "Login_Instrumentation",
                "Login_Screen",
                TransmitErrorUtils.buildLogLine(
                    "Login_Instrumentation",
                    LogUtil.logMsg("Login Rseponse from SERVER => ERROR")
                )
            )
        }
        quaviTroManager.trackState(
            "login_default",
            preLoginQuaviTroHelper.loginFailureData(false)
        )
        Logger2.error("Error - ${error.message}")
        if (error is ApplicationException) {
            loginErrorMessage.postValue(error.code)
        } else {
            loginErrorMessage.postValue("101")
        }
    }

    /**
     * Called by the sensor and request biometric paths, and also by handlePasswordLoginResponse,
     * enrollBiometric and handleBiometricLoginResponse. It flips the success flags so
     * isPasswordLoginSucceeded reads false.
     */
    private fun onBiometricLoginSuccess() {
        val flowType = getIxteNexFlowType()
        // A flow type of "EBRKTradeNow" switches the analytics payload to the trade-now variant.
        // An empty flow type uses the normal success data.
        if (!TextUtils.isEmpty(flowType) && flowType == "EBRKTradeNow") {
            quaviTroManager.trackState(
                "login_biometric",
                preLoginQuaviTroHelper.tradeNowLoginData(true)
            )
        } else {
            quaviTroManager.trackState(
                "login_biometric",
                preLoginQuaviTroHelper.loginSuccessData(true)
            )
        }
        passwordLoginSucceeded = false
        biometricLoginSucceeded = true

        // On NGA devices whose biometrics are not enrolled yet, stores a flag so that enrollment
        // follows through the NGA flow.
        if (isNgaSupported() && !identityService.isBiometricEnrolled()) {
            keyValueStore.storeItem("biometricsEnrollmentViaNgaFlag", "true")
        }

        sessionManager.appStore().put("loginSuccessModality", "TOUCH_ID")
        quaviTroManager.trackState(
            "touchid",
            PreLoginQuaviTroHelper.appState().touchIdState("success")
        )
        keyValueStore.storeItem("LOGIN_FLOW", "Biometric_Login").subscribe()
    }

    /**
     * Rx-based password failures land here. Unlike handleLoginRequestFailure,
     * ApplicationExceptions go through handleLoginErrorCode, so server codes can open consent,
     * migration or concurrent-login flows, with loginErrorMessage as the fallback.
     */
    private fun handlePasswordError(error: Throwable) {
        Logger2.error("Error - ${error.message}")
        quaviTroManager.trackState(
            "login_default",
            preLoginQuaviTroHelper.loginFailureData(false)
        )
        setIsLoading(false)
        if (error is ApplicationException) {
            handleLoginErrorCode(error, loginErrorMessage, "login")
        } else {
            loginErrorMessage.postValue("101")
        }
    }

    /** A new attempt starts with no success recorded for either login method. */
    private fun prepareLogin() {
        passwordLoginSucceeded = false
        biometricLoginSucceeded = false
    }

    /**
     * On NGA devices a login token is fetched first and the sign-on request carries it; if the
     * fetch fails, the login still goes ahead without a token. Otherwise the callback API is used
     * with the trimmed username, and the device id from LoginService takes the place of the touch
     * ID mode.
     */
    fun loginWithPassword() {
        loginType = LoginType.PW_LOGIN
        setIsLoading(true)
        prepareLogin()
        if (isNgaSupported()) {
            compositeDisposable.add(
                identityService.fetchLoginToken()
                    .subscribe({ success ->
                        loginWithJwtToken(success.token)
                    }, { error ->
                        val serviceError = error as? IdentityServiceError
                        // Only an IdentityServiceError can carry details. Any other throwable
                        // leaves isEmbargo false, and false is still written, so an earlier true
                        // is replaced.
                        val details = serviceError?.errorJson
                        val isEmbargo = details != null &&
                            TransmitErrorUtils.getErrorCodeOrMessage(details) == "MTSEMBARGO001"

                        getSessionManager().appStore().put("isUserInEmbargo", isEmbargo)

                        loginWithJwtToken(null)
                    })
            )
        } else {
            identityService.trackLoginFlow("New Home NON-NGA LoginPW")
            val loginUsername = username.get()?.trim()
            authenticationManager.loginWithTokens(
                loginUsername,
                password.get(),
                touchIdStatus.get(),
                obnezaManager.getDeviceId(),
                { result -> handlePasswordLoginSuccess(result) },
                { error -> handlePasswordLoginFailure(error) },
                { dismissLoading() }
            )
        }
    }

    /**
     * Reply handler for the non-NGA password login. Unlike handlePasswordLoginResponse, it does no
     * transID retry handling, and success runs onPasswordLoginSuccess.
     */
    private fun handlePasswordLoginSuccess(result: LoginResponse) {
        setIsLoading(false)
        if (isLoginSuccessful(result)) {
            onPasswordLoginSuccess(result)
            loginResponseEvent.postValue(result)
        } else {
            quaviTroManager.trackState(
                "login_default",
                preLoginQuaviTroHelper.loginFailureData(false)
            )
            val errorCode = result.errorCode
            loginErrorMessage.postValue(
                if (errorCode.isNullOrEmpty()) "101" else result.errorCode
            )
        }
    }

    private fun handlePasswordLoginFailure(error: Throwable) {
        setIsLoading(false)
        handleLoginRequestFailure(error)
    }

    /**
     * The password counterpart of onBiometricLoginSuccess: it records USER_NAME_PWD as the
     * modality and marks the password success flag.
     */
    private fun onPasswordLoginSuccess(loginResponse: LoginResponse) {
        val flowType = getIxteNexFlowType()
        if (!TextUtils.isEmpty(flowType) && flowType == "EBRKTradeNow") {
            quaviTroManager.trackState(
                "login_default",
                preLoginQuaviTroHelper.tradeNowLoginData(false)
            )
        } else {
            quaviTroManager.trackState(
                "login_default",
                preLoginQuaviTroHelper.loginSuccessData(false)
            )
        }
        // Any non-null touch ID status, not only "Enable", deletes the stored Android fingerprint
        // token; only a null status keeps it.
        if (touchIdStatus.get() != null) {
            fingerprintDBHelper.deleteAndroidFPToken()
        }

        passwordLoginSucceeded = true
        biometricLoginSucceeded = false

        // PairedUserId is stored only when the reply names an active user and paired users are
        // enabled.
        if (!TextUtils.isEmpty(loginResponse.activeUserId) && identityService.isPairedUserEnabled()) {
            keyValueStore.storeItem("PairedUserId", loginResponse.activeUserId)
        }

        sessionManager.appStore().put("loginSuccessModality", "USER_NAME_PWD")
        keyValueStore.storeItem("LOGIN_FLOW", "Password_Login").subscribe()
        quaviTroManager.trackAction(
            "Log in",
            preLoginQuaviTroHelper.loginStatusData("success")
        )

        // fuipLoginNow is a one-shot flag, cleared by the first successful password login that
        // finds it set; apply writes to disk in the background.
        if (sharedPreferences.getBoolean("fuipLoginNow", false)) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("fuipLoginNow", false)
            editor.apply()
        }
    }

    /**
     * Decides what follows a failed elevation or bind-verify. bindVerifySuccess says whether
     * binding already passed. When it is false and this is a password login, the generic branches
     * try elevation again, or ask for a bind-verify prompt first; otherwise they post
     * bindVerifySuccessEvent true so the screen moves on.
     */
    private fun forwardLoginError(error: Throwable, bindVerifySuccess: Boolean) {
        if (error is IdentityServiceError) {
            TransmitErrorUtils.logTransmitError(
                appFlowPerfLogger,
                "TRANSMIT_AUTHENTICATE",
                "TRANSMIT_AUTHENTICATE_ERROR",
                TransmitErrorUtils.buildLogLineWithExtras(
                    "TRANSMIT_AUTHENTICATE",
                    "Transmit authenticate error",
                    error.errorCode.toString(),
                    error.message
                )
            )
            // When no authenticator is registered, clearAll wipes local identity data and marks
            // re-enrollment before either a new elevation or the re-enrollment prompt.
            if (TransmitErrorUtils.isNoRegisteredAuthenticator(error)) {
                clearAll()
                if (isPasswordLogin() && identityService.isReEnrollmentAllowed()) {
                    performIdentityElevation()
                } else {
                    reEnrolmentRequiredEvent.postValue(true)
                }
            } else if (ObdeVikErrorCode.UserCanceled == error.errorCode) {
                bindVerifySuccessEvent.postValue(true)
            } else if (TransmitErrorUtils.isScreenLockNotEnabled(error)) {
                screenLockEvent2.value = "SCREEN_LOCK_NOT_ENABLED"
            } else {
                if (!bindVerifySuccess && isPasswordLogin()) {
                    if (identityService.isBindVerifyPromptRequired()) {
                        bindVerifyPromptEvent.postValue(false)
                    } else {
                        performIdentityElevation()
                    }
                } else {
                    bindVerifySuccessEvent.postValue(true)
                }
            }
        } else {
            // For other throwables, identityService may handle the error itself, or
            // isBlockedByRetry may show re-enrollment; in both cases nothing further happens here.
            if (!identityService.handleKnownError(error) && !isBlockedByRetry(error)) {
                if (!bindVerifySuccess && isPasswordLogin()) {
                    performIdentityElevation()
                } else {
                    bindVerifySuccessEvent.postValue(true)
                }
            }
        }
    }

    /**
     * Runs the init, and the NGA init when required, that loginWithSensor needs before it asks for
     * the FP login.
     */
    private fun createSensorObservable(): CompletableSource {
        return loginManager.doInitAndNgaInitIfRequired()
    }

    private fun dismissSensorLoading() {
        setIsLoading(false)
    }

    private fun dismissCvvLoading() {
        setIsLoading(false)
    }

    private fun dismissLoadingAfterTnc() {
        setIsLoading(false)
    }

    /**
     * Resets the session on an io thread before the failure is reported. doOnComplete comes before
     * onErrorComplete, so the loader is cleared only when the reset completes. A failing reset is
     * swallowed, and handleLoginFailure still runs with the original login error.
     */
    private fun handleSessionError(error: Throwable) {
        compositeDisposable.add(
            sessionManager.resetSession("")
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .doOnComplete { setIsLoading(false) }
                .onErrorComplete()
                .subscribe { handleLoginFailure(error) }
        )
    }

    /**
     * Resets biometric state through the base class unless the session is elevated by token, which
     * means elevation is supported and the stored reply carries a non-empty elevationToken.
     */
    private fun elevateIfNeeded() {
        if (!isSessionElevatedFlow()) {
            resetBiometricState(identityService, authenticationManager)
        }
    }

    /**
     * FP_LOGIN errors go through handleBiometricError, and every other loginType goes through
     * handlePasswordError.
     */
    private fun handleLoginFailure(error: Throwable) {
        if (loginType == LoginType.FP_LOGIN) {
            handleBiometricError(error)
        } else {
            handlePasswordError(error)
        }
    }

    /**
     * Both outcomes are logged at error level; the subscription is kept in compositeDisposable so
     * it is disposed with the ViewModel.
     */
    private fun saveAccountType(accountType: String) {
        val disposable = keyValueStore.storeItem("userAccountType", accountType)
            .subscribe(
                { Logger2.error("Successfully storing account type") },
                { Logger2.error("Error in storing account type") }
            )
        compositeDisposable.add(disposable)
    }

    fun getTouchIdStatus(): ObservableField<String> {
        return touchIdStatus
    }

    fun getVerifySuccessEvent(): LiveEvent<Boolean> {
        return verifySuccessEvent
    }

    fun getBindVerifyPromptEvent(): LiveEvent<Boolean> {
        return bindVerifyPromptEvent
    }

    fun storeCustomerSegment(customerSegment: String?) {
        keyValueStore.storeItem(
            "CustomerSegmentOdysseySplash",
            customerSegment
        )
    }


    fun storeFcoFlow(isFCOFlow: Boolean) {
        sessionManager.appStore().put("isFCOFlow", isFCOFlow)
    }

    /**
     * Acts only on the exact string "Y" and only while loginManager holds a reply; a null flag or
     * "y" does nothing.
     */
    fun applyWeakProfileFlag(isNotWeakFlag: String?) {
        val response = loginManager.loginResponse
        if (response != null && TextUtils.equals(isNotWeakFlag, "Y")) {
            response.setWeakProfileIndicator(false)
            keyValueStore.storeItem("isWeakProfile", "true")
        }
    }

    /**
     * Success needs status "success" and errorCode "0000" matched exactly and case-sensitively,
     * unlike isLoginSuccessful, and then runs the biometric success path. Any other result or
     * error is only logged.
     */
    fun enrollBiometric() {
        compositeDisposable.add(
            authenticationManager.enrollTouchId()
                .doOnSubscribe { setIsLoading(true) }
                .doOnTerminate { setIsLoading(false) }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe({ result ->
                    Logger2.debug("Enroll Result")
                    if (result.status == "success" && result.errorCode == "0000") {
                        onBiometricLoginSuccess()
                        loginResponseEvent.postValue(result)
                    } else {
                        Logger2.debug("Enroll Result - Error")
                    }
                }, {
                    Logger2.debug("Enroll Error")
                })
        )
    }

    /**
     * If DeviceAttributes is already a Map in the app store, the callback runs at once. Otherwise
     * the callback runs on the main thread for every bus event 138 until compositeDisposable is
     * cleared. In both cases, exceptions thrown by the callback are logged, not rethrown.
     */
    fun runWhenDeviceDetailsLoaded(callback: Action) {
        val deviceAttributes = sessionManager.appStore().get("DeviceAttributes")
        if ((deviceAttributes as? Map<*, *>) != null) {
            Logger2.debug("+++++ DEVICE_DETAILS_FETCHED Loaded ++++++")
            Logger2.debug("+++++ Running callback ++++++")
            try {
                callback.run()
            } catch (e: Exception) {
                Logger2.error(e.message.toString())
            }
            return
        }
        compositeDisposable.add(
            EventBus.getInstance().observe(BusEvent::class.java)
                .filter { rxEvent -> rxEvent.eventId == 138 }
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.main())
                .onErrorResumeNext { throwable ->
                    Logger2.error(throwable.message!!)
                    Observable.empty<BusEvent>()
                }
                .subscribe {
                    Logger2.debug("+++++ DEVICE_DETAILS_FETCHED received ++++++")
                    Logger2.debug("+++++ Running callback ++++++")
                    try {
                        callback.run()
                    } catch (e: Exception) {
                        Logger2.error(e.message.toString())
                    }
                }
        )
        Logger2.debug("+++++ Waiting to load DEVICE_DETAILS++++++")
    }

    /**
     * The token and signature are masked in the logs. loginType becomes FP_LOGIN before the
     * request so later handling takes the biometric path. Replies go to
     * handleBiometricLoginResponse and transport errors to handleBiometricLoginError.
     */
    fun fingerprintLogin(isEnhance: Boolean, signature: String, timeStamp: String?, token: String) {
        Logger2.debug("Android FP - fingerprintLogin --- username = ${username.get()}")
        Logger2.debug("Android FP - fingerprintLogin --- token = ***")
        Logger2.debug("Android FP - fingerprintLogin --- isEnhance = $isEnhance")
        Logger2.debug("Android FP - fingerprintLogin --- signature = ***")
        identityService.trackLoginFlow("New Home NON-NGA Bio")
        loginType = LoginType.FP_LOGIN
        setIsLoading(true)
        if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
            TransmitErrorUtils.logTransmitError(
                appFlowPerfLogger,
                "Login_Instrumentation",
                "Login_Screen",
                TransmitErrorUtils.buildLogLine(
                    "Login_Instrumentation",
                    LogUtil.logMsg("login request to server")
                )
            )
        }
        authenticationManager.loginWithBiometric(
            username.get(),
            token,
            isEnhance,
            signature,
            timeStamp,
            { result -> handleBiometricLoginResponse(result) },
            { error -> handleBiometricLoginError(error) },
            { dismissLoading() }
        )
    }

    /**
     * Success posts to bindVerifySuccessEvent through getBindVerifyEvent. Failure is forwarded
     * with bindVerifySuccess false, so a password login may retry through
     * performIdentityElevation.
     */
    fun elevateSession() {
        compositeDisposable.add(
            identityAuthManager.requestElevation().subscribe(
                {
                    elevateIfNeeded()
                    getBindVerifyEvent().postValue(true)
                },
                { error -> forwardLoginError(error, false) }
            )
        )
    }

    fun refreshIdentityState() {
        init2(authenticationManager, keyValueStore, identityService, identityServiceStorage)
    }

    fun isAppRatingEligible(): Boolean {
        val isEligible = rulesManager.getFeatureValue(
            "productCapability",
            "isAppRatingEligibilityApiEnabled"
        )
        return asBoolean(isEligible)
    }

    fun isAutoAuthEnabled(): Boolean {
        val isAutoAuthEnabled = rulesManager.getFeatureValue("autoAuthentication", "isAutoAuthEnabled")
        return asBoolean(isAutoAuthEnabled)
    }

    fun getTidCustomerUpdateEvent(): LiveEvent<Boolean> {
        return tidCustomerUpdateEvent
    }

    fun getCvvAccountSuffix(): String {
        return cvvAccountSuffix
    }

    fun isDigitalTransactionBlocked(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isBlockDigitalTransactionEnabled", rulesManager)
    }

    /**
     * Maps each cluster's catagoryCode through resolveAccountTypeForCategory, drops empty results
     * and returns the rest distinct and sorted: results "LOANS", "CARDS", "CARDS" yield ["CARDS",
     * "LOANS"]. No stored reply or no clusters gives an empty list. The dashboard rule is parsed
     * again for every cluster.
     */
    fun getAccountTypes(): ArrayList<String> {
        val response = loginManager.loginResponse ?: return ArrayList()
        val accountClusters = response.accountClusters ?: return ArrayList()
        val accountTypes = ArrayList<String>()
        accountClusters.forEach { cluster ->
            val typeForCategory = resolveAccountTypeForCategory(cluster.catagoryCode)
            if (!TextUtils.isEmpty(typeForCategory)) {
                accountTypes.add(typeForCategory)
            }
        }
        val uniqueSorted = accountTypes.distinct().sorted()
        return ArrayList(uniqueSorted)
    }

    /**
     * Reads the isFCOFlow value that storeFcoFlow writes and converts it with asBoolean.
     */
    fun isTouchIdEnabled(): Boolean {
        val isFcoFlow = sessionManager.appStore().get("isFCOFlow")
        return asBoolean(isFcoFlow)
    }

    fun isFirstLogin(): Boolean {
        return firstLogin
    }

    fun getPendingLoginEvent(): LiveEvent<String> {
        return pendingLoginEvent
    }

    /**
     * All four conditions must hold: the rule is on, an IxteNex flow exists, its flow type equals
     * getEvnoRenCoreName, and transId is not "termsAndConditions". For example, flow type
     * "DD_EVNOREN_CORE" with isEvnoRenDDRequiredToUpdate off and transId "x" gives true.
     */
    fun isEvnoRenActive(transId: String): Boolean {
        val fromLogin = "termsAndConditions"
        return RuleUtils.isFeatureRuleEnable(
            "isEvnoRenEnabled",
            rulesManager
        ) && ixteNexManager.hasIxteNex() && getEvnoRenCoreName() == getIxteNexFlowType() &&
            fromLogin != transId
    }

    fun getAppFlowPerfLogger(): AppFlowPerfLogger {
        return appFlowPerfLogger
    }

    /**
     * A null rule value counts as false.
     */
    fun isNpsSupported(): Boolean {
        val isNPSSupported = rulesManager.getBoolean("isNPSSupported")
        return isNPSSupported ?: false
    }

    fun getIdentityServiceErrorEvent(): LiveEvent<IdentityServiceError> {
        return identityServiceErrorEvent
    }

    fun isLoginCompleted(): Boolean {
        return loginCompleted
    }

    fun getBindVerifyEvent(): LiveEvent<Boolean> {
        return bindVerifySuccessEvent
    }

    /**
     * True only when the availability rule is enabled and the view model supports the given
     * payment mode.
     */
    fun isServiceAvailable(eventName: String): Boolean {
        if (serviceAvailabilityViewModel.isAvailabilityRuleEnabled()) {
            if (serviceAvailabilityViewModel.isSupportedPaymentMode(eventName)) {
                return true
            }
        }
        return false
    }

    fun getBiometricErrorEvent(): LiveEvent<String> {
        return biometricErrorEvent
    }


    /**
     * True only when touchIdStatus is exactly "Enable"; a null or any other status counts as false
     * here.
     */
    fun isPasswordLogin(): Boolean {
        return "Enable" == touchIdStatus.get()
    }

    fun getCvvAccountId(): String {
        return cvvAccountId
    }

    /**
     * blockingGet waits on the calling thread for the store. Any non-empty stored value means
     * onboarding is pending, and the "" default means it is not.
     */
    fun isOnboardingPending(): Boolean {
        val onboardingStatus = keyValueStore.retrieveString("newusercheck", "").blockingGet()
        return (onboardingStatus as CharSequence).isNotEmpty()
    }


    /**
     * The default is 1 when nothing is stored, so only an explicitly stored 0 returns true.
     */
    fun hasNewUserCheck(): Boolean {
        val newUserCheckFlag = keyValueStore.retrieveInteger("isOnboardingLoaded", 1).blockingGet()
        return newUserCheckFlag != null && newUserCheckFlag == 0
    }

    fun getConsentRequiredEvent(): LiveEvent<String> {
        return consentRequiredEvent
    }

    fun getCvvAccountType(): String {
        return cvvAccountType
    }

    /**
     * With enableThalesPINBlockFormat on, "#v2" is appended to the encrypted value, so "AB12" is
     * sent as "AB12#v2". The ItemInfo title is sent as the key device id only when it is
     * non-empty.
     */
    fun verifyCvv(encryptedCvv: String, cardId: String?, proxyAPIManager: ItemInfo) {
        val request = CvvVerificationRequest(
            "manageCard",
            "cvvVerification",
            "/GMP/REST/globalMobile/api/uris.jws/v1/cards/cvv/verification"
        )
        request.setCardId(cardId)
        if (RuleUtils.isFeatureRuleEnable("enableThalesPINBlockFormat", rulesManager)) {
            request.setEncryptedCvv("$encryptedCvv#v2")
        } else {
            request.setEncryptedCvv(encryptedCvv)
        }
        if (!TextUtils.isEmpty(proxyAPIManager.title)) {
            request.setKeyDeviceId(proxyAPIManager.title)
        }
        val disposable = authenticationManager.verifyCvv(request)
            .doOnSubscribe { setIsLoading(false) }
            .doOnTerminate { dismissCvvLoading() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.main())
            .subscribe({ response ->
                if (response != null) {
                    // A null success response is not posted, while an error posts null, so
                    // observers must treat a null value as failure.
                    cvvVerificationResult.postValue(response)
                }
            }, { error ->
                Logger2.error(error.message.toString())
                cvvVerificationResult.postValue(null)
            })
        compositeDisposable.add(disposable)
    }

    fun getCvvVerificationResult(): LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> {
        return cvvVerificationResult
    }

    /**
     * Empty when no IxteNex is present. When one is present, its flowType must be non-null, or the
     * !! throws.
     */
    fun getIxteNexFlowType(): String {
        return if (ixteNexManager.hasIxteNex() && ixteNexManager.getIxteNex() != null) {
            ixteNexManager.getIxteNex()!!.flowType!!
        } else {
            ""
        }
    }

    fun getApplicationId(): String {
        return sessionManager.appStore().get("applicationID").asString()
    }

    fun getFcoControlFlowId(): String {
        return sessionManager.appStore().get("fcoControlFlowID").asString()
    }

    fun getBiometricErrorMessage(): LiveEvent<String> {
        return biometricErrorMessage
    }

    fun getIdentityService(): IdentityServiceApi {
        return identityService
    }

    fun getLoginErrorMessage(): LiveEvent<String> {
        return loginErrorMessage
    }

    /**
     * Posts bus event 814, then stores the customer id and the weak-profile flag as "true" or
     * "false", enables login eligibility, and stores the account type from loginManager's reply
     * rather than from this argument. It then copies the auto-auth flags and tracks the login.
     */
    fun storeLoginResponse(loginResponse: LoginResponse) {
        val event = BusEvent("webview", 814)
        EventBus.getInstance().post(event)
        keyValueStore.storeItem("CustomerId", loginResponse.customerID)
        keyValueStore.storeItem(
            "weakProfileIndicator",
            if (loginResponse.isWeakProfileIndicator()) "true" else "false"
        )
        loginEligibilityManager.setEnabled(true)
        storeAccountType()
        storeAutoAuthFlags(loginResponse)
        trackLoginEvent(quaviTroManager, loginResponse)
    }


    /**
     * Completable.defer delays the sensor init until subscription. andThen then takes only the
     * first FP_LOGIN emission, and firstOrError fails the chain if the source completes without
     * one. A refused reply becomes an error through toLoginResponseObservable, and every error
     * goes to handleBiometricError.
     */
    fun loginWithSensor() {
        TransmitErrorUtils.logTransmitError(
            appFlowPerfLogger,
            "TRANSMIT_SENSOR",
            "TRANSMIT_SENSOR_STARTED",
            TransmitErrorUtils.buildLogLineWithExtras(
                "TRANSMIT_SENSOR",
                "Sensor Initialisation Started",
                "",
                ""
            )
        )
        loginType = LoginType.FP_LOGIN
        compositeDisposable.add(
            Completable.defer { createSensorObservable() }
                .andThen(authenticationManager.loginByType(LoginFragmentViewModel.LoginType.FP_LOGIN).firstOrError())
                .doOnSubscribe { setIsLoading(true) }
                .doFinally { dismissSensorLoading() }
                .flatMap { result -> toLoginResponseObservable(result) }
                .subscribe(
                    { result ->
                        getSessionManager().sessionStore().put("isSessionElevated", true)
                        elevateIfNeeded()
                        getIdentityService().setLoggedIn(true)
                        onBiometricLoginSuccess()
                        loginResponseEvent.postValue(result)
                        if (LogUtil.isLoginIntrumentationEnabled(getRulesManager())) {
                            TransmitErrorUtils.logTransmitError(
                                getAppFlowPerfLogger(),
                                "Login_Instrumentation",
                                "TRANSMIT_SENSOR_ENDED",
                                TransmitErrorUtils.buildLogLine(
                                    "Login_Instrumentation",
                                    LogUtil.logMsg("Login API Response Success")
                                )
                            )
                        }
                    },
                    { error -> handleBiometricError(error) }
                )
        )
    }

    /**
     * The device must be bound, the user registered, and NONE present in the modality map.
     * FINGERPRINT blocks this unless a password login succeeded: with keys {NONE, FINGERPRINT} the
     * result is false before a password success and true after it, and with {NONE} alone it is
     * true.
     */
    fun isNoneModalityAvailable(): Boolean {
        val modality = identityService.getModality()
        return identityService.isDeviceBound() &&
            identityService.isUserRegistered() &&
            modality != null &&
            (!modality.containsKey(Modality.FINGERPRINT.jwtName) || passwordLoginSucceeded) &&
            modality.containsKey(Modality.NONE.jwtName)
    }


    /**
     * Sends a sign-on request built elsewhere, and the current loginType chooses biometric or
     * password success handling. Every error, including a refused reply, first resets the session
     * through handleSessionError.
     */
    fun loginWithRequest(request: SignOnRequest) {
        compositeDisposable.add(
            authenticationManager.loginWithCredentials(request)
                .doOnSubscribe { setIsLoading(true) }
                .doFinally { setIsLoading(false) }
                .flatMap { result -> toLoginResponseObservable(result) }
                .subscribe(
                    { result ->
                        getIdentityService().setLoggedIn(true)
                        if (loginType == LoginType.FP_LOGIN) {
                            // The FP path removes TID_CUSTOMER and marks the session elevated
                            // before the biometric success steps run.
                            getSessionManager().sessionStore().removeKey("TID_CUSTOMER")
                            getSessionManager().sessionStore().put("isSessionElevated", true)
                            elevateIfNeeded()
                            onBiometricLoginSuccess()
                        } else {
                            onPasswordLoginSuccess(result)
                        }
                        loginResponseEvent.postValue(result)
                    },
                    { error -> handleSessionError(error) }
                )
        )
    }


    fun getLoginErrorCodeEvent(): LiveEvent<NGAErrorCode> {
        return loginErrorCodeEvent
    }

    /**
     * Marks the password as enrolled and blanks QRstateChange, then chooses the flow by modality.
     * With NONE registered, it requests elevation first through performIdentityElevationFlow;
     * otherwise performIdentityElevation only checks authentication.
     */
    fun completeEnrollment() {
        keyValueStore.storeItem("user_password", "ENROLLED").subscribe()
        keyValueStore.storeItem("QRstateChange", "").subscribe()
        setIsLoading(true)
        if (identityService.getModality().containsKey(Modality.NONE.jwtName)) {
            performIdentityElevationFlow()
        } else {
            performIdentityElevation()
        }
    }

    fun getPassword(): ObservableField<String> {
        return password
    }

    /**
     * "Enable" with a bound device, or any status other than "Enable", runs loginWithPassword.
     * Only "Enable" on an unbound device uses loginWithTouchIdMode with an empty mode.
     */
    fun onLoginClicked() {
        if (isPasswordLogin()) {
            if (identityService.isDeviceBound()) {
                loginWithPassword()
            } else {
                loginWithTouchIdMode("")
            }
        } else {
            loginWithPassword()
        }
    }

    fun isPasswordLoginSucceeded(): Boolean {
        return passwordLoginSucceeded
    }

    fun logServicingEvent(request: ServicingEventHistoryRequest?) {
        authenticationManager.events(request)
    }

    fun getReEnrolmentRequiredEvent(): LiveEvent<Boolean> {
        return reEnrolmentRequiredEvent
    }

    fun resetAuthentication() {
        authenticationManager.clearSession()
    }

    fun getRulesManager(): RulesManager {
        return rulesManager
    }

    fun acceptBctcTnc(
        deviceId: String?,
        updateType: String?,
        policyPdfVersionName: String?,
        mobileTNCPdfVersionName: String?,
        acceptTime: String?
    ) {
        val request = BctcTncRequest(
            "authentication",
            "gmob_signonauthenticate",
            "/GMP/REST/globalMobile/bctc/agreeTNC.jws"
        )
        request.setTncPdfVersion(policyPdfVersionName)
        request.setPolicyPdfVersion(mobileTNCPdfVersionName)
        request.setDeviceId(deviceId)
        request.setUpdateType(updateType)
        request.setAcceptTime(acceptTime)
        compositeDisposable.add(
            authenticationManager.acceptBctcTerms(request)
                .doOnSubscribe { setIsLoading(false) }
                .doOnTerminate { dismissLoadingAfterTnc() }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe({ }, { error ->
                    Logger2.error(error.message.toString())
                })
        )
    }

    /**
     * Clears identity data and stores "CSAP" under reEnrolmentGeneric, the key that
     * isBlockedByRetry deletes when a password login may re-enroll.
     */
    fun clearAll() {
        identityService.clearAll().subscribe()
        keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe()
    }

    fun getScreenLockEvent(): LiveEvent<String> {
        return screenLockEvent2
    }

    /**
     * Refreshes the held login reply with the new touch ID customer state; tidCustomerUpdateEvent
     * carries true on success and false on failure.
     */
    fun updateTouchIdCustomer(isTIDCustomer: Boolean) {
        setIsLoading(true)
        authenticationManager.refreshLogin(
            isTIDCustomer,
            loginManager.loginResponse,
            { _ ->
                setIsLoading(false)
                tidCustomerUpdateEvent.postValue(true)
            },
            { _ ->
                setIsLoading(false)
                tidCustomerUpdateEvent.postValue(false)
            },
            { dismissLoading() }
        )
    }

    fun getSeamlessMigrationEvent(): LiveEvent<String> {
        return seamlessMigrationEvent
    }

    fun setBindVerifyForKillSwitchFlow(bindVerifyForKillSwitchFlow: Boolean) {
        this.bindVerifyForKillSwitchFlow = bindVerifyForKillSwitchFlow
    }

    /**
     * The core name matched against the deep drop flow type depends on the
     * "isEvnoRenDDRequiredToUpdate" rule.
     */
    fun getEvnoRenCoreName(): String {
        return if (isDdEvnoRenRequired()) {
            "DD_KILLSWITCH_CORE"
        } else {
            "DD_EVNOREN_CORE"
        }
    }

    fun isDigitalLoginRestricted(): Boolean {
        return isDigitalTransactionBlocked() && identityService.isTransactionBlockApplicable()
    }


    /**
     * Exact match only, so "rec01_ti_301" returns false.
     */
    fun isRetryableErrorCode(errorCode: String): Boolean {
        return retryableErrorCodes.contains(errorCode)
    }

    fun isSessionElevated(): Boolean {
        val isSessionElevated = sessionManager.sessionStore().get("isSessionElevated")
        return asBoolean(isSessionElevated)
    }

    /**
     * A missing reply, or a null or empty elevationToken, gives false.
     */
    fun isSessionElevatedFlow(): Boolean {
        val response = loginManager.loginResponse
        return identityService.isElevationSupported() && !TextUtils.isEmpty(response?.elevationToken)
    }

    fun getSessionManager(): StorageSession {
        return sessionManager
    }

    /**
     * Runs only when a flash rule and a CVV rule are both on; otherwise it returns false without
     * touching any state. Debit cards are searched first, then credit clusters. The result is true
     * only for a weak profile with a found account.
     */
    fun shouldShowCvvVerification(loginResponse: LoginResponse): Boolean {
        if ((RuleUtils.isFeatureRuleEnable("isFlashEnabled", rulesManager) ||
                RuleUtils.isFeatureRuleEnable("isFlashDcEnabled", rulesManager)) &&
            (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", rulesManager) ||
                RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", rulesManager))
        ) {
            cvvAccountId = " "
            cvvAccountSuffix = " "
            val isWeakProfile = loginResponse.isWeakProfileIndicator()
            var cvvAccountFound = false
            if (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", rulesManager)) {
                // The first debit card whose plasticActivationIndicator is "N" wins, and the break
                // ends the card loop.
                val cards = loginResponse.activeCitiCardDetails
                if (cards != null) {
                    for (card in cards) {
                        if (card != null && TextUtils.equals(card.plasticActivationIndicator, "N")) {
                            cvvAccountId = card.cloakedCitiCardNo
                            cvvAccountSuffix = card.lastFourDigitsOfCitiCardNo
                            cvvAccountType = "DC"
                            cvvAccountFound = true
                            break
                        }
                    }
                }
            }
            if (!cvvAccountFound && RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", rulesManager)) {
                val accountClusters = loginResponse.accountClusters
                if (accountClusters != null) {
                    for (cluster in accountClusters) {
                        // The break leaves only the tab loop, so a later cluster with category "4"
                        // and a flagged tab replaces the values found earlier.
                        if (cluster != null && cluster.catagoryCode == "4") {
                            for (tab in cluster.objAccountInfoTab) {
                                if (tab != null && tab.isPlasticActivationIndicator()) {
                                    cvvAccountId = tab.cloakedAccountNo
                                    cvvAccountSuffix = tab.accountNumber
                                    cvvAccountType = "CC"
                                    cvvAccountFound = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // The first call on this install that gets here finds loginFlag unset, sets it and
            // marks firstLogin. Later calls that get here leave firstLogin false.
            firstLogin = false
            if (!sharedPreferences.getBoolean("loginFlag", false)) {
                val editor = sharedPreferences.edit()
                editor.putBoolean("loginFlag", true)
                editor.apply()
                firstLogin = true
            }
            if (isWeakProfile && cvvAccountFound) {
                return true
            }
        }
        return false
    }

    /**
     * SecurityManager GZIP-compresses the JSON of the default login context. The Transmit flag is
     * sent as the string "true" or "false", and the token may be null.
     */
    fun createPasswordLoginRequest(token: String?): SignOnRequest {
        val loginUsername = username.get()
        return SignOnRequest.createSignOnWithToken(
            loginUsername?.trim(),
            password.get(),
            securityManager.compressGZIP(mGson.toJson(LoginContext.createDefault())),
            if (identityService.isTransmitEnabled()) "true" else "false",
            masManager.isSupported(MASFlowType.LOGIN),
            token
        )
    }

    fun getEnrollmentEvent(): LiveEvent<Boolean> {
        return enrollmentEvent
    }

    /** Observed by LoginHomeFragment (login content shown/hidden, bottom-sheet actions, one-off screen events). */
    private val loginContentVisibleEvent = LiveEvent<Boolean>()
    private val bottomSheetActionEvent = LiveEvent<String?>()
    private val identityEduEvent = LiveEvent<Boolean>()
    private val transmitErrorEvent = LiveEvent<String>()
    private val closeEvent = LiveEvent<Boolean>()
    private val identityErrorEvent = LiveEvent<String>()
    private val cvvNavigationEvent = LiveEvent<Boolean>()
    private val antiPhishingEvent = LiveEvent<Boolean>()
    private val fingerprintStateChangedEvent = LiveEvent<Boolean>()

    fun loginContentVisible(): LiveEvent<Boolean> = loginContentVisibleEvent

    fun bottomSheetAction(): LiveEvent<String?> = bottomSheetActionEvent

    fun identityEduEvent(): LiveEvent<Boolean> = identityEduEvent

    fun transmitErrorEvent(): LiveEvent<String> = transmitErrorEvent

    fun closeEvent(): LiveEvent<Boolean> = closeEvent

    fun identityErrorEvent(): LiveEvent<String> = identityErrorEvent

    fun cvvNavigationEvent(): LiveEvent<Boolean> = cvvNavigationEvent

    fun antiPhishingEvent(): LiveEvent<Boolean> = antiPhishingEvent

    fun fingerprintStateChangedEvent(): LiveEvent<Boolean> = fingerprintStateChangedEvent


    /** True when the last login attempt went through the fingerprint/sensor/biometric path. */
    fun isTouchIdLogin(): Boolean = loginType == LoginType.FP_LOGIN

    /** Flags read by LoginHomeFragment; each reads the feature rule named after it. */
    fun isPushLogin(): Boolean = RuleUtils.isFeatureRuleEnable("isPushLogin", rulesManager)

    fun isTransmitEnrolled(): Boolean = RuleUtils.isFeatureRuleEnable("isTransmitEnrolled", rulesManager)

    fun isTelletroOnboardingEnabled(): Boolean = RuleUtils.isFeatureRuleEnable("isTelletroOnboardingEnabled", rulesManager)

    fun shouldSkipOnboarding(): Boolean = RuleUtils.isFeatureRuleEnable("shouldSkipOnboarding", rulesManager)

    fun shouldShowAAReminder(): Boolean = RuleUtils.isFeatureRuleEnable("shouldShowAAReminder", rulesManager)

    fun isOnboardingDisabled(): Boolean = RuleUtils.isFeatureRuleEnable("isOnboardingDisabled", rulesManager)

    fun isJetcoQrRequired(): Boolean = RuleUtils.isFeatureRuleEnable("isJetcoQrRequired", rulesManager)

    fun isTransmitReenrollPending(): Boolean = RuleUtils.isFeatureRuleEnable("isTransmitReenrollPending", rulesManager)

    fun canReenrollTransmit(): Boolean = RuleUtils.isFeatureRuleEnable("canReenrollTransmit", rulesManager)

    fun isTransmitUpgradeRequired(): Boolean = RuleUtils.isFeatureRuleEnable("isTransmitUpgradeRequired", rulesManager)

    fun shouldUseFallback(): Boolean = RuleUtils.isFeatureRuleEnable("shouldUseFallback", rulesManager)

    fun shouldBlockTransmitAndOnBoard(): Boolean = RuleUtils.isFeatureRuleEnable("shouldBlockTransmitAndOnBoard", rulesManager)

    fun isRecoveryEnabled(): Boolean = RuleUtils.isFeatureRuleEnable("isRecoveryEnabled", rulesManager)

    fun isFcoSdkReady(): Boolean = RuleUtils.isFeatureRuleEnable("isFcoSdkReady", rulesManager)

    /**
     * Only these two values exist, and any login that is not FP_LOGIN is handled as a password
     * login by handleLoginFailure and loginWithRequest.
     */
    private enum class LoginType {
        PW_LOGIN,
        FP_LOGIN
    }

    // ---- Called by LoginHomeFragment ----

    /** Logs in again under the concurrent-login control flow the user confirmed (GUESS). */
    fun confirmConcurrentLogin(request: ConcurrentLoginConfirmationRequest) {
        // Stores the id under controlFlowId, the same session key handleLoginErrorCode writes for
        // password migration, and then runs a fresh loginWithPassword.
        sessionManager.sessionStore().put("controlFlowId", request.controlFlowId)
        loginWithPassword()
    }

    /** No migration step exists on this side; the fragment clears the stored flags itself. */
    fun startTransmitMigration() {
    }

    private var telletroState = 0

    /**
     * Only stores the value; no shown method reads it.
     */
    fun setTelletroState(state: Int) {
        telletroState = state
    }

    val loginCount = MutableLiveData<Int>()

    /**
     * context is not used. This only overwrites firstLogin, replacing any value
     * shouldShowCvvVerification set.
     */
    fun recordFirstLogin(context: Context?, isFirstLogin: Boolean) {
        firstLogin = isFirstLogin
    }

    private var transmitReenrollFlag = false

    fun setTransmitReenrollFlag(flag: Boolean) {
        transmitReenrollFlag = flag
    }

    /** The required Transmit upgrade re-runs the enrolment (GUESS). */
    fun upgradeTransmit() {
        // completeEnrollment also rewrites user_password and QRstateChange before choosing an
        // elevation flow.
        completeEnrollment()
    }

    /** Nothing follows a fingerprint state change here; the fragment navigates itself. */
    fun continueAfterStateChange() {
    }

    /** The fingerprint-login error codes after which the stored token is dropped (as LoginFragment.isDeleteTokenError). */
    fun shouldRemoveToken(error: String?): Boolean = !error.isNullOrEmpty() && error in listOf(
        "REC01_TI_FP_301", "REC01_TI_FP_311", "EOS00_TI_FP_651", "REC01_TI_311", "EOS11_TI_2",
        "EOS00_TI_311", "EOS00_SOPW001", "EOS00_TI_651", "REC01_TI_301", "EOS00_TI_306"
    )

    /** The CVV reply asks for the customer role to be elevated (see CvvVerificationResponse). */
    fun updateCustomerRole(role: String?) {
        // role is not read. Elevation runs, and a failure is forwarded with bindVerifySuccess
        // false.
        elevateSession()
    }

    /** An action the fragment started has ended: the loader goes away. */
    fun onActionComplete() {
        // Only hides the loader; no event is posted.
        setIsLoading(false)
    }
}
