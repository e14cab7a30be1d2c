/*
 * Turns lifecycle callbacks into window state requests to the repository. Each callback stores the
 * new state and pushes it into a subject. The subject's stream is batched into windows of about
 * one second, reduced to one state per window, filtered against the last state sent, and mapped to
 * a DTO. The last-sent markers change only in the repository call's onNext, so a failed or skipped
 * send leaves that state able to pass the filter again.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.ClientWindowStateChangeDto
import com.zennotor.vcc.shared.interaction.IInteractionObject

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LivebankClientWindowStateController
@Inject constructor(
    private val clientOperationRepository: ClientOperationRepository,
    private val interactionObject: IInteractionObject,
    lifecycleAppStateComponent: LifecycleAppStateComponent,
    @Named("scheduler_io") private val scheduler: Scheduler
) : ClientWindowStateController {

    // These start as Finished and Background, and each callback updates them at once, before any
    // windowed send happens.
    override var appRunningState: LivebankAppRunningState = LivebankAppRunningState.Finished
    override var appVisibilityState: LivebankAppVisibilityState = LivebankAppVisibilityState.Background

    // These start as null, so the first state of each kind is sent.
    private var lastAppRunningStateSent: LivebankAppRunningState? = null
    private var lastAppVisibilityStateSent: LivebankAppVisibilityState? = null

    // This carries every state change of both kinds and replays nothing, so states pushed before
    // the subscription in init are not buffered.
    private val requestSubject = PublishSubject.create<ClientAppStateModel>()

    private val clientAppStateMapper = ClientAppStateMapper()

    // Emits true for the first state after a quiet period, then ignores further states for
    // DEBOUNCE_TIMEOUT, with timing on the injected scheduler.
    private val firstItemInTimeframeObservable: Observable<Boolean> =
        requestSubject
            .throttleFirst(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS, scheduler)
            .map { true }
    // Fires one timeout after each window's first state. Used as the buffer boundary, it closes
    // the window: Finished at 0 ms and Resumed at 300 ms are flushed together at 1000 ms.
    private val lastItemInTimeframeObservable = firstItemInTimeframeObservable
        .delay(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS, scheduler)

    init {
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
        subscribeToStateChanges(requestSubject).subscribeWithDefaults()
    }

    private fun sendRequestIfInteractionInitialized(dto: ClientWindowStateChangeDto) {
        // When the interaction object is not initialized, the state is dropped rather than queued.
        if (interactionObject.isInitialized()) {
            clientOperationRepository
                .clientWindowStateChanged(dto)
                .subscribeWithDefaults(onError = {
                    Timber.e("sendRequestIfInteractionInitialized: $dto, error: $it")
                }, onNext = {
                    clientAppStateMapper.toModel(dto)?.apply {
                        // Only a successful call records the state, mapped back from the DTO into
                        // its own kind's marker.
                        if (this is LivebankAppVisibilityState) lastAppVisibilityStateSent = this
                        if (this is LivebankAppRunningState) lastAppRunningStateSent = this
                    }

                    Timber.d("sendRequestIfInteractionInitialized: $dto successful")
                })
        } else {
            Timber.i("sendRequestIfInteractionInitialized, state changed, but interaction is not initialized, not notifying")
        }
    }

    // Collects the states of each timeframe and sends the relevant one if it differs from the last sent state
    private fun subscribeToStateChanges(observable: Observable<ClientAppStateModel>): Observable<Unit> {
        return observable
            .buffer(lastItemInTimeframeObservable)
            .map {
                // A window that starts with Resumed sends Resumed, and any other window sends its
                // latest state. So [Resumed, Background] sends Resumed, and [Foreground, Finished]
                // sends Finished. Only one state leaves each window, even when both kinds changed
                // in it.
                if (it.firstOrNull() == LivebankAppRunningState.Resumed) {
                    it.firstOrNull()
                } else {
                    it.lastOrNull()
                }
            }
            .filter {
                // Each kind is compared only with the last state of the same kind that was sent.
                it is LivebankAppRunningState &&
                        (it != lastAppRunningStateSent ||
                                (lastAppRunningStateSent == null && it == LivebankAppRunningState.Resumed)) ||
                        it is LivebankAppVisibilityState && it != lastAppVisibilityStateSent
            }
            .map { sendRequestIfInteractionInitialized(clientAppStateMapper.toDTO(it)) }
    }

    // External maximize and minimize calls reuse these visibility handlers, so they set Foreground
    // or Background and never change the running state.
    override fun onAppBackgrounded() {
        appVisibilityState = LivebankAppVisibilityState.Background
        requestSubject.onNext(appVisibilityState)
    }

    override fun onAppFinished() {
        appRunningState = LivebankAppRunningState.Finished
        requestSubject.onNext(appRunningState)
    }

    override fun onAppForegrounded() {
        appVisibilityState = LivebankAppVisibilityState.Foreground
        requestSubject.onNext(appVisibilityState)
    }

    override fun onAppStarted() {
        appRunningState = LivebankAppRunningState.Resumed
        requestSubject.onNext(appRunningState)
    }

    override fun sendExternalAppWindowStateMaximized() {
        onAppForegrounded()
    }

    override fun sendExternalAppWindowStateMinimized() {
        onAppBackgrounded()
    }

    companion object {
        /**
         * Window length in milliseconds, used for both throttleFirst and delay, so each batch
         * spans about one second from its first state.
         */
        const val DEBOUNCE_TIMEOUT = 1000L
    }


    override fun toString(): String {
        return "LivebankClientWindowStateController(appRunningState=$appRunningState, appVisibilityState=$appVisibilityState)"
    }
}
