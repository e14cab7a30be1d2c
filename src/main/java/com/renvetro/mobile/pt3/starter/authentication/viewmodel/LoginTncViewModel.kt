/*
 * A ViewModel for the screen where the user accepts terms after login. Its init block passes the
 * constructor's dependencies to the base content ViewModel, and contentLookup supplies screen
 * text. It offers two acceptance paths. fetchPostLoginTerms hands the session's stored profile to
 * the auth service with callbacks. acceptPostLoginTerms2 submits a consent request as an Rx stream
 * on the IO scheduler and also posts the customer type to loginSuccessState. Both paths switch the
 * loading flag and end by posting true or false to tncAcceptedStatus for the screen to observe.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel

import common.LiveEvent
import common.SchedulerProvider

import app.auth.content.AuthContentViewModel
import app.bridge.StorageSession
import app.content.ContentApi
import app.identity.IdentityServiceApi
import app.identity2.IdentityCache
import app.servicing.ServicingEventRepository
import app.logging2.Logger2

import android.text.TextUtils

import androidx.databinding.ObservableMap

import auth.api.AuthService

import app.auth.fingerprint.FingerprintAuthenticator

import com.renvetro.mobile.framework.network.base.ApiResponseWrapper
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.common.Constants
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.google.gson.Gson

import io.reactivex.rxjava3.disposables.Disposable

import login.service.LoginService

import javax.inject.Inject

import rules.RulesManager

/**
 * ViewModel for accepting the post-login terms and conditions.
 */
class LoginTncViewModel @Inject constructor(
    sharedPrefKeyValueStore: IKeyValueStore,
    sessionManager: StorageSession,
    private val authenticationManager: AuthService,
    contentManager: ContentApi,
    deviceCapabilityManager: FingerprintAuthenticator,
    fingerprintDBHelper: FingerprintDBHelper,
    obnezaManager: LoginService,
    rulesManager: RulesManager,
    gson: Gson,
    identityService: IdentityServiceApi,
    identityServiceStorage: IdentityCache,
    moEngageManager: ServicingEventRepository,
    securityManager: SecurityManager

) : AuthContentViewModel(contentManager) {

    // Used to decrypt the active user ID
    private val securityManager: SecurityManager = securityManager

    /**
     * Passes each injected dependency to the base through its setters; the methods below use base
     * members such as storageSession and keyValueStore.
     */
    init {
        // Inject dependencies into base ViewModel
        this.servicingEventRepository = moEngageManager
        setKeyValueStore(sharedPrefKeyValueStore)
        setSessionManager(sessionManager)
        setFingerprintChecker(deviceCapabilityManager)
        setFingerprintHelper(fingerprintDBHelper)
        setDpHandler(obnezaManager)
        setRemoteConfig(rulesManager)
        setGson(gson)
        setAuthState(identityService)
        setModalityService(identityServiceStorage)
    }

    // ── LiveData ──

    private val loginSuccessState = LiveEvent<LoginActivity.LoginSuccessState>()
    private val loginResponse = LiveEvent<LoginResponse>()
    /**
     * This is the shared outcome channel for both acceptance paths, and the screen observes it.
     */
    private val tncAcceptedStatus = LiveEvent<Boolean>()
    private val extraData = LiveEvent<Map<String, Any>>()

    // ── Content group ──
    private val contentGroupName = "LoginTNCMerger_100"

    /** Content lookup bridge for layout data binding */
    val contentLookup: (String) -> String = { tag -> resolveContent(tag) }

    /**
     * Resolves content for the given key from the content group of this screen.
     */
    private fun resolveContent(tag: String): String {
        // Before content loads, or for an unknown tag, this returns the MISSING_CONTENT
        // placeholder instead of null. For example, a null dataMap gives MISSING_CONTENT for every
        // tag.
        val group = dataMap?.get(contentGroupName) as ObservableMap<*, *>?
        return group?.get(tag) as String? ?: Constants.UiStringConstants.MISSING_CONTENT
    }

    // ── Actions ──

    /**
     * Accepts the post-login terms using the stored profile data.
     */
    fun fetchPostLoginTerms() {
        // The cast needs the session store to hold a LoginResponse under "ProfileData"; a missing
        // entry or another type throws here, before loading is switched on.
        val profileData = storageSession.getStore().get("ProfileData") as LoginResponse
        setIsLoading(true)
        // The success and error callbacks clear loading and post the outcome; the completion
        // callback only closes the MFA bottom sheet.
        authenticationManager.updateLoginResponse(
            profileData,
            { response -> onFetchTermsSuccess(response) },
            { throwable -> onFetchTermsError(throwable) },
            { onFetchTermsComplete() }
        )
    }
    private fun onFetchTermsSuccess(response: LoginResponse) {
        onPostLoginTermsResult(response)
    }

    private fun onFetchTermsError(throwable: Throwable) {
        onPostLoginTermsError()
    }

    private fun onFetchTermsComplete() {
        closeMfaBottomSheet()
    }

    /**
     * Handles a failed post-login terms request.
     */
    fun onPostLoginTermsError() {
        Logger2.error("acceptPostLoginTerms() - Error Block")
        setIsLoading(false)
        // Observers see only false; the throwable's details are not passed on.
        tncAcceptedStatus.postValue(false)
    }

    fun onPostLoginTermsResult(result: LoginResponse) {
        setIsLoading(false)
        Logger2.debug("acceptPostLoginTerms() - Result Block")
        // Both the "success" status and code "0000" are required. For example, status "success"
        // with any other code posts false and logs errorMsg.
        if (result.status == "success" && result.errorCode == "0000") {
            Logger2.debug("acceptPostLoginTerms() - success : $result")
            tncAcceptedStatus.postValue(true)
        } else {
            Logger2.error("acceptPostLoginTerms() - fail : " + result.errorMsg)
            tncAcceptedStatus.postValue(false)
        }
    }

    fun acceptPostLoginTerms2(request: ConsentTermsRequest) {
        // doOnSubscribe turns loading on when the request starts, and doOnTerminate turns it off
        // on success or error. The work runs on IO, and results arrive on the UI scheduler.
        val disposable = authenticationManager.submitConsentTerms(request)
            .doOnSubscribe { disposable -> showLoadingOn(disposable) }
            .doOnTerminate { hideLoading() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.ui())
            .subscribe(
                { response ->
                    onAcceptTermsResponse(
                        response
                    )
                },
                { throwable -> onAcceptTermsError(throwable) }
            )
        // Adding the subscription to the base's composite lets it be disposed together with the
        // ViewModel's other subscriptions.
        compositeDisposable.add(disposable)
    }

    private fun showLoadingOn(disposable: Disposable) {
        setIsLoading(true)
    }

    private fun hideLoading() {
        setIsLoading(false)
    }

    private fun onAcceptTermsResponse(loginResponse: ApiResponseWrapper<LoginResponse>) {
        Logger2.debug("successes")

        // A null body, a non-success status, a different code or an empty account-cluster list
        // each post false.
        if (loginResponse.responseData != null) {
            setIsLoading(false)
            val loginResponseData: LoginResponse = loginResponse.responseData as LoginResponse
            if (loginResponseData.status == "success" && loginResponseData.errorCode == "0000") {
                if (loginResponseData.accountClusters.isNotEmpty()) {
                    // A customer type is posted only for a successful response with at least one
                    // account cluster, and isCardOnlyCustomer picks card-only or MRC.
                    if (isCardOnlyCustomer(loginResponseData)) {
                        loginSuccessState.postValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER)
                    } else {
                        loginSuccessState.postValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER)
                    }
                    tncAcceptedStatus.postValue(true)
                } else {
                    tncAcceptedStatus.postValue(false)
                }
            } else {
                tncAcceptedStatus.postValue(false)
            }
        } else {
            tncAcceptedStatus.postValue(false)
        }
    }

    private fun onAcceptTermsError(throwable: Throwable) {
        // A null message is skipped so that the !! below cannot throw.
        if (throwable.message != null) {
            Logger2.error(throwable.message!!)
        }
        tncAcceptedStatus.postValue(false)
    }

    fun getLoginResponse(): LiveEvent<LoginResponse> {
        return loginResponse
    }

    // ── Getters ──

    fun getContentLocale2(): String {
        return contentManager.getBaseUrl()
    }

    fun getExtraData(): LiveEvent<Map<String, Any>> {
        return extraData
    }

    /**
     * Resolve active user ID from login response — handles encryption logic.
     */
    fun resolveActiveUserId(loginResponse: LoginResponse): String {
        // Decryption applies only when the encryption flag is set and the ID is non-empty. An
        // encrypted response with an empty ID falls through to the stored paired ID.
        if (loginResponse.isEncryptionApplicable
            && !TextUtils.isEmpty(loginResponse.activeUserId)
        ) {
            return securityManager.decryptActPass(loginResponse.activeUserId)
        }
        return if (TextUtils.isEmpty(loginResponse.activeUserId)) {
            // This is a blocking store read that returns an empty string when no paired ID is
            // stored.
            keyValueStore.retrieveString("PairedUserId", "").blockingGet()
        } else {
            loginResponse.activeUserId
        }
    }

    fun getApplicationId(): String {
        // A missing entry gives "" instead of null.
        return storageSession.getSessionCache().get("applicationID") as String? ?: ""
    }

    fun getLoginSuccessState(): LiveEvent<LoginActivity.LoginSuccessState> {
        return loginSuccessState
    }

    fun getTncAcceptedStatus(): LiveEvent<Boolean> {
        return tncAcceptedStatus
    }

    fun getFcoFlow(): Boolean {
        // A missing flag reads as false.
        return storageSession.getSessionCache().get("isFCOFlow") as Boolean? ?: false
    }

    fun setFcoFlow(isFCOFlow: Boolean) {
        // The flag is written to the same session cache that getFcoFlow reads, so it holds for the
        // rest of the session.
        storageSession.getSessionCache().put("isFCOFlow", isFCOFlow)
    }
}
