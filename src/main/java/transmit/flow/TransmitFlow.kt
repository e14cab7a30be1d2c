/*
 * Chooses and runs an identity-service authentication path for the current login, records the
 * resulting modality in the identity cache, and then registers the device push token. The entry
 * point runs one flow picked from three facts: whether the service is already authenticated,
 * whether the session is a customer session, and whether fingerprint is supported. Each step is
 * chained as RxJava Singles. Failures pass through one error mapper that turns service errors into
 * module error codes. The later push-token step can log and update the cache, but the flow's own
 * success or error is what reaches the caller.
 */
package transmit.flow

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import android.content.Context
import android.text.TextUtils
import biometrics.BiometricLoginManager
import app.bridge.StorageSession
import app.identity2.IdentityCache
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.ModuleException
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.GlobalConstants
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest
import com.renvetro.mobile.pt3.services.identity.model.Modality
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import auth2.CustomerRoleElevationRequest
import app.auth.fingerprint.FingerprintAuthenticator
import app.identity.IdentityServiceApi
import app.logging2.Logger2
import analytics.perf.PerfTracker
import analytics.perf.TransmitErrorUtils
import app.auth.ui.TransmitRequestType
import app.selection2.AuthResponse
import app.session3.LoginSessionService
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * Holds no mutable state of its own. Shared state lives in the identity service's modality map,
 * the identity cache and the login session service, which the private helpers read and write while
 * a chain runs.
 */
class TransmitFlow(
    private val sessionManager: StorageSession,
    val identityService: IdentityServiceApi,
    private val appFlowPerfLogger: AppFlowPerfLogger,
    private val context: Context,
    private val fingerprintDBHelper: FingerprintDBHelper,
    private val deviceCapabilityManager: FingerprintAuthenticator,
    private val identityServiceStorage: IdentityCache,
    private val iKeyValueStore: IKeyValueStore,
    private val loginManager: LoginSessionService
): BiometricLoginManager {

    /**
     * Binds and verifies with the plain user ID, then passes the payload of that response to role
     * elevation with an empty second argument. An authentication failure ends the Single before
     * elevation is requested.
     */
    override fun requestElevation(): Single<IdentityServiceElevationResponse> {
        val bindVerifyRequest = BindVerifyRequest(identityService.userId,true)
        return identityService.authenticate(bindVerifyRequest)
            .flatMap(Function { result: AuthResponse ->
                identityService.elevateRole(CustomerRoleElevationRequest.create(result.payload, ""))
            })
    }

    /**
     * Blocks the calling thread on the store read. A missing key reads as the empty default and so
     * gives false; only the two exact migration values count.
     */
    override fun isMigrated(): Boolean{
        val migrationValue: String = iKeyValueStore.retrieveString("STORAGE_KEY_MIGRATED", "").blockingGet()
        Logger2.debug("TransmitFlow migrationValue = $migrationValue")
        return migrationValue.contentEquals("migrationStarted") || migrationValue.contentEquals("migrationEnd")
    }

    // The push token outcome never replaces the result or error of the authentication flow
    override fun execute(): Single<AuthResponse>  =
        selectAuthenticationFlow().onErrorResumeNext(Function { error: Throwable ->
            if (identityService.isPushNotificationEnabled()) {
                // The push token is still attempted after a failed flow, but both outcomes re-emit
                // the flow's error. A push failure goes through ErrorPropagator and a push success
                // through ResultErrorPropagator.
                pushDeviceToken()
                    .onErrorResumeNext(ErrorPropagator(error))
                    .flatMap(ResultErrorPropagator(error))
            } else {
                Single.error(error)
            }
        }).flatMap(Function { result: AuthResponse ->
            if (identityService.isPushNotificationEnabled()) {
                // The push result replaces nothing here: an error becomes the original result
                // through ErrorResultFallback, and a success is swapped back for it by
                // ResultFallback.
                pushDeviceToken()
                    .onErrorResumeNext(ErrorResultFallback(result))
                    .flatMap(ResultFallback(result))
            } else {
                Single.just(result)
            }
        })

    /**
     * Open so subclasses can override the decision. Example: the service is authenticated, the
     * session is a customer session, fingerprint is supported, and the modality map has neither
     * key; the chain then clears all service data and starts fingerprint enrollment.
     */
    open fun selectAuthenticationFlow(): Single<AuthResponse> {
        val loginResponse = loginManager.loginResponse
        // Fails with genericError before any service call when no login response exists.
        if (loginResponse == null) {
            return Single.error(ModuleException("genericError"))
        }
        if (identityService.isAuthenticated()) {
            if (isCustomerSession()) {
                // Covers unsupported devices and devices already enrolled for fingerprint. Both
                // re-enroll with Modality.NONE using the unprefixed user ID.
                return if (!isFingerprintSupported() ||
                    identityService.modality.containsKey(Modality.FINGERPRINT.jwtName)) {
                    identityService.authenticate(EnrollRequest(identityService.userId, true, Modality.NONE))
                        .onErrorResumeNext(Function { error: Throwable -> mapError(error) })
                        .doOnSuccess(Consumer {
                            val modality = identityService.modality
                            // Sets NONE alongside any existing keys. saveModality then also
                            // deletes a stored fingerprint token when the FINGERPRINT key is
                            // present.
                            modality[Modality.NONE.jwtName] = true
                            saveModality(modality)
                        })
                } else if (!identityService.modality.containsKey(Modality.NONE.jwtName)) {
                    // Deferred so clearAll runs at subscription rather than while the chain is
                    // assembled.
                    Single.defer { identityService.clearAll() }
                        .flatMap { _ -> startFingerprintEnrollment(loginResponse) }
                } else {
                    // Reached only when FINGERPRINT is absent and NONE is present.
                    enableFingerprintModality(loginResponse)
                }

            } else {
                return enableFingerprintModality(loginResponse)
            }

        } else if (isCustomerSession()) {
            return if (isFingerprintSupported()) {
                startFingerprintEnrollment(loginResponse)
            } else {
                // Unsupported fingerprint on an unauthenticated customer session binds the device
                // with the NONE modality instead of enrolling.
                clearAndResetModality(loginResponse)
            }

        } else {
            // Neither authenticated nor a customer session.
            return refreshAndRemoveFingerprint()
        }
    }

    /**
     * Errors from bindDevice go through mapError. Errors from clearAll reach the caller unmapped,
     * because the fallback is attached inside the flatMap.
     */
    private fun clearAndResetModality(result: LoginResponse): Single<AuthResponse> {
        return identityService.clearAll().flatMap { _ ->
            identityService.bindDevice(
                EnrollmentConsentRequest(
                    identityService.userIdPrefix + result.getCustomerID(), Modality.NONE))
                .onErrorResumeNext(ErrorFallback(this))
        }
    }

    private fun startFingerprintEnrollment(loginResponse: LoginResponse): Single<AuthResponse> {
        val consentRequest = EnrollmentConsentRequest(identityService.userIdPrefix + loginResponse.getCustomerID(), Modality.NONE)
        // The bind response is dropped. The ID-verification status step is subscribed only after
        // the bind completes, so a bind error skips it and skips enrollment.
        val setupDalsaLioSessionId = identityService.bindDevice(consentRequest)
            .onErrorResumeNext(ErrorFallback(this))
            .ignoreElement().andThen(deferIdVerificationStatus())
        // The authenticate method is called while this chain is built, but its Single is
        // subscribed only after the bind and status steps complete.
        return setupDalsaLioSessionId.andThen(
            identityService.authenticate(EnrollRequest(identityService.userIdPrefix + loginResponse.getCustomerID(), true))
                .doOnSuccess(Consumer {
                    val modality = identityService.modality
                    // Because FINGERPRINT is now a key, saveModality will delete any stored
                    // fingerprint token.
                    modality[Modality.FINGERPRINT.jwtName] = true

                    saveModality(modality)
                })
                .onErrorResumeNext(ErrorFallback(this))
        )
    }

    private fun enableFingerprintModality(result: LoginResponse): Single<AuthResponse> {
        // A null customer ID would otherwise build an enrollment ID from the prefix alone, so this
        // case fails with genericError instead.
        return if (result.getCustomerID() != null) {
            identityService.authenticate(EnrollRequest(identityService.userIdPrefix + result.getCustomerID(), true))
                .doOnSuccess(Consumer {
                    val modality = identityService.modality
                    modality[Modality.FINGERPRINT.jwtName] = true
                    saveModality(modality)
                })
                .onErrorResumeNext(Function { error: Throwable ->
                    mapError(error)
                })
        } else {
            Single.error(ModuleException("genericError"))
        }
    }

    private fun refreshAndRemoveFingerprint(): Single<AuthResponse> {
        return identityService.authenticate(false, "")
            .doOnSuccess(Consumer {
                // Checks the key only, not its value, so a FINGERPRINT entry set to false or null
                // also triggers the delete.
                if (identityService.modality.containsKey(Modality.FINGERPRINT.jwtName)) {
                    removeFingerprintToken()
                }
            })
            .onErrorResumeNext( ErrorFallback(this))
    }

    /**
     * Sends an update-push-token action with a JSON body holding the register code. If put fails,
     * the exception is only logged and the request still goes out with whatever the object holds.
     * The user ID serves as both the action target and the log message prefix.
     */
    private fun pushToken(): Single<AuthResponse> {
        val jsonParam = JSONObject()
        val hash = identityService.userId
        try {
            jsonParam.put("action", TransmitRequestType.REGISTER.code)
        } catch (e: JSONException) {
            Logger2.debug("Exception while creating param  :" + e.message)
        }

        logPushTokenStarted(hash)
        return identityService.performTransmitAction(hash, TransmitRequestType.UPDATE_PUSH_TOKEN.code, jsonParam)
            .doOnError(PushTokenErrorHandler(hash, this))
            .doOnSuccess(Consumer {
                reportPushTokenEnded("COMPLETION")
                // Marks push enrollment in the cached identity only after the action succeeds.
                setTokenStatus(true)
                Logger2.debug(
                    "Successfully token is pushed to Transmit" + it.payload)
            })

    }

    /**
     * Lets flows attach mapError as an onErrorResumeNext handler.
     */
    private class ErrorFallback(private val flow: TransmitFlow) : Function<Throwable, Single<AuthResponse>> {
        override fun apply(error: Throwable): Single<AuthResponse> {
            return flow.mapError(error)
        }
    }

    /**
     * Runs as a side effect through doOnError, so the error still propagates after this logs the
     * end event and clears the enrolled flag. Identity-service errors add their error code name to
     * the message.
     */
    private class PushTokenErrorHandler(
        private val messagePrefix: String,
        private val flow: TransmitFlow
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            val message = if (error is IdentityServiceError) {
                PerfTracker.join(messagePrefix, error.errorCode.name, error.message)
            } else {
                PerfTracker.join(messagePrefix, error.message)
            }
            flow.reportPushTokenEnded(message)
            Logger2.debug("authenticate for push token failed")
            flow.setTokenStatus(false)
        }
    }

    /**
     * Ignores the push failure and re-emits the error captured from the failed flow.
     */
    private class ErrorPropagator(private val error: Throwable) : Function<Throwable, SingleSource<out AuthResponse>> {
        override fun apply(throwable: Throwable): SingleSource<out AuthResponse> {
            return Single.error(error)
        }
    }

    private class ResultErrorPropagator(private val error: Throwable) : Function<AuthResponse, SingleSource<out AuthResponse>> {
        override fun apply(authResponse: AuthResponse): SingleSource<out AuthResponse> {
            return Single.error(error)
        }
    }

    /**
     * Turns a push failure into the flow's successful result.
     */
    private class ErrorResultFallback(private val result: AuthResponse) : Function<Throwable, SingleSource<out AuthResponse>> {
        override fun apply(throwable: Throwable): SingleSource<out AuthResponse> {
            return Single.just(result)
        }
    }

    private class ResultFallback(private val result: AuthResponse) : Function<AuthResponse, SingleSource<out AuthResponse>> {
        override fun apply(authResponse: AuthResponse): SingleSource<out AuthResponse> {
            return Single.just(result)
        }
    }

    private object PushTokenSuccessLogger : Consumer<AuthResponse> {
        override fun accept(t: AuthResponse) {
            Logger2.debug("Successfully token is pushed to Transmit")
        }
    }

    private object PushTokenFailureLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger2.debug("Push token or authenticate failed")
        }
    }

    /**
     * Deletes only when the helper reports at least one stored token.
     */
    private fun removeFingerprintToken() {
        if (fingerprintDBHelper.checkAndroidFPToken() > 0) {
            fingerprintDBHelper.deleteAndroidFPToken()
        }
    }

    /**
     * Blocks on reading the identity. The save is subscribed without handlers, so its completion
     * and errors are not observed here.
     */
    private fun setTokenStatus(tokenStatus: Boolean) {
        val customerProfile = identityServiceStorage.identity.blockingGet()
        customerProfile.setTransmitPnEnrolled(tokenStatus)
        identityServiceStorage.saveIdentity(customerProfile).subscribe()
    }

    /**
     * Replaces the cached modality map wholesale and marks the identity migrated. The user and
     * customer IDs are refreshed only when a login response is present.
     */
    private fun saveModality(modality: HashMap<String, Boolean?>) {
        if (modality.containsKey(Modality.FINGERPRINT.jwtName)) {
            removeFingerprintToken()
        }
        val cache = identityServiceStorage.identity.blockingGet()
        loginManager.loginResponse?.let {
            cache.setUserId(it.getActiveUserId())
            cache.setCustomerId(it.getCustomerID())
        }
        cache.modality = modality
        cache.setMigratedStatus(true)
        identityServiceStorage.saveIdentity(cache).subscribe()
    }

    open fun isFingerprintSupported(): Boolean {
        // Only the exact string "yes" counts as supported.
        return("yes" == deviceCapabilityManager.getSecureToken(context))
    }

    open fun isCustomerSession(): Boolean {
        return "CUSTOMER" == sessionManager.name
    }

    /**
     * Logs a start and end for setting the token, then pushToken logs its own start and end under
     * the user ID. That makes four events on full success.
     */
    open fun pushDeviceToken(): Single<AuthResponse> {
        val maskedToken = TransmitErrorUtils.maskNumber(GlobalConstants.device_token)
        logPushTokenStarted(maskedToken)

        return identityService.setPushToken(GlobalConstants.device_token)
            .onErrorResumeNext(
                Function { error: Throwable ->
                    reportPushTokenEnded(
                        PerfTracker.join(
                            TransmitErrorUtils.maskNumber(GlobalConstants.device_token),
                            error.message
                        )
                    )
                    // Rethrown after logging so that execute's fallbacks see the failure.
                    Single.error(error)
                }
            )
            .flatMap(Function {
                reportPushTokenEnded(TransmitErrorUtils.maskNumber(GlobalConstants.device_token))
                pushToken()
            })
            .doOnSuccess(PushTokenSuccessLogger)
            .doOnError(PushTokenFailureLogger)
    }

    /**
     * Only identity-service errors are logged to the perf logger. Examples: UserCanceled becomes
     * defaultUserCancel; PolicyRejection with screen lock off becomes SCREEN_LOCK_NOT_ENABLED; any
     * other service code becomes genericError. An ApplicationException with code ERROR_422 whose
     * error info is idVerificationRequired is re-raised as that code. Every other error passes
     * through unchanged.
     */
    private fun mapError(throwable: Throwable?): Single<AuthResponse> {
        return if (throwable is IdentityServiceError) {
            TransmitErrorUtils.logTransmitError(
                appFlowPerfLogger,
                "TRANSMIT_AUTHENTICATE",
                "TRANSMIT_AUTHENTICATE_ERROR",
                TransmitErrorUtils.buildLogLineWithExtras(
                    "TRANSMIT_AUTHENTICATE",
                    "Transmit authenticate error",
                    throwable.errorCode.toString(),
                    throwable.message
                )
            )
            if (throwable.errorCode == ObdeVikErrorCode.UserCanceled) {
                Single.error(ModuleException("defaultUserCancel"))
            } else if (throwable.errorCode == ObdeVikErrorCode.PolicyRejection) {
                if (TransmitErrorUtils.isScreenLockNotEnabled(throwable)) {
                    Single.error(ModuleException("SCREEN_LOCK_NOT_ENABLED"))
                } else {
                    Single.error(throwable as Throwable)
                }
            } else {
                Single.error(ModuleException("genericError"))
            }
        } else {
            if (throwable is ApplicationException) {
                val errorInfo = TransmitErrorUtils.toErrorInfo(throwable as Throwable)
                if (TextUtils.equals(throwable.code, "ERROR_422") &&
                    TextUtils.equals(errorInfo.code, "idVerificationRequired")) {
                    Single.error(ApplicationException("idVerificationRequired") as Throwable)
                } else {
                    Single.error(throwable as Throwable)
                }
            } else {
                Single.error(throwable as Throwable)
            }
        }
    }

    /**
     * Shares the UPDATE_PUSH_TOKEN category with logPushTokenStarted, so each attempt pairs a
     * STARTED event with an ENDED event.
     */
    private fun reportPushTokenEnded(msg: String) {
        TransmitErrorUtils.logTransmitError(
            appFlowPerfLogger,
            "UPDATE_PUSH_TOKEN",
            "UPDATE_PUSH_TOKEN_ENDED",
            msg
        )
    }

    private fun logPushTokenStarted(msg: String) {
        TransmitErrorUtils.logTransmitError(
            appFlowPerfLogger,
            "UPDATE_PUSH_TOKEN",
            "UPDATE_PUSH_TOKEN_STARTED",
            msg
        )
    }

    /**
     * Deferred so the flags and the session store are read at subscription. It marks verification
     * as INITIATE when either flag is set and a store exists, and it completes in every case.
     */
    private fun deferIdVerificationStatus(): CompletableSource {
        return Completable.defer {
            if ((identityService.isIdVerificationEnabled() || identityService.isIdVerificationRequired()) &&
                sessionManager.sessionStore != null) {
                sessionManager.sessionStore.put("idVerificationStatus",
                    "INITIATE")
            }
            Completable.complete()
        }
    }
}
