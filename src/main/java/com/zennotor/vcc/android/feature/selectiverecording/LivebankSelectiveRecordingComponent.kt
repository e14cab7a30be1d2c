/*
 * Connects the server's selective-recording events to UI listeners, and sends the user's decision
 * back through the repository. Nothing reaches listeners until subscribeEvents is called. After
 * that, switch events become permission prompts for SelectiveRecordingListeners, and state events
 * update the cached state, which is pushed to SelectiveRecordingStateListeners, all on the main
 * scheduler. Each of the four decision methods sends an Agree or Disagree request from the io
 * scheduler, and on failure reports an error to every SelectiveRecordingListener. Until a Start or
 * Stop state event arrives, the reported state comes from configuration.
 */
package com.zennotor.vcc.android.feature.selectiverecording

import io.reactivex.schedulers.Schedulers
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingStateEvent
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent
import com.zennotor.vcc.android.repository.SelectiveRecordingRepository
import com.zennotor.vcc.android.rest.DecideOnRecordingStateChangeRequest
import com.zennotor.vcc.android.rest.SelectiveRecordingResponse
import com.zennotor.vcc.android.rest.SelectiveRecordingStatus
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import app.mainthread.MainScheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * As an injection singleton, the listener lists and the cached state are shared by every caller
 * that receives this component.
 */
@Singleton
class LivebankSelectiveRecordingComponent @Inject constructor(
    private val selectiveRecordingSwitchEventStream: Observable<SelectiveRecordingSwitchEvent>,
    private val selectiveRecordingStateEventStream: Observable<SelectiveRecordingStateEvent>,
    private val selectiveRecordingRepository: SelectiveRecordingRepository,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
) : SelectiveRecordingComponent {

    private val TAG = "[LiSeReCo]"

    override val disposables = CompositeDisposable()

    private val listeners = mutableListOf<SelectiveRecordingListener>()

    private val stateListeners = mutableListOf<SelectiveRecordingStateListener>()

    /**
     * Null until the first Start or Stop state event arrives. While it is null, recordingState is
     * derived from configuration instead.
     */
    private var currentRecordingState: SelectiveRecordingState? = null

    /**
     * Reports failure to every attached SelectiveRecordingListener. Used for switch events with an
     * unrecognised status and for decision requests that fail.
     */
    private fun cleanUpOnError() {
        listeners.forEach { listener ->
            listener.onSelectiveRecordingError()
        }
    }

    private fun onSelectiveRecordingStateEventReceived(ev: SelectiveRecordingStateEvent) {
        // Only Start and Stop change the cached state. Any other status still notifies state
        // listeners, who then receive the unchanged value, possibly the configuration fallback.
        when (ev.dto.status) {
            SelectiveRecordingStatus.Start -> currentRecordingState = SelectiveRecordingState.ON
            SelectiveRecordingStatus.Stop -> currentRecordingState = SelectiveRecordingState.OFF
            else -> Unit
        }
        // Reads recordingState rather than the nullable field, so listeners always get a value,
        // even before any Start or Stop has been seen.
        stateListeners.forEach { it.onRecordingStateUpdate(recordingState) }
    }

    private fun onSelectiveRecordingSwitchEventReceived(ev: SelectiveRecordingSwitchEvent) {
        Timber.d("$TAG onSelectiveRecordingSwitchEventReceived:$ev")
        // Start prompts listeners for start permission and Stop prompts for stop permission. Any
        // other status is treated as an error, so listeners get onSelectiveRecordingError instead
        // of a prompt.
        when (ev.dto.status) {
            SelectiveRecordingStatus.Start -> {
                listeners.forEach { listener ->
                    listener.onAskSelectiveRecordingStartPermission()
                }
            }
            SelectiveRecordingStatus.Stop -> {
                listeners.forEach { listener ->
                    listener.onAskSelectiveRecordingStopPermission()
                }
            }
            else -> {
                cleanUpOnError()
            }
        }
    }

    override fun attachSelectiveRecordingListener(listener: SelectiveRecordingListener) {
        Timber.d("$TAG attachSelectiveRecordingListener:$listener")
        // Duplicates are not prevented. A listener added twice is called twice per event, and one
        // detach removes only one of its entries.
        listeners.add(listener)
    }

    override fun attachSelectiveRecordingStateListener(listener: SelectiveRecordingStateListener) {
        stateListeners.add(listener)
    }

    override fun detachSelectiveRecordingListener(listener: SelectiveRecordingListener) {
        Timber.d("$TAG detachSelectiveRecordingListener:$listener")
        listeners.remove(listener)
    }

    override fun detachSelectiveRecordingStateListener(listener: SelectiveRecordingStateListener) {
        stateListeners.remove(listener)
    }

    override val recordingState: SelectiveRecordingState
        get() {
        // Worked cases: after a Start state event this returns ON whatever the configuration says.
        // Before any such event, a present interaction mode is mapped through
        // fromRecordAudioVideoInteraction, and an absent one yields OFF.
        return currentRecordingState ?: applicationConfigurationProvider
            .recordAudioVideoInteractionMode
            ?.let { SelectiveRecordingState.fromRecordAudioVideoInteraction(it) }
            ?: SelectiveRecordingState.OFF
    }

    /**
     * Answers a start-permission prompt with Agree. The body is identical to the one sent by
     * onSelectiveRecordingStopAccepted, so the decision alone does not say which switch it
     * answers.
     */
    override fun onSelectiveRecordingStartAccepted() {
        Timber.d("$TAG onSelectiveRecordingStartAccepted")

        val body = DecideOnRecordingStateChangeRequest()
        body.decision = SelectiveRecordingResponse.Agree

        // The outer Completable only moves the repository subscription onto the io scheduler. The
        // server's reply and any error arrive through the inner onNext and onError callbacks, not
        // through this Completable.
        Completable
            .fromCallable {
                // The request is subscribed on the io scheduler. On failure, every attached
                // listener gets onSelectiveRecordingError on the main scheduler.
                selectiveRecordingRepository.decideOnRecordingStateChange(body).observeOn(MainScheduler.getScheduler()).subscribeWithDefaults(
                    onError = {
                        Timber.e(it, "$TAG onSelectiveRecordingStartAccepted error")
                        cleanUpOnError()
                    },
                    onNext = {
                        Timber.d("$TAG onSelectiveRecordingStartAccepted callback")
                    },
                )
            }.subscribeOn(Schedulers.io())
            .subscribeWithDefaults()
            .collect()
    }

    /**
     * Answers a start-permission prompt with Disagree. It follows the same io-then-main path as
     * the accepted case, and a failure reaches listeners as onSelectiveRecordingError.
     */
    override fun onSelectiveRecordingStartDenied() {
        Timber.d("$TAG onSelectiveRecordingStartDenied")

        val body = DecideOnRecordingStateChangeRequest()
        body.decision = SelectiveRecordingResponse.Disagree

        Completable
            .fromCallable {
                selectiveRecordingRepository.decideOnRecordingStateChange(body).observeOn(MainScheduler.getScheduler()).subscribeWithDefaults(
                    onError = {
                        Timber.e(it, "$TAG onSelectiveRecordingStartDenied error")
                        cleanUpOnError()
                    },
                    onNext = {
                        Timber.d("$TAG onSelectiveRecordingStartDenied callback")
                    },
                )
            }.subscribeOn(Schedulers.io())
            .subscribeWithDefaults()
            .collect()
    }

    /**
     * Answers a stop-permission prompt with Agree, using the same request body and error handling
     * as the start case.
     */
    override fun onSelectiveRecordingStopAccepted() {
        Timber.d("$TAG onSelectiveRecordingStopAccepted")

        val body = DecideOnRecordingStateChangeRequest()
        body.decision = SelectiveRecordingResponse.Agree

        Completable
            .fromCallable {
                selectiveRecordingRepository.decideOnRecordingStateChange(body).observeOn(MainScheduler.getScheduler()).subscribeWithDefaults(
                    onError = {
                        Timber.e(it, "$TAG onSelectiveRecordingStopAccepted error")
                        cleanUpOnError()
                    },
                    onNext = {
                        Timber.d("$TAG onSelectiveRecordingStopAccepted callback")
                    },
                )
            }.subscribeOn(Schedulers.io())
            .subscribeWithDefaults()
            .collect()
    }

    /**
     * Answers a stop-permission prompt with Disagree. A failed request again notifies every
     * SelectiveRecordingListener through cleanUpOnError.
     */
    override fun onSelectiveRecordingStopDenied() {
        Timber.d("$TAG onSelectiveRecordingStopDenied")

        val body = DecideOnRecordingStateChangeRequest()
        body.decision = SelectiveRecordingResponse.Disagree

        Completable
            .fromCallable {
                selectiveRecordingRepository.decideOnRecordingStateChange(body).observeOn(MainScheduler.getScheduler()).subscribeWithDefaults(
                    onError = {
                        Timber.e(it, "$TAG onSelectiveRecordingStopDenied error")
                        cleanUpOnError()
                    },
                    onNext = {
                        Timber.d("$TAG onSelectiveRecordingStopDenied callback")
                    },
                )
            }.subscribeOn(Schedulers.io())
            .subscribeWithDefaults()
            .collect()
    }

    /**
     * Must run before any prompt or state update can reach listeners. Each call adds another pair
     * of subscriptions, so calling it twice delivers every event twice.
     */
    override fun subscribeEvents() {
        Timber.d("$TAG subscribeEvents")
        // Observing on the main scheduler means the permission callbacks run there, matching where
        // decision errors are delivered.
        selectiveRecordingSwitchEventStream.observeOn(MainScheduler.getScheduler()).subscribeWithDefaults(
            onNext = ::onSelectiveRecordingSwitchEventReceived,
        ).collect()

        // State events are handled on the main scheduler too, so currentRecordingState is written
        // there before the state listeners are called.
        selectiveRecordingStateEventStream.observeOn(MainScheduler.getScheduler()).subscribeWithDefaults(
            onNext = ::onSelectiveRecordingStateEventReceived,
        ).collect()
    }
}
