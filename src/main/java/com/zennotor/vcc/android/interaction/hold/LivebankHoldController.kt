/*
 * Runs the hold cycle of an interaction: a begin-hold event marks the call as on hold, switches
 * media to hold, sends a hold acknowledgement, then waits for the next interaction-initialized
 * event to resume the call. hold() chains beginHold, sendAck and waitForHoldFinish as Singles,
 * moving to the IO scheduler after beginHold and back to the main thread to show the interaction
 * view. The on-hold flag is kept both here and in the media controller through setOnHold.
 * Separately, on-hold events are passed on to attached listeners. subscribeEvents must run first
 * for any of this to start.
 */
package com.zennotor.vcc.android.interaction.hold

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionHoldListener
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.repository.InteractionOperationsRepository
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankHoldController @Inject constructor(
    private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
    private val interactionHoldEventsProvider: InteractionHoldEventsProvider,
    private val mediaServicesController: VccMediaServicesController,
    private val interactionOperationsRepository: InteractionOperationsRepository,
    private val clientWindowStateController: ClientWindowStateController,
    private val interactionStateProvider: InteractionStateProvider,
    private val applicationNavigatorGetter: ApplicationNavigatorGetter
    ) : HoldController {

    /**
     * Listeners are called in the order they were attached; as a plain ArrayList it allows
     * duplicates, so a listener attached twice is notified twice and one detach removes only one
     * entry.
     */
    private val interactionHoldListeners: MutableList<InteractionHoldListener> = ArrayList()
    /**
     * Changed only through setOnHold, so it matches the value last given to the media controller.
     */
    private var isOnHold = false
    override var disposables: CompositeDisposable = CompositeDisposable()
    
    /**
     * Subscription to the interaction-initialized stream made by waitForHoldFinish; disposing it
     * ends the wait so a later initialization does not run handleUnhold again.
     */
    private var holdFinishedDisposable: Disposable? = null

    init {
        Timber.d("LivebankHoldController constructor")
    }

    /**
     * Runs on the thread that subscribes, which is the main thread when hold() is triggered from
     * subscribeEvents, because the switch to IO comes after this step.
     */
    private fun beginHold() : Single<HoldController.HoldState> {
        return Single.create<HoldController.HoldState> { emitter ->
            Timber.d("Start BeginHold with clientWindowAppState:%s", this.clientWindowStateController.appVisibilityState)
            this.setOnHold(true)
            this.interactionStateProvider.changeState(InteractionObjectState.BeginHold)
            this.mediaServicesController.switchHold(true)
            emitter.onSuccess(HoldController.HoldState.Began)
        }
    }

    /**
     * Completes only when the next interaction-initialized event arrives; handleUnhold runs before
     * Finished is emitted, so the state is already OnCall when hold() checks visibility and
     * navigates.
     */
    private fun waitForHoldFinish(): Single<HoldController.HoldState> {
        return Single.create<HoldController.HoldState> { singleEmitterHoldFinished ->
            this.interactionStateProvider.changeState(InteractionObjectState.OnHold)
            // The hold ends when the interaction is initialized again
            this.holdFinishedDisposable = interactionInitializedEventStream.subscribeWithDefaults {
                this.handleUnhold()
                singleEmitterHoldFinished.onSuccess(HoldController.HoldState.Finished)
            }
        }
    }

    /**
     * Active is emitted only from the callback of holdAck's subscription, so waiting for the hold
     * to finish starts only after the acknowledgement result arrives.
     */
    private fun sendAck() : Single<HoldController.HoldState> {
        return Single.create<HoldController.HoldState> { singleEmitterAck ->
            Timber.d("Sending hold ack")
            interactionOperationsRepository.holdAck().subscribeWithDefaults {
                Timber.d("Sending ack completed")
                singleEmitterAck.onSuccess(HoldController.HoldState.Active)
            }
        }
    }

    private fun setOnHold(value: Boolean) {
        isOnHold = value
        mediaServicesController.setIsOnHold(value)
    }

    /**
     * Undoes beginHold in reverse order: media leaves hold before the flag is cleared, then the
     * state returns to OnCall.
     */
    fun handleUnhold() {
        Timber.d("Start BeginUnhold with clientWindowAppState:%s", this.clientWindowStateController.appVisibilityState)

        this.mediaServicesController.switchHold(false)
        this.setOnHold(false)
        this.interactionStateProvider.changeState(InteractionObjectState.OnCall)

        this.holdFinishedDisposable?.dispose()
    }

    /**
     * Only the log uses the event itself; listeners get just onInteractionHold() with no
     * arguments.
     */
    fun notifyHoldEvent(event: InteractionOnHoldEvent) {
        Timber.d("Notify hold event: $event to ${interactionHoldListeners.size} observers ($interactionHoldListeners)")
        interactionHoldListeners.forEach { listener -> listener.onInteractionHold() }
    }


    /**
     * Example: if the app is in the Foreground when Finished arrives, the interaction view is
     * shown on the main thread; if it is in the Background, the filter drops the value and the
     * chain completes without navigating.
     */
    override fun hold() {
        beginHold()
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { this.sendAck() }
            .flatMap { this.waitForHoldFinish() }
            // Only bring the interaction view forward while the app is in the foreground
            .filter { this.clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Foreground }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                this.applicationNavigatorGetter.get().showInteractionView()
            }
    }

    override fun isOnHold(): Boolean {
        return isOnHold
    }

    /**
     * Both streams are observed on the main thread, so hold() and the listener callbacks run
     * there.
     */
    override fun subscribeEvents() {
        interactionHoldEventsProvider.interactionBeginHoldEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                Timber.d("Interaction behind hold event received")
                hold()
            }
            .let { it.collect() }

        interactionHoldEventsProvider.interactionOnHoldEventStream
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = ::notifyHoldEvent)
            .let { it.collect() }
    }

    /**
     * No check for duplicates; see interactionHoldListeners.
     */
    override fun attachInteractionHoldListener(listener: InteractionHoldListener) {
        Timber.v("attached interaction hold listener in $listener")
        interactionHoldListeners.add(listener)
    }

    override fun detachInteractionHoldListener(listener: InteractionHoldListener) {
        Timber.v("detached interaction hold listener from $listener")
        interactionHoldListeners.remove(listener)
    }

    /**
     * Also ends any pending wait for hold finish, so handleUnhold will not run on a later
     * initialization.
     */
    override fun unsubscribeEvents() {
        super.unsubscribeEvents()

        holdFinishedDisposable?.dispose()
    }

}
