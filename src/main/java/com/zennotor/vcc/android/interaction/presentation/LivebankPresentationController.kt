/*
 * Turns presentation events into state notifications for PresentationStateChangedListener
 * instances and keeps the last state so isPresentationRunning can be read. After subscribeEvents,
 * each PresentationEvent is handled on the main thread. The state is stored, annotations are
 * cleaned up on STOPPED, and RUNNING is reported at once. PAUSED and STOPPED both reach listeners
 * as STOPPED. This happens immediately when agent visibility is NONE. Otherwise it waits until the
 * media availability stream signals that all video after the presentation is ready, or at most
 * three seconds.
 */
package com.zennotor.vcc.android.interaction.presentation

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccAgentVisibility
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.interaction.callbacks.PresentationStateChangedListener
import com.zennotor.vcc.android.events.presentation.PresentationEvent
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

@Singleton
class LivebankPresentationController @Inject constructor(
    private val presentationEventStream: Observable<PresentationEvent>,
    private val annotationPresenterProvider: IAnnotationPresenterProvider,
    private val mediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
    private val vccMediaServicesController: VccMediaServicesController
) : PresentationController {

    private val presentationStateListeners: ConcurrentLinkedQueue<PresentationStateChangedListener> =
        ConcurrentLinkedQueue()

    /**
     * Starts at STOPPED and changes only in notifyPresentationStateChanged. It stores PAUSED as
     * PAUSED even though listeners are told STOPPED, and isPresentationRunning is false in both
     * cases.
     */
    private var currentPresentationState: ServicesState = ServicesState.STOPPED;

    /**
     * Set once from isPresentationRunning, which is false while the state is STOPPED; this class
     * does not change it afterwards.
     */
    override var isPresentationVisible: Boolean = isPresentationRunning

    override val isPresentationRunning: Boolean
        get() = currentPresentationState == ServicesState.RUNNING

    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Links the media availability stream to onPresentationStopped. As a PublishSubject it gives a
     * subscriber only values emitted after it subscribed, so a ready signal sent before the stop
     * event is not seen.
     */
    private val allVideoReadySubject: PublishSubject<Boolean> = PublishSubject.create()


    private fun callStateListenersStateChanged(presentationState: ServicesState) {
        for (listener in presentationStateListeners) {
            listener.onPresentationStateChanged(presentationState)
        }
    }

    private fun notifyPresentationStateChanged(presentationState: ServicesState) {
        Timber.d("Notify presentation state changed event to ${presentationStateListeners.size} observers. New presentation state: $presentationState (${presentationStateListeners})")

        currentPresentationState = presentationState
        // Cleanup runs only for STOPPED, not PAUSED, and before any listener is notified.
        if (presentationState == ServicesState.STOPPED)
            annotationPresenterProvider.cleanup()

        // Example: a PAUSED event stores PAUSED, skips cleanup and still makes listeners receive
        // STOPPED; any other state only updates the stored value.
        when (presentationState) {
            ServicesState.RUNNING -> onPresentationRunning()
            ServicesState.PAUSED -> onPresentationStopped()
            ServicesState.STOPPED -> onPresentationStopped()
            else -> {}
        }
    }

    private fun onPresentationRunning() {
        callStateListenersStateChanged(ServicesState.RUNNING)
    }

    /**
     * If no ready value arrives within three seconds, the timeout error is replaced by a single
     * true. Listeners then still get STOPPED about three seconds after the stop event, delivered
     * on the main thread.
     */
    private fun onPresentationStopped() {

        // With visibility NONE there is no agent video to wait for, so listeners get STOPPED at
        // once.
        if (vccMediaServicesController.getVccAgentVisibility("aII") ==
            VccAgentVisibility.NONE
        ) {
            callStateListenersStateChanged(ServicesState.STOPPED)
            return
        }
        // Agent video is visible: notify once the videos after the presentation are ready
        allVideoReadySubject
            .timeout(3, TimeUnit.SECONDS)
            .onErrorResumeNext(Observable.just(true))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { callStateListenersStateChanged(ServicesState.STOPPED) }
    }

    override fun attachPresentationStateChangedListener(listener: PresentationStateChangedListener) {
        Timber.v("attached presentation state listener in $listener")
        presentationStateListeners.add(listener)
    }

    override fun detachPresentationStateChangedListener(listener: PresentationStateChangedListener) {
        Timber.v("detached presentation state listener from $listener")
        presentationStateListeners.remove(listener)
    }

    override fun subscribeEvents() {
        // Events are observed on the main thread, so state updates and RUNNING callbacks happen
        // there; each event's first component is taken as the new state.
        presentationEventStream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithDefaults { (state) -> notifyPresentationStateChanged(state) }
            .collect()

        // Only true readiness values pass the filter and go on to allVideoReadySubject on a
        // computation thread; false values are dropped.
        mediaAvailabilityComponent.getAllVideoAfterPresentationReadyStream
            .observeOn(io.reactivex.schedulers.Schedulers.computation())
            .filter { it }
            .subscribeWithDefaults {
                allVideoReadySubject.onNext(it)
            }
            .collect()
    }

    /**
     * Only delegates to the EventsSubscriber implementation and adds no cleanup of its own.
     */
    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
    }
}
