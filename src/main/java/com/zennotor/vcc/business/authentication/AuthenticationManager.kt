/*
 * Runs a multi-step client authentication and reports its progress to registered listeners. Step
 * events store the step the next submission answers and tell listeners which credential is wanted.
 * Summary events either update the customer information and report success, or report an error and
 * rewind to the first step of the sequence. submitCurrentAuthenticationStep builds a request from
 * the stored step and the caller's strings and sends it on the io scheduler. Hold and initialized
 * events switch the listeners' hold state on and off.
 */
package com.zennotor.vcc.business.authentication

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.AuthenticateClientRequest
import com.zennotor.vcc.android.rest.AuthenticationCredentialType
import com.zennotor.vcc.android.rest.IntegrationRequestStatus
import com.zennotor.vcc.android.rest.ProvideAuthenticationDataDTO
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

import java.util.LinkedList

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Authentication business logic.
 */
@Singleton
class AuthenticationManager @Inject constructor(
    private val clientOperationRepository: ClientOperationRepository,
    private val interactionEventAggregator: IInteractionEventAggregator,
    authenticationEventsProvider: AuthenticationEventsProvider,
    interactionHoldEventsProvider: InteractionHoldEventsProvider,
    private val interactionObject: IInteractionObject,
) {
    /**
     * The step the next submit answers. It is null until the first step event arrives, and then
     * the request carries null id, step and type, and args[0] is sent as the password.
     */
    private var currentAuthStep: ProvideAuthenticationDataDTO? = null
    /**
     * The first step of the current sequence, copied back into currentAuthStep after a Negative or
     * Error summary.
     */
    private var firstAuthStep: ProvideAuthenticationDataDTO? = null

    /**
     * Listeners informed about authentication steps.
     */
    internal val onAuthStepListeners: MutableList<OnAuthenticationStepListener> = LinkedList()

    /**
     * The four subscriptions are not stored, so nothing in this class ever disposes them.
     */
    init {
        Timber.d("init")

        // Every stream is observed on the main thread, so these handlers, and the listener calls
        // they make, run there.
        authenticationEventsProvider.authenticationEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                onAuthenticationEvent(event)
            }
        authenticationEventsProvider.authenticationSummaryEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe      { event ->
                onAuthenticationSummaryEvent(event)
            }
        interactionHoldEventsProvider.interactionOnHoldEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                onInteractionHoldEvent(event)
            }
        interactionHoldEventsProvider.interactionInitializedEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                onInteractionInitializedEvent(event)
            }
    }

    //------------------
    // Notify listeners
    //------------------

    private fun notifyAuthenticationError(integrationRequestStatus: IntegrationRequestStatus) {
        Timber.d("notifyAuthenticationError, integrationRequestStatus: $integrationRequestStatus")
        onAuthStepListeners.forEach { it.onAuthenticationError(integrationRequestStatus) }
    }

    private fun notifyAuthenticationSuccess() {
        Timber.d("notifyAuthenticationSuccess")
        onAuthStepListeners.forEach { it.onAuthenticationSuccess() }
    }

    //--------------------
    // Authenticate flow
    //-------------------

    internal fun onAuthenticationEvent(authenticationEvent: AuthenticationEvent){
        Timber.d("onAuthenticationEvent, event: $authenticationEvent")

        // Stored before the sequence check, so even a step that starts a new sequence becomes the
        // current one.
        currentAuthStep = authenticationEvent.data
        // The first step event of each sequence is kept here; a step with a different
        // authentication id starts a new sequence and replaces it.
        if (firstAuthStep == null || firstAuthStep?.authenticationId != authenticationEvent.data.authenticationId) {
            firstAuthStep = authenticationEvent.data
        }

        // Other credential types, such as PasswordWithUsername, notify no listener, although the
        // step is still stored for submission.
        when (authenticationEvent.data.authenticationCredentialType) {
            AuthenticationCredentialType.Login -> onAuthStepListeners.forEach { it.onAuthenticationLogin() }
            AuthenticationCredentialType.Password -> onAuthStepListeners.forEach { it.onAuthenticationPassword(authenticationEvent.data.isMasked, authenticationEvent.data.mask) }
            AuthenticationCredentialType.Challenge -> onAuthStepListeners.forEach { it.onAuthenticationToken() }
            AuthenticationCredentialType.SMS -> onAuthStepListeners.forEach { it.onAuthenticationSms() }
            else -> {

            }
        }
    }

    internal fun onAuthenticationSummaryEvent(authenticationSummaryEvent: AuthenticationSummaryEvent){
        Timber.d("onAuthenticationSummaryEvent, event: $authenticationSummaryEvent")
        // Statuses other than Positive, Negative and Error are ignored.
        when (authenticationSummaryEvent.data.status) {
            IntegrationRequestStatus.Positive -> {
                // Customer information is updated, and ParticipantInfoUpdatedEvent is published,
                // before listeners hear of success.
                interactionObject.updateCustomerInformation(
                    true,
                    authenticationSummaryEvent.data.fullName,
                    authenticationSummaryEvent.data.clientEntityID)

                interactionEventAggregator.publish(ParticipantInfoUpdatedEvent())

                notifyAuthenticationSuccess()
            }
            IntegrationRequestStatus.Negative,
            IntegrationRequestStatus.Error -> {
                notifyAuthenticationError(authenticationSummaryEvent.data.status)
                // Listeners are notified before this rewind, so during their callbacks
                // currentAuthStep still holds the failed step. Example: in sequence A, the Login
                // step then the Password step, a Negative result rewinds to the Login step, so the
                // next submit sends a login.
                currentAuthStep = firstAuthStep
            }
            else -> {
            }
        }
    }

    internal fun onInteractionHoldEvent(holdEvent: InteractionOnHoldEvent){
        Timber.d("onInteractionHoldEvent, event: $holdEvent")
        // true tells listeners the interaction is on hold.
        onAuthStepListeners.forEach { it.onAuthenticationHoldEvent(true) }
    }

    internal fun onInteractionInitializedEvent(initializedEvent: InteractionInitializedEvent){
        Timber.d("onInteractionInitializedEvent, event: $initializedEvent")
        // false tells listeners the hold has ended.
        onAuthStepListeners.forEach { it.onAuthenticationHoldEvent(false) }
    }

    /**
     * Append [listener] to list and use it to inform about specific authentication step.
     */
    fun addOnAuthenticationStepListener(listener: OnAuthenticationStepListener) {
        Timber.d("addOnAuthenticationStepListener, listener: $listener, listeners: $onAuthStepListeners")
        // Duplicates are not checked, so a listener added twice is notified twice per event.
        onAuthStepListeners.add(listener)
    }

    /**
     * Cancel authentication
     */
    fun cancelAuthentication() {
        Timber.d("cancelAuthentication")
        // The repository call is started on the io scheduler, and success is only logged.
        io.reactivex.Completable.fromCallable {
            clientOperationRepository.cancelAuthentication().subscribeWithDefaults(
                onSuccess = { Timber.d("Authentication cancelled") }
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeWithDefaults()
    }

    /**
     * Clear of all registered listeners.
     */
    fun clearListeners() {
        Timber.d("clearListeners, listeners: $onAuthStepListeners")
        // Listeners are removed but the stored steps are kept, so a later submit still answers the
        // last step.
        onAuthStepListeners.clear()
    }

    /**
     * Remove [listener] from list.
     */
    fun removeOnAuthenticationStepListener(listener: OnAuthenticationStepListener) {
        Timber.d("removeOnAuthenticationStepListener, listener: $listener, listeners: $onAuthStepListeners")
        // LinkedList.remove drops only the first matching entry.
        onAuthStepListeners.remove(listener)
    }

    /**
     * Authentication algorithm. Each authentication step requires actual data: [args].
     */
    fun submitCurrentAuthenticationStep(vararg args: String) {
        // Credentials are not written to the log, only their count
        Timber.d("submitCurrentAuthenticationStep, args count: ${args.size}")
        // Id, step and type are copied from the current step, so each submission answers whatever
        // step event, or rewind, came last.
        val request = AuthenticateClientRequest().apply {
            authenticationId = currentAuthStep?.authenticationId
            step = currentAuthStep?.step
            credentialType = currentAuthStep?.authenticationCredentialType
        }

        // Arguments are read by position with no count check. Too few arguments throw on the
        // caller's thread before any request is sent. Example: submit("user", "secret") on a
        // PasswordWithUsername step sets the login to user and the password to secret. On a
        // Password step the same call sends "user" as the password and ignores "secret".
        when (currentAuthStep?.authenticationCredentialType) {
            AuthenticationCredentialType.Login -> request.login = args[0]
            AuthenticationCredentialType.PasswordWithUsername -> {
                request.login = args[0]
                request.password = args[1]
            }
            else -> request.password = args[0]
        }

        // Subscribed on io and observed on the main thread, so the onError listener call runs on
        // the main thread. That path reports Error directly to listeners and, unlike a Negative or
        // Error summary, does not rewind currentAuthStep.
        io.reactivex.Completable.fromCallable {
            clientOperationRepository.authenticate(request).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWithDefaults(
                onSuccess = { Timber.d("Authentication request sent") },
                onError = { onAuthStepListeners.forEach { it.onAuthenticationError(IntegrationRequestStatus.Error) } }
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribeWithDefaults()
    }
}
