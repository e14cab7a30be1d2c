/*
 * Keeps login session bookkeeping on top of a key-value store, a session store, shared preferences
 * and several auth and identity services. The paired user lives under PairedUserId in the
 * key-value store. setPairedUserId and updatePairedUserId write it, and pairedUserId reads it. A
 * change of user, or clearPairedUser, runs clearLocalSessionData to reset flags and counters.
 * Eligibility checks read flags from the session store, error helpers turn raw login results into
 * codes and messages via ErrorHandler and SessionState, and clearSession and
 * doInitAndNgaInitIfRequired rebuild the platform session reactively.
 */
package app.login

import android.content.SharedPreferences
import android.text.TextUtils
import app.api.ServiceApi
import app.bridge.StorageSession
import app.identity.IdentityServiceApi
import app.logging2.Logger2
import app.profile.UserProfileManager
import common.SchedulerProvider
import app.servicing.ServicingEventRepository
import app.session3.LoginSessionService
import app.util2.asBoolean
import auth.api.AuthService
import auth.api.SessionState
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.services.identity.model.Modality
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Holds no mutable state of its own, so every value is read from the stores on each call.
 */
class LoginSessionServiceImpl(
    private val e2eManager: ServiceApi,
    private val authenticationManager: AuthService,
    private val identityService: IdentityServiceApi,
    private val sessionManager: StorageSession,
    private val fingerprintDBHelper: FingerprintDBHelper,
    private val errorHandler: ErrorHandler,
    private val loginEligibilityManager: SessionState,
    private val keyValueStore: IKeyValueStore,
    private val moEngageManager: ServicingEventRepository,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val userProfileManager: UserProfileManager
): LoginSessionService {

    /**
     * isFromAppRefresh is true from clearPairedUser and false from setPairedUserId, and only the
     * false case logs a CLEARDATA event.
     */
    private fun clearLocalSessionData(isFromAppRefresh: Boolean) {
        // Identity data is cleared only when identity is enabled, and onErrorComplete drops any
        // failure so the rest of the reset still runs.
        if (identityService.isIdentityEnabled) {
            identityService.clearAll().ignoreElement().onErrorComplete().subscribe()
        }
        moEngageManager.setServicingFlag(true)
        if (!isFromAppRefresh) {
            moEngageManager.fetchEventHistory(
                ServicingEventHistoryRequest.createMoeEventRequest(
                    "CLEARDATA",
                    "SUCCESS",
                    "resetPassword"
                )
            )
        }
        // A pending login restarts re-enrollment counting with the login count at 1 and the
        // display count at 0.
        if (authenticationManager.hasPendingLogin()) {
            keyValueStore.storeItem("reEnrollmentLoginCount", 1)
            keyValueStore.storeItem("reEnrollmentDisplayCount", 0)
        }
        keyValueStore.storeItem("newusercheck", "newusercheck").subscribe()
        keyValueStore.storeItem("isFristTimeNgaLogin", 0).subscribe()
        keyValueStore.storeItem(
            "SECURITY_SWITCH_SERVER_INDICATOR",
            "false"
        )
        keyValueStore.deleteItem("CustomerSegmentOdysseySplash")
        keyValueStore.deleteItem("customerAccountRelationshipGroup")
        sharedPreferences.edit().putString("staffIndFlag", "N").apply()
        loginEligibilityManager.setEnabled(true)
    }

    override fun clearSession() {
        // The session is cleared and reset before the init is forced; errors are already turned
        // into completion inside that Completable, so subscribe needs no error handler.
        e2eManager.clearSession()
        e2eManager.reset()
        doInitAndNgaInitIfRequired(true).subscribe()
    }

    override val loginResponse: LoginResponse?
        get() {
            val loginResponse = sessionManager.getStore().get("ProfileData")
            // The is check also rejects null, so a missing entry or any other stored type gives
            // null.
            return if (loginResponse != null && loginResponse is LoginResponse) {
                loginResponse
            } else null
        }

    /**
     * Return Android device fingerprint token.
     *
     * @return String
     */
    override val fingerprintToken: String
        get() {
            val fingerprintToken = fingerprintDBHelper.getAndroidFPToken()
            // A missing token becomes an empty string, which isFingerprintAvailable treats as no
            // fingerprint.
            return fingerprintToken ?: ""
        }

    /**
     * Check for Android biometric for login
     *
     */
    override val isFingerprintAvailable: Boolean
        get() {
            return if (identityService.isIdentityEnabled) {
                // With identity enabled, either a fingerprint modality key or a stored token is
                // enough; a null modality map fails the == true test and falls back to the token
                // alone.
                identityService.getModality()?.containsKey(Modality.FINGERPRINT.getJwtName()) == true || fingerprintToken.isNotEmpty()
            } else fingerprintToken.isNotEmpty()
        }

    /**
     * Returns the display user id of the paired user.
     */
    override fun getDisplayUserId(): String {
        // blockingGet waits on the calling thread for the store, and an absent value yields the
        // default.
        return keyValueStore.retrieveString("DisplayUserIdPaired", "").blockingGet()
    }

    /**
     * Return if reset password flag.
     *
     * @param ngaErrorCode - error code from NGA.
     * @return boolean
     */
    override fun isPasswordResetRequired(ngaErrorCode: NGAErrorCode): Boolean {
        // Matching is exact and case-sensitive against either of the two error strings.
        return "mustResetPassword".contentEquals(ngaErrorCode.getError()) ||
                "mustChangePassword".contentEquals(ngaErrorCode.getError())
    }

    override fun clearPairedUser() {
        keyValueStore.deleteItem("PairedUserId")
        // Deletes the pairing first, then runs the refresh variant of the reset, which logs no
        // CLEARDATA event.
        clearLocalSessionData(true)
    }

    override val isTouchIdStateChanged: Boolean
        get() {
            return sessionManager.getStore().get("isTouchIDStateChanged").asBoolean()
        }

    /**
     * Verify touch id login eligibility.
     * @return boolean
     * @param isDeviceSupportTouchID
     */
    override fun canLoginWithTouchId(isDeviceSupportTouchID: Boolean): Boolean {
        // Checks run in this order: locked, fingerprint availability, identity plus device
        // support, then both session flags; the first failing check returns false. For example,
        // with identity disabled, isDeviceSupportTouchID false, a stored token and both flags
        // false, the result is true, because device support only counts when identity is enabled.
        if (loginEligibilityManager.isLocked()) {
            return false
        }
        if (isFingerprintAvailable) {
            val isFPDataChangedEventFired = sessionManager.getStore().get("isTouchIDStateChanged").asBoolean()
            val hasFPReachedMaxAttempts = sessionManager.getStore().get("finger_max_attempt").asBoolean()

            /*Device supports fingerprint and fp data is available in the device and fp has not reached max attempts*/
            /* If Identity Login is enabled we should check if Device is supporting Biometric */
            return if (identityService.isIdentityEnabled && !isDeviceSupportTouchID) {
                false
            } else !isFPDataChangedEventFired && !hasFPReachedMaxAttempts
        }
        return false
    }

    /**
     *
     * @return ccsid
     */
    override val ccsid: String
        get() {
            return keyValueStore.retrieveString("CCSID", "").blockingGet()
        }

    /**
     * Stores the paired user id; when a different user gets paired, local session data is cleared.
     */
    override fun setPairedUserId(userName: String) {
        val oldPairedUser = pairedUserId
        // An empty stored id means nobody is paired, so the first user is stored without clearing
        // data. The comparison ignores case, so "Bob" after "bob" changes nothing and keeps the
        // old casing.
        if (oldPairedUser.isEmpty()) {
            keyValueStore.storeItem("PairedUserId", userName)
        } else if (!oldPairedUser.equals(userName, ignoreCase = true)) {
            keyValueStore.storeItem("PairedUserId", userName)
            clearLocalSessionData(false)
        }
    }

    /**
     * Gets the error description.
     *
     *
     * @param result login response
     * @return String error description
     */
    override fun getErrorMessage2(result: String): String {
        // The base message comes from the parsed code, but isAllowed is asked about the raw
        // result; when it allows, the message is replaced by one built from the retry count.
        var loginErrorMessage = errorHandler.getErrorMessage(getErrorCode(result))

        if (loginEligibilityManager.isAllowed(result)) {
            loginErrorMessage = errorHandler.getCOPRFlowErrorMessage(loginEligibilityManager.getRetryCount())
        }
        // An empty message, null included, is returned as an empty string.
        return if (TextUtils.isEmpty(loginErrorMessage)) "" else loginErrorMessage
    }

    /**
     * Extracts the error code from the login result.
     */
    override fun getErrorCode(result: String): String {
        // Any exception during parsing falls back to 101.
        return try {
            var errCode: String = result
            // init_error maps to 101, unless the error content carries a non-empty
            // Msg_serverUnavailable, which returns serverUnavailable at once.
            if (result == "init_error") {
                errCode = "101"
                //verify if the response content is valid
                val errorContent: JSONObject? = errorHandler.getErrorContent()
                if (!TextUtils.isEmpty(
                            errorContent?.optString("Msg_serverUnavailable")
                        )
                ) {
                    return "serverUnavailable"
                }
            }
            // Code 101 is not split; any other code is split at its first underscore only. For
            // example, "nga_must_reset" gives "must_reset", and a code with no underscore comes
            // back unchanged.
            if (errCode != "101") {
                val ngaResult: List<String?> =
                    listOf(*errCode.split("_".toRegex(), 2).toTypedArray())
                if (ngaResult.size > 1) {
                    errCode = ngaResult[1].toString()
                }
            }
            errCode
        } catch (e: Exception) {
            "101"
        }
    }

    /**
     * Return paired user id.
     * @return String
     */
    override val pairedUserId: String
        get() {
            // An absent id reads as an empty string, which setPairedUserId treats as unpaired.
            return keyValueStore.retrieveString("PairedUserId", "").blockingGet()
        }

    override fun getLanguageSelection(): LanguageSelection.SupportedLanguages {
        val isLanguageSelected = keyValueStore.retrieveString(
            "islanguageSelected",
            ""
        )
            .blockingGet()
        // The stored value is parsed as JSON by Gson into SupportedLanguages.
        return gson.fromJson(isLanguageSelected, LanguageSelection.SupportedLanguages::class.java)
    }

    /**
     * Gets the error description.
     *
     * @param result       NGA Error code
     * @param errorMessage nga error message
     * @return the login error message
     */
    override fun getNgaErrorMessage(
        result: NGAErrorCode,
        errorMessage: String
    ): String {
        // When isAllowed accepts the error, eligibility is disabled first. isReady then chooses
        // between the count message built with the retry count and the plain message. Any other
        // error gets the plain message.
        return if (loginEligibilityManager.isAllowed(result.getError())) {
            loginEligibilityManager.setEnabled(false)
            if (loginEligibilityManager.isReady()) {
                errorHandler.getNgaCountErrorMessage(
                    result,
                    loginEligibilityManager.getRetryCount()
                )
            } else {
                errorHandler.getNgaErrorMessage(result)
            }
        } else errorHandler.getNgaErrorMessage(result)
    }

    override fun updatePairedUserId(userName: String?) {
        // Does nothing when there is no stored login response.
        val loginResponse = loginResponse
        if (loginResponse != null) {
            // The active user id wins, userName is the fallback, and an empty result is not
            // stored. For example, a null active id with userName "bob" stores "bob". A changed id
            // here clears no session data.
            var tempPairedUserId: String =
                if (!loginResponse.getActiveUserId().isNullOrEmpty()) {
                    loginResponse.getActiveUserId()
                } else ""
            if (tempPairedUserId.isEmpty()) {
                tempPairedUserId = userName ?: ""
            }
            if (tempPairedUserId.length > 0) {
                keyValueStore.storeItem("PairedUserId", tempPairedUserId)
                    .subscribe()
            }
            // The customer segment is stored only when non-empty, under the key that
            // clearLocalSessionData later deletes.
            if (!loginResponse.getCustomerSegment().isNullOrEmpty()) {
                keyValueStore.storeItem(
                    "CustomerSegmentOdysseySplash",
                    loginResponse.getCustomerSegment()
                )
            }
        }
    }

    /**
     *Performs platform initialization and refresh session initialization if needed
     */
    override fun doInitAndNgaInitIfRequired(forceInit: Boolean): io.reactivex.rxjava3.core.Completable {
        // Runs only when forced, or when e2eManager is ready or has a valid session. Otherwise
        // Completable.complete() is returned without a refresh.
        return if (forceInit || e2eManager.isReady() || e2eManager.isSessionValid()) {
            // refresh runs at call time, before subscription, and isSessionValid below is also
            // read at call time, right after it.
            e2eManager.refresh()
            if (identityService.isIdentityEnabled) {
                // With identity enabled and a valid session, init must complete before the session
                // token is requested; an invalid session requests only the token. fromObservable
                // ignores emitted items and completes when its source completes.
                if (e2eManager.isSessionValid()) {
                    io.reactivex.rxjava3.core.Completable.fromObservable(e2eManager.init())
                        .andThen(io.reactivex.rxjava3.core.Completable.fromObservable(authenticationManager.getSessionToken()))
                } else {
                    io.reactivex.rxjava3.core.Completable.fromObservable(authenticationManager.getSessionToken())
                }
            } else {
                io.reactivex.rxjava3.core.Completable.fromObservable(e2eManager.init())
            }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .onErrorResumeNext { error: Throwable ->
                    Logger2.error("doInitAndNgaInitIfRequired --- " + error.message)
                    // Errors are logged and replaced with Completable.complete().
                    io.reactivex.rxjava3.core.Completable.complete()
                }
                .onErrorComplete()
        } else io.reactivex.rxjava3.core.Completable.complete()
    }
}
