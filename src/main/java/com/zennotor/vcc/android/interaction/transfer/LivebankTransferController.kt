/*
 * Runs a live interaction transfer. A transfer-request event arms two one-shot waits, puts media
 * on hold and sends a transfer acknowledgement through the operations repository, with retries.
 * The begin-transfer event updates the interaction type and moves the state to Transfer, while
 * listeners get a TransferInfo built from the same event on the main thread. The
 * interaction-initialized event applies the new interaction data, restarts media, waits for the
 * agent video on video interactions, moves the state through JoinedAfterTransfer to OnCall and
 * shows the interaction view. Nothing starts until subscribeEvents is called, and
 * unsubscribeEvents ends both the collected subscriptions and any pending waits.
 */
package com.zennotor.vcc.android.interaction.transfer

import com.zennotor.vcc.shared.events.collect
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionTransferListener
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.interaction.model.TransferInfo
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.repository.InteractionOperationsRepository
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection graph, so the listener list and the two pending-wait subscriptions
 * are shared by every caller.
 */
@Singleton
class LivebankTransferController @Inject constructor(
        private val interactionOperationsRepository: InteractionOperationsRepository,
        private val mediaServicesController: VccMediaServicesController,
        private val interactionTransferRequestedEventStream: Observable<InteractionTransferRequestedEvent>,
        private val interactionBeginTransferEventStream: Observable<InteractionBeginTransferEvent>,
        private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
        private val interactionObject: IInteractionObject,
        private val interactionStateProvider: InteractionStateProvider,
        private val interactionTypeProvider: InteractionTypeProvider,
        private val mediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
        private val applicationNavigatorGetter: ApplicationNavigatorGetter
) : TransferController {
    /**
     * Subscription to the begin-transfer stream made inside waitForBeginTransfer; each transfer()
     * call overwrites it, and it is disposed on success or in unsubscribeEvents.
     */
    private var beginTransferDisposable: Disposable? = null
    /**
     * Same role as beginTransferDisposable, for the interaction-initialized stream used by
     * waitForTransferFinished.
     */
    private var transferFinishedDisposable: Disposable? = null

    /**
     * Receives a TransferInfo from notifyTransferEvent; attach and detach change it directly, so
     * it is iterated in attach order.
     */
    private val interactionTransferListeners: MutableList<InteractionTransferListener> = ArrayList()

    override var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Wraps the repository's transfer ACK request so a failure reaches the emitter and triggers
     * retry.
     */
    private fun acknowledgeTransfer(): Completable {
        return Completable
                .create { single ->
                    Timber.d("Sending transfer ACK")
                    // Runs again on every resubscription, so retry(2) means up to three ACK
                    // requests before the error reaches transfer().
                    var request = interactionOperationsRepository.transferAck()
                    request.subscribeWithDefaults(onError = { error -> single.onError(error) }) { single.onComplete() }
                }
                .retry(2)
                .doOnComplete { Timber.d("Transfer ACK sent") }
                .doOnError { Timber.w("Transfer ACK send failed with, $it") }
    }

    /**
     * Consultant information is cleared on every call, whether or not the type changes. For
     * example, Chat to Video stores Video in the type provider, while Video to Video only sets
     * hasChanged to false.
     */
    internal fun changeInteractionTypeIfNeeded(newType: InteractionType) {
        interactionObject.resetConsultantInformation()

        if (interactionObject.interactionType != newType) {
            Timber.d("Changing interaction type after transfer")
            interactionTypeProvider.type=(newType)
        } else {
            Timber.d("Interaction type has not changed")
            interactionTypeProvider.hasChanged = false
        }
    }

    /**
     * Reads the provider's type, which changeInteractionTypeIfNeeded has already set to the
     * post-transfer type by the time waitForTransferFinished reaches its flatMap.
     */
    private fun isMediaAvailabilityCheckNeeded(): Boolean {
        return interactionTypeProvider.type.equals(InteractionType.Video)
    }

    private fun notifyTransferEvent(event: InteractionBeginTransferEvent) {
        Timber.d("notifyTransferEvent event:$event")
        // True when a chat becomes an audio or video interaction, or when client audio was running
        // before the hold. For example, Chat to Video gives true, and Video to Chat with audio not
        // marked RUNNING gives false.
        val shouldDisableTransferredInteractionFeatureAcceptButton = (interactionObject.interactionType == InteractionType.Chat
                && (event.interactionTypeAfterTransfer == InteractionType.Audio
                || event.interactionTypeAfterTransfer == InteractionType.Video))
                || mediaServicesController.clientAudioStateToRestore == ServicesState.RUNNING

        // The last argument says whether client video was running before the hold and should come
        // back after the transfer.
        val transferInfo = TransferInfo(
                interactionObject.interactionType,
                event.interactionTypeAfterTransfer,
                event.subjectId,
                shouldDisableTransferredInteractionFeatureAcceptButton,
                mediaServicesController.clientVideoStateToRestore == ServicesState.RUNNING
        )

        Timber.d("Notify transfer event to ${interactionTransferListeners.size} observers ($interactionTransferListeners)")
        Timber.d("InteractionBeginTransferEvent: $event")
        Timber.d("TransferInfo: $transferInfo")

        interactionTransferListeners.forEach { listener ->
            listener.onInteractionTransfer(transferInfo)
        }
    }

    /**
     * The true argument is passed straight to the availability component. The caller only waits
     * for this to emit and does not inspect the Boolean.
     */
    private fun performMediaAvailabilityCheck(): Single<Boolean> {
        return mediaAvailabilityComponent.getAgentHostVideoReady(true)
    }

    /**
     * Order matters here. Streams are flagged for restart first, then the hold set in transfer()
     * is lifted, then the controller is initialized again.
     */
    internal fun restartMediaController() {
        Timber.d("Restarting media after transfer")
        mediaServicesController.setRestartOfStreamNeededToAllStreamer(true)
        mediaServicesController.switchHold(false)
        mediaServicesController.init()
    }

    /**
     * Runs on the io scheduler. Only TransferInProgress changes state, and the stream subscription
     * is disposed afterwards so later begin events no longer change the interaction type.
     */
    private fun setWaitForBeginTransfer() {
        waitForBeginTransfer()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ transferState ->
                    Timber.d("Handling interaction transfer waitForBeginTransfer transfer done. transferState:$transferState")

                    if (transferState == TransferController.TransferState.TransferInProgress) {
                        interactionStateProvider.changeState(InteractionObjectState.Transfer)
                        beginTransferDisposable?.dispose()
                    }

                }, { error ->
                    Timber.e(error, "Handling interaction transfer waitForBeginTransfer transfer failed")
                })
    }

    /**
     * Runs on the io scheduler. The two state changes happen in this order before the interaction
     * view is shown.
     */
    private fun setWaitForTransferFinished() {
        waitForTransferFinished()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ transferState ->
                    Timber.d("Handling interaction transfer waitForTransferFinished transfer done. transferState:$transferState")

                    // The state passes through JoinedAfterTransfer and then settles on OnCall.
                    if (transferState == TransferController.TransferState.TransferFinished) {
                        interactionStateProvider.changeState(InteractionObjectState.JoinedAfterTransfer)
                        interactionStateProvider.changeState(InteractionObjectState.OnCall)

                        transferFinishedDisposable?.dispose()
                        // Navigation happens after the stream subscription is disposed, so only
                        // the first initialization event leads to it.
                        applicationNavigatorGetter.get().showInteractionView()
                    }

                }, { error ->
                    Timber.e(error, "Handling interaction transfer waitForTransferFinished transfer failed")
                })
    }

    /**
     * Subscribes to the begin-transfer stream only when the returned Single is subscribed. The
     * type is updated before TransferInProgress is emitted, so the state change in
     * setWaitForBeginTransfer sees the new type.
     */
    private fun waitForBeginTransfer(): Single<TransferController.TransferState> {
        Timber.d("waitForBeginTransfer: starting")

        return Single.create<TransferController.TransferState> { single ->
            Timber.d("waitForBeginTransfer: emitting")
            beginTransferDisposable = interactionBeginTransferEventStream.subscribeWithDefaults(
                    onNext = { transferParams ->
                        Timber.d("waitForBeginTransfer: transfer event received, waiting for interaction initialization")
                        changeInteractionTypeIfNeeded(transferParams.interactionTypeAfterTransfer)
                        Timber.d("waitForBeginTransfer: emitting - success")
                        single.onSuccess(TransferController.TransferState.TransferInProgress)
                    })
        }
    }

    /**
     * Applies the new initialization result and restarts media before emitting TransferFinished.
     * For video, emission is then held until performMediaAvailabilityCheck emits, or the chain
     * fails if that check errors.
     */
    private fun waitForTransferFinished(): Single<TransferController.TransferState> {
        Timber.d("waitForTransferFinished: starting")

        return Single.create<TransferController.TransferState> { single ->
            Timber.d("waitForTransferFinished: emitting")
            transferFinishedDisposable = interactionInitializedEventStream.subscribeWithDefaults(
                    onNext = { newInteractionParams ->
                        Timber.d("waitForTransferFinished: interaction initialized, transfer finished")
                        interactionObject.handleInteractionInitializationResult(newInteractionParams.interactionInitializedDTO, newInteractionParams.participant)
                        restartMediaController()
                        Timber.d("waitForTransferFinished: emitting - success")
                        single.onSuccess(TransferController.TransferState.TransferFinished)
                    })
        }.flatMap { transferState ->
            // video interactions wait until the agent's video is ready before finishing the transfer
            if (isMediaAvailabilityCheckNeeded()) {
                Timber.d("waitForTransferFinished: isMediaAvailabilityCheckNeeded:TRUE")
                performMediaAvailabilityCheck().flatMap {
                    Timber.d("waitForTransferFinished: isMediaAvailabilityCheckNeeded:TRUE continue")
                    Single.just(transferState)
                }
            } else {
                Timber.d("waitForTransferFinished: isMediaAvailabilityCheckNeeded:FALSE")
                Single.just(transferState)
            }
        }
    }

    /**
     * The same listener can be added more than once and would then be notified once per entry.
     */
    override fun attachInteractionTransferListener(listener: InteractionTransferListener) {
        Timber.v("attached interaction transfer listener in $listener")
        interactionTransferListeners.add(listener)
    }

    /**
     * Removes only the first matching entry.
     */
    override fun detachInteractionTransferListener(listener: InteractionTransferListener) {
        Timber.v("detached interaction transfer listener from $listener")
        interactionTransferListeners.remove(listener)
    }


    /**
     * Both subscriptions are observed on the main thread. Begin events go to the listeners, and
     * each transfer request starts transfer() with its own pair of waits.
     */
    override fun subscribeEvents() {
        collect(interactionBeginTransferEventStream
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWithDefaults(onNext = ::notifyTransferEvent))

        collect(interactionTransferRequestedEventStream
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWithDefaults(onNext = { transfer() }))
    }

    /**
     * The waits are armed before the hold and ACK, so begin and initialized events that follow the
     * ACK are not missed. A failed ACK is only logged, and the waits stay active.
     */
    override fun transfer() {
        setWaitForBeginTransfer()
        setWaitForTransferFinished()
        Completable.fromCallable {
            Timber.d("Handling interaction transfer")
            // Media is held on the io scheduler before the ACK is sent, and restartMediaController
            // releases it later.
            mediaServicesController.switchHold(true)
        }.andThen(
                acknowledgeTransfer()
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({
                    Timber.d("Handling interaction transfer acknowledgeTransfer transfer done")

                }, { error ->
                    Timber.e(error, "Handling interaction transfer acknowledgeTransfer transfer failed")
                })
    }

    override fun unsubscribeEvents() {
        // The two wait subscriptions are held in separate fields rather than in disposables, so
        // they are disposed here as well.
        super.unsubscribeEvents()

        beginTransferDisposable?.dispose()
        transferFinishedDisposable?.dispose()
    }
}

private const val TRANSFER_ACK_RETRY_COUNT = 2L
