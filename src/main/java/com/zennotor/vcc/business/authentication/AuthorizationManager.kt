/*
 * Relays authorization and interaction-hold events from the injected event providers to registered
 * step listeners on the Android main thread. It also sends authorization codes and cancellations
 * through the client operation repository. The constructor subscribes to four streams, so the
 * singleton relays events from creation onward, and a listener only sees events that arrive after
 * it is added. The listener collection is shared between the event handlers and the add, remove
 * and clear methods. A failed code submission is reported to listeners as an Error status.
 */
package com.zennotor.vcc.business.authentication

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.AuthorizationType
import com.zennotor.vcc.android.rest.AuthorizeOperationRequest
import com.zennotor.vcc.android.rest.IntegrationRequestStatus
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthorizationManager @Inject constructor(
    private val clientOperationRepository: ClientOperationRepository,
    authorizationEventsProvider: AuthorizationEventsProvider,
    interactionHoldEventsProvider: InteractionHoldEventsProvider
) {

    /**
     * Plain LinkedList: the same listener can be added twice and then receives each event twice,
     * while remove drops only its first occurrence.
     */
    internal val onAuthorizationStepListeners: MutableCollection<OnAuthorizationStepListener> = LinkedList()

    /**
     * The returned Disposables are not kept, so these subscriptions are never disposed by this
     * class and last as long as the streams emit.
     */
    init {
        Timber.d("init")
        with(authorizationEventsProvider) {
            authorizationEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onAuthorizationEvent)

            authorizationSummaryEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onAuthorizationSummaryEvent)
        }

        with(interactionHoldEventsProvider) {
            interactionOnHoldEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onInteractionHoldEvent)

            interactionInitializedEventStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onInteractionInitializedEvent)
        }
    }

    private fun onAuthorizationEvent(event: AuthorizationEvent) {
        Timber.d("onAuthorizationEvent, event: $event")
        onAuthorizationStepListeners.forEach {
            // The type is checked separately for each listener. Only Default, TermsApplication and
            // TermsAECB reach a callback; for example, Default calls onAuthorizationSms, and any
            // other type is silently ignored.
            when (event.dto.authType) {
                AuthorizationType.Default -> it.onAuthorizationSms()
                AuthorizationType.TermsApplication -> it.onAuthorizationTermsApplication()
                AuthorizationType.TermsAECB -> it.onAuthorizationTermsAecb()
                else -> Unit
            }
        }
    }

    private fun onAuthorizationSummaryEvent(event: AuthorizationSummaryEvent) {
        Timber.d("onAuthorizationSummaryEvent, event: $event")
        // Negative and Error both go to onAuthorizationError with the actual status, so listeners
        // can tell them apart. Any other status produces no callback.
        when (event.data.status) {
            IntegrationRequestStatus.Positive -> onAuthorizationStepListeners.forEach {
                it.onAuthorizationSuccess()
            }

            IntegrationRequestStatus.Negative,
            IntegrationRequestStatus.Error -> onAuthorizationStepListeners.forEach {
                it.onAuthorizationError(event.data.status)
            }

            else -> Unit
        }
    }

    private fun onInteractionHoldEvent(event: InteractionOnHoldEvent) {
        Timber.d("onInteractionHoldEvent, event: $event")
        onAuthorizationStepListeners.forEach {
            it.onAuthorizationHoldEvent(true)
        }
    }

    /**
     * An initialized interaction is reported as the hold ending, which pairs with the true sent
     * from onInteractionHoldEvent.
     */
    private fun onInteractionInitializedEvent(event: InteractionInitializedEvent) {
        Timber.d("onInteractionInitializedEvent, event: $event")
        onAuthorizationStepListeners.forEach {
            it.onAuthorizationHoldEvent(false)
        }
    }

    fun addOnAuthorizationStepListener(listener: OnAuthorizationStepListener) {
        onAuthorizationStepListeners.also {
            Timber.d("addOnAuthorizationStepListener, listener: $listener, listeners: ${onAuthorizationStepListeners}")
        }.add(listener)
    }

    fun removeOnAuthorizationStepListener(listener: OnAuthorizationStepListener) {
        onAuthorizationStepListeners.also {
            Timber.d("removeOnAuthorizationStepListener, listener: $listener, listeners: ${onAuthorizationStepListeners}")
        }.remove(listener)
    }

    fun clearListeners() {
        Timber.d("clearListeners, onAuthorizationStepListeners: $onAuthorizationStepListeners")
        onAuthorizationStepListeners.clear()
    }

    /**
     * Only args[0] is used as the code. Calling with no arguments throws an index exception before
     * any request is built.
     */
    fun submitCurrentAuthorizationStep(vararg args: String) {
        Timber.d("submitCurrentAuthorizationStep, args: $args")
        val request = AuthorizeOperationRequest().apply { codeValue = args[0] }

        // Wraps the repository call so it runs on the io scheduler and its outcome is observed on
        // the main thread. A repository error is passed on through emitter.onError.
        Completable.create { emitter ->
            clientOperationRepository.authorize(request).subscribeWithDefaults(
                { emitter.onError(it) },
                onSuccess = { emitter.onComplete() }
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                {
                    // Every failure, whatever its cause, is reported as
                    // IntegrationRequestStatus.Error. A successful send only logs; listener
                    // success callbacks come only from onAuthorizationSummaryEvent.
                    onAuthorizationStepListeners.forEach {
                        it.onAuthorizationError(IntegrationRequestStatus.Error)
                    }
                },
                {
                    Timber.d("Authorization request sent")
                }
            )
    }

    fun cancelAuthorization() {
        Timber.d("cancelAuthorization")
        // fromCallable completes as soon as the inner subscription starts, not when the
        // cancellation finishes. Its result is only logged, and listeners are not notified.
        Completable.fromCallable {
            clientOperationRepository.cancelAuthorization().subscribeWithDefaults(
                onSuccess = { Timber.d("Authorization cancelled") }
            )
        }.subscribeOn(Schedulers.io())
            .subscribeWithDefaults()
    }

}
