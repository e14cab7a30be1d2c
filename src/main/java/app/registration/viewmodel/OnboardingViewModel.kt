/*
 * Relays the payload of each bus event with code 3001 to observers of payloadData, and when a
 * feature rule asks for it, resets the session and logs out first. The subscription starts in init
 * and is held in the inherited compositeDisposable. Each matching event is handled on the main
 * thread. When the rule "isNGALogoutRequiredAfterETBRegistration" is enabled, resetSession("")
 * runs before anything is posted. The reset's success and failure paths both end in postPayload,
 * so the payload is posted for each event on every path. onboardingLoadedStatus separately reads a
 * stored integer flag from keyValueStore.
 */
package app.registration.viewmodel

import app.auth.content.AuthContentViewModel
import app.bridge.StorageSession
import app.content.ContentApi
import events.BusEvent
import events.EventBus
import common.LiveEvent
import common.SchedulerProvider
import auth.api.AuthService
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    sessionManager: StorageSession,
    contentManager: ContentApi,
    keyValueStore: IKeyValueStore,
    authenticationManager: AuthService
) : AuthContentViewModel(contentManager) {
    private val sessionManager: StorageSession
    private val keyValueStore: IKeyValueStore
    private val authenticationManager: AuthService
    private val payloadData = LiveEvent<Map<String, Any>>()
    private val messageData = LiveEvent<String>()
    private val registrationResponseData = LiveEvent<NGAUserRegistrationResponse>()

    init {
        this.sessionManager = sessionManager
        this.keyValueStore = keyValueStore
        this.authenticationManager = authenticationManager
        setOnboardingState(authenticationManager)
        subscribeToEvents()
    }

    /**
     * Forwards the payload of each 3001 bus event; when the feature rule asks for it,
     * the session is logged out first and the payload is posted afterwards.
     */
    private fun subscribeToEvents() {
        // observeOn moves each matching event to the main thread, so the rule check and
        // postPayload's setValue calls run there.
        compositeDisposable.add(
            EventBus.get()
                .ofType(BusEvent::class.java)
                .filter { rxEvent -> rxEvent.code == 3001 }
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe { rxEvent ->
                    if (getSessionManager() != null && RuleUtils.isFeatureRuleEnable(
                            "isNGALogoutRequiredAfterETBRegistration",
                            rulesManager
                        )
                    ) {
                        // The nested reset subscription joins the same compositeDisposable. The
                        // timeout turns a reset that has not finished within 10 seconds into an
                        // error.
                        compositeDisposable.add(
                            getSessionManager().resetSession("")
                                .timeout(10L, TimeUnit.SECONDS)
                                .subscribeOn(SchedulerProvider.io())
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribe({
                                    // Logout runs before posting, so observers get the payload
                                    // only after authenticationManager.logout() has been called.
                                    onLogoutComplete()
                                    postPayload(rxEvent.payload as Map<String, Any>?)
                                }, {
                                    // A failed or timed-out reset still posts the payload but
                                    // skips the logout.
                                    postPayload(rxEvent.payload as Map<String, Any>?)
                                })
                        )
                    } else {
                        // With the rule disabled, the payload is posted at once and the session is
                        // not reset.
                        postPayload(rxEvent.payload as Map<String, Any>?)
                    }
                }
        )
    }

    /**
     * Posts the event payload to payloadData, or null when it is absent or empty.
     */
    private fun postPayload(payload: Map<String, Any>?) {
        if (payload == null || payload.isEmpty()) payloadData.setValue(null) else payloadData.setValue(
            payload
        )
    }

    /**
     * Also called from the reset path after a successful session reset; it only forwards to
     * authenticationManager.logout().
     */
    fun onLogoutComplete() {
        authenticationManager.logout()
    }

    fun getMessageData(): LiveEvent<String> = messageData

    fun getRegistrationResponseData(): LiveEvent<NGAUserRegistrationResponse> = registrationResponseData

    fun getPayloadData(): LiveEvent<Map<String, Any>> = payloadData

    fun getSessionManager(): StorageSession = sessionManager

    val onboardingLoadedStatus: Boolean
        get() {
            // blockingGet() blocks the calling thread until the store answers. The flag counts as
            // loaded only when the stored value is exactly 0, so a null result or any other
            // integer gives false.
            val value = keyValueStore.retrieveInteger("isOnboardingLoaded", 1).blockingGet()
            return value != null && value == 0
        }
}
