/*
 * Sends the enrollment confirmation through IdentityService and republishes its outcome on three
 * one-shot LiveData streams: the token response, an error code or a terminate code. The
 * subscription is kept in compositeDisposable, and TransmitErrorUtils reduces each error to a code
 * before it is published.
 */
package syrotra.viewmodel

import analytics.perf.TransmitErrorUtils
import app.analytics2.AnalyticsTracker
import app.bridge.StorageSession
import app.content.ContentApi
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import app.prelogin.store.FeatureRules
import rules.RulesManager
import common.LiveEvent
import accesstoken.AccessTokenService
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import androidx.lifecycle.LiveData
import auth.api.AuthService
import auth.api.SessionState
import biometric.BiometricConfirmationRequest
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel
import identity.service.IdentityService
import javax.inject.Inject

class SyroTraViewModel@Inject constructor(
    private val sessionManager: StorageSession,
    private val contentManager: ContentApi,
    private val rulesManager: RulesManager,
    private val quaviTroManager: AnalyticsTracker,
    private val aspireJWTManager: AccessTokenService,
    private val appRulesProvider: FeatureRules,
    private val authenticationManager: AuthService,
    private val loginEligibilityManager: SessionState,
    private val syroTraManager: IdentityService
): BaseViewModel() {
    private val fieldErrors: ObservableMap<String, ObservableMap<String, String>> =
        ObservableArrayMap()
    /**
     * Each event stream is a mutable LiveEvent kept private and exposed through a getter as
     * read-only LiveData, so only this class can publish to it.
     */
    private val tokenResponseData: LiveEvent<IdentityServiceTokenResponse> = LiveEvent<IdentityServiceTokenResponse>()
    private val tokenResponse: LiveData<IdentityServiceTokenResponse> = tokenResponseData
    private val errorMessageData: LiveEvent<String> = LiveEvent()
    private val errorMessage: LiveData<String> = errorMessageData
    private val terminateMessageData: LiveEvent<String> = LiveEvent()
    private val terminateMessage: LiveData<String> = terminateMessageData


    fun getErrorMessage(): LiveData<String> = errorMessage

    fun getTerminateMessage(): LiveData<String> = terminateMessage

    fun getTokenResponse(): LiveData<IdentityServiceTokenResponse> = tokenResponse



    /**
     * Each call makes a new request; the three arguments go straight into
     * BiometricConfirmationRequest.create, and nulls pass through unchanged.
     */
    fun submitEnrollmentConfirmation(controlFlowId: String?, idVerificationStatus: String?, idVerificationReason: String?) {
        compositeDisposable.add(
            syroTraManager.confirmEfrEnrollment(BiometricConfirmationRequest.create(controlFlowId, idVerificationStatus, idVerificationReason)).subscribe(
                Consumer2<IdentityServiceTokenResponse>({ tokenResponseData.publish(it) }),
                Consumer2<Throwable>({
                    // Only the error's code is kept; the rest of the error information is dropped,
                    // and that code is what observers receive.
                    val exception = TransmitErrorUtils.toErrorInfo(it).code
                    // A terminated session also resets login eligibility.
                    if(exception == "terminateSession") {
                        loginEligibilityManager.reset()
                        // reset is called before the event is published, and this code goes to
                        // terminateMessage instead of errorMessage, never to both.
                        terminateMessageData.publish(exception)
                    } else {
                        errorMessageData.publish(exception)
                    }
                })
            )
        )
    }
}
