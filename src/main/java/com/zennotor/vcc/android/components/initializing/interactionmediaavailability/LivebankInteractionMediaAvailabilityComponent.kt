/*
 * Turns the agent host's and agent guest's media availability, their join and leave events, and
 * the presentation state into readiness signals, all handled on the Android main thread.
 * subscribeEvents routes each incoming stream into a private PublishSubject. Each agent's video
 * availability is then zipped with that agent's joined flag into a BehaviorSubject, which
 * getAgentHostVideoReady and getAgentGuestVideoReady read. Host video, guest video and
 * presentation-finished are combined into getAllVideoAfterPresentationReadyStream. Every
 * subscription sits in one CompositeDisposable that clearEvents empties, so nothing flows until
 * subscribeEvents runs.
 */
package com.zennotor.vcc.android.components.initializing.interactionmediaavailability

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.ServicesType
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent
import com.zennotor.vcc.android.events.presentation.PresentationEvent
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangeType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class LivebankInteractionMediaAvailabilityComponent @Inject constructor(
    @param:Named("incoming_media_availability_agent_host_stream") private val incomingMediaAvailabilityAgentHostStream: Observable<MediaAvailabilityEvent>,
    @param:Named("incoming_media_availability_agent_guest_stream") private val incomingMediaAvailabilityAgentGuestStream: Observable<MediaAvailabilityEvent>,
    private val roomActivePartiesCollectionChangedEventStream: Observable<RoomActivePartiesCollectionChangedEvent>,
    private val presentationEventStream: Observable<PresentationEvent>,
    private val interactionTransferRequestedEventStream: Observable<InteractionTransferRequestedEvent>,
) : InteractionMediaAvailabilityComponent {
    /**
     * Exposed as a plain Observable but created as a PublishSubject, so only
     * notifyAllVideoAfterPresentationReady can push into it; subscribers get only values emitted
     * after they subscribe.
     */
    override val getAllVideoAfterPresentationReadyStream: Observable<Boolean> = PublishSubject.create<Boolean>()

    private val TAG = "LIMAComponent"

    /**
     * Holds every subscription made by subscribeEvents; calling subscribeEvents again without
     * clearEvents adds a second, parallel set of subscriptions.
     */
    private var activityCompositeDisposable = CompositeDisposable()

    /**
     * A var because a transfer request replaces it with an empty subject, so later callers of
     * getAgentHostVideoReady wait for a fresh value instead of replaying the one from before the
     * transfer.
     */
    private var outputAgentHostVideoReadySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val outputAgentGuestVideoReadySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * PublishSubjects keep nothing, so availability values arriving before the zip and
     * combineLatest subscriptions exist are lost.
     */
    private val incomingHostVideoAvailabilitySubject: PublishSubject<Boolean> = PublishSubject.create()
    private val incomingGuestVideoAvailabilitySubject: PublishSubject<Boolean> = PublishSubject.create()
    private val incomingPresentationFinishedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Set to true on Joined and false on Left, for the Agent and AgentGuest roles respectively.
     */
    private val incomingAgentHostJoinedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val incomingAgentGuestJoinedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * The cast is needed because the public property is typed as Observable, which has no onNext.
     */
    private fun notifyAllVideoAfterPresentationReady(value: Boolean) {
        Timber.d("$TAG notifyAllVideoAfterPresentationReady value:$value")
        (getAllVideoAfterPresentationReadyStream as PublishSubject<Boolean>).onNext(value)
    }

    private fun notifyGuestVideoReady(value: Boolean) {
        Timber.d("$TAG notifyGuestVideoReady value:$value")
        outputAgentGuestVideoReadySubject.onNext(value)
    }

    private fun notifyHostVideoReady(value: Boolean) {
        Timber.d("$TAG notifyHostVideoReady value:$value")
        outputAgentHostVideoReadySubject.onNext(value)
    }

    /**
     * clear() disposes the subscriptions but leaves the container reusable for the next
     * subscribeEvents; the output BehaviorSubjects keep their last values, so the getters can
     * still answer with a value from before the clear.
     */
    override fun clearEvents() {
        activityCompositeDisposable.clear()
    }

    /**
     * first(true) emits the subject's current value at once if it has one, otherwise the next
     * value it receives. With the timeout, a missing answer after 15000 ms resolves as true rather
     * than as an error, so a guest who never reports counts as ready.
     */
    override fun getAgentGuestVideoReady(withTimeout: Boolean): Single<Boolean> {
        return if (withTimeout) {
                outputAgentGuestVideoReadySubject.first(true)
                    .timeout(15000, TimeUnit.MILLISECONDS, Single.just(true))
            } else {
                outputAgentGuestVideoReadySubject.first(true)
            }
    }

    /**
     * Reads whichever host subject is current at call time; a Single obtained before a transfer
     * keeps listening to the replaced subject.
     */
    override fun getAgentHostVideoReady(withTimeout: Boolean): Single<Boolean> {
        return if (withTimeout) {
                outputAgentHostVideoReadySubject.first(true)
                    .timeout(15000, TimeUnit.MILLISECONDS, Single.just(true))
            } else {
                outputAgentHostVideoReadySubject.first(true)
            }
    }

    override fun subscribeEvents() {
        activityCompositeDisposable.add(incomingMediaAvailabilityAgentHostStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                Timber.d("$TAG agent host serviceType:${it.serviceType} available:${it.available}")
                // Only VIDEO availability is forwarded; events for other service types are logged
                // and dropped.
                if (it.serviceType == ServicesType.VIDEO) {
                    incomingHostVideoAvailabilitySubject.onNext(it.available)
                }
            }
        )

        activityCompositeDisposable.add(incomingMediaAvailabilityAgentGuestStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                Timber.d("$TAG agent guest serviceType:${it.serviceType} available:${it.available}")
                if (it.serviceType == ServicesType.VIDEO) {
                    incomingGuestVideoAvailabilitySubject.onNext(it.available)
                }
            }
        )

        activityCompositeDisposable.add(presentationEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                Timber.d("$TAG presentationState ${it.presentationState}")
                // Any state other than RUNNING counts as finished, so stopped or not-yet-started
                // presentations both give true.
                incomingPresentationFinishedSubject.onNext(it.presentationState != ServicesState.RUNNING)
            }
        )

        activityCompositeDisposable.add(roomActivePartiesCollectionChangedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults {
                val partyRole = it.dto.changedParty.role
                val changeType = it.dto.changeType
                Timber.d("$TAG party change partyRole${partyRole}, changeType:${changeType}")
                // Agent changes drive the host join flag and AgentGuest changes the guest flag;
                // other roles and other change types emit nothing.
                when (partyRole) {
                    PartyRole.Agent -> {
                        when (changeType) {
                            RoomActivePartiesCollectionChangeType.Joined -> {
                                incomingAgentHostJoinedSubject.onNext(true)
                            }

                            RoomActivePartiesCollectionChangeType.Left -> {
                                incomingAgentHostJoinedSubject.onNext(false)
                            }

                            else -> {}
                        }
                    }

                    PartyRole.AgentGuest -> {
                        when (changeType) {
                            RoomActivePartiesCollectionChangeType.Joined -> {
                                incomingAgentGuestJoinedSubject.onNext(true)
                            }

                            RoomActivePartiesCollectionChangeType.Left -> {
                                incomingAgentGuestJoinedSubject.onNext(false)
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }
        )

        // zipWith pairs the nth host video value with the nth host join flag and buffers the side
        // that runs ahead. For example, video true, video false and then Joined emits true once,
        // and the false waits for the next join or leave event. The result is true only when both
        // values in the pair are true.
        activityCompositeDisposable.add(incomingHostVideoAvailabilitySubject
            .zipWith(incomingAgentHostJoinedSubject) { hostVideoAvailability: Boolean, agentHostJoined: Boolean ->
                val r = hostVideoAvailability && agentHostJoined
                Timber.d("$TAG agent host biFunction result:$r, hostVideoAvailability:$hostVideoAvailability, agentHostJoined:$agentHostJoined")
                r
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { e -> Timber.e(e, "$TAG agent host onError"); notifyHostVideoReady(false) },
                onComplete = { Timber.d("$TAG agent host onComplete") },
                onNext = { value -> Timber.d("$TAG agent host onNext value:$value"); notifyHostVideoReady(value) })
        )

        // Same pairing as for the host, using the guest's video availability and the AgentGuest
        // join flag.
        activityCompositeDisposable.add(incomingGuestVideoAvailabilitySubject
            .zipWith(incomingAgentGuestJoinedSubject) { guestVideoAvailability: Boolean, agentGuestJoined: Boolean ->
                val r = guestVideoAvailability && agentGuestJoined
                Timber.d("$TAG agent guest biFunction result:$r, guestVideoAvailability:$guestVideoAvailability, agentGuestJoined:$agentGuestJoined")
                r
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { e -> Timber.e(e, "$TAG agent guest onError"); notifyGuestVideoReady(false)},
                onComplete = { Timber.d("$TAG agent guest onComplete") },
                onNext = { value -> Timber.d("$TAG agent guest onNext value:$value"); notifyGuestVideoReady(value) })
        )

        // combineLatest stays silent until all three subjects have emitted at least once, then
        // recomputes on every new value. For example, host true, guest true and presentation
        // RUNNING gives false; a later non-RUNNING presentation event then gives true. Unlike the
        // zips above, join state is not considered here.
        activityCompositeDisposable.add(Observable.combineLatest(
            incomingHostVideoAvailabilitySubject,
            incomingGuestVideoAvailabilitySubject,
            incomingPresentationFinishedSubject
        ) { hostVideoAvailability: Boolean, guestVideoAvailability: Boolean, presentationFinished: Boolean ->
                val r = hostVideoAvailability && guestVideoAvailability && presentationFinished
                Timber.d("$TAG Function3 result:$r, hostVideoAvailability:$hostVideoAvailability, guestVideoAvailability:$guestVideoAvailability, presentationFinished:$presentationFinished")
                r
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { e -> Timber.e(e, "$TAG Function3 onError"); notifyAllVideoAfterPresentationReady(false) },
                onComplete = { Timber.d("$TAG Function3 onComplete") },
                onNext = { value -> Timber.d("$TAG Function3 onNext value:$value"); notifyAllVideoAfterPresentationReady(value)})
        )

        // A requested transfer starts host video readiness over with a fresh subject
        activityCompositeDisposable.add(interactionTransferRequestedEventStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(onNext = { outputAgentHostVideoReadySubject = BehaviorSubject.create() })
        )

    }
}
