/*
 * Runs the online legitimation process on the app side. It listens to incoming legitimation events
 * and start requests, asks the user through the interaction navigator whether to start, sends the
 * answer to the client operation repository, and passes camera and video calls on to the media
 * provider's video streamer. Events other than the begin-process event go to the subjects of
 * attached event listeners. If no event listener is attached, the events wait in a queue until the
 * next attachOlpEventListener call. The isInitialized flag is set when the process starts and
 * cleared by onProcessEnded, and it gates resumeVideoStreaming. Nothing reaches listeners until
 * subscribeEvents has run.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import android.media.Image
import com.zennotor.util.extensions.RxExtensions
import com.zennotor.vcc.android.business.IVccMediaProvider
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepRequest
import com.zennotor.vcc.android.rest.StartOlpAgreementDTO
import com.zennotor.vcc.shared.media.video.IVideoStreamer
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import timber.log.Timber

@Singleton
class LivebankOLPComponent @Inject constructor(
        private val onlineLegitimationEventStream: Observable<OnlineLegitimationEvent>,
        private val onlineLegitimationStartRequestEventStream: Observable<OnlineLegitimationStartRequestEvent>,
        private val interactionNavigatorProvider: InteractionNavigatorProvider,
        private val clientOperationRepository: ClientOperationRepository,
        private val mediaProvider: IVccMediaProvider
) : OLPComponent {
    override var disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Read from the media provider on every access rather than stored at construction.
     */
    private val videoStreamer: IVideoStreamer
        get() = mediaProvider.videoStreamer


    override fun attachOLPListener(listener: OLPComponentActionListener) {
        olpListeners.add(listener)
    }

    override fun attachOlpEventListener(listener: OlpEventListener) {
        olpEventsListeners.add(listener)
        // Flushing here sends the events that arrived while no event listener was attached, in
        // arrival order, to every listener attached at this point.
        pushWaitingEvents()
    }

    override fun detachOLPListener(listener: OLPComponentActionListener) {
        olpListeners.remove(listener)
    }

    override fun detachOlpEventListener(listener: OlpEventListener) {
        olpEventsListeners.remove(listener)
    }

    /**
     * True from onProcessStarted, or from a begin-process event, until onProcessEnded.
     */
    public override fun isProcessStarted(): Boolean {
        return isInitialized
    }

    override fun notifyOlpVideoStarted() {
        videoStreamer.notifyOlpVideoStarted()
    }

    override fun notifyOlpVideoStopped() {
        videoStreamer.notifyOlpVideoStopped()
    }

    override fun notifyOlpVideoStreaming(isFrontCamera: Boolean) {
        videoStreamer.notifyOlpVideoStreaming(isFrontCamera)
    }

    override fun onProcessEnded() {
        this.isInitialized = false
    }

    override fun onProcessStarted() {
        Timber.d("onProcessStarted")
        this.isInitialized = true
        // Requires the provider to hold a navigator, or the !! throws. The flag has already been
        // set to true before this call.
        interactionNavigatorProvider.interactionNavigator!!.startOlpProcess()
    }

    override fun processVideoBytesToOlpVideoRecorder(image: Image) {
        videoStreamer.processOnlineLegitimationVideoBytes(image)
    }

    override fun requestCameraPreviewChange(maximize: Boolean) {
        // Listeners are called synchronously, in the order they were attached.
        for (processListener in olpListeners) {
            processListener.onChangeCameraPreview(maximize)
        }
    }

    override fun requestSwapCamera() {
        for (processListener in olpListeners) {
            processListener.onSwapCameraRequested()
        }
    }

    override fun resumeVideoStreaming() {
        // Does nothing before the process starts. Otherwise it reuses the streamer's current
        // camera choice, so streaming resumes on the same front or back camera.
        if (isInitialized)
            videoStreamer.notifyOlpVideoStreaming(videoStreamer.isUsingFrontCamera)
    }

    override fun subscribeEvents() {
        // Events are handled on the computation scheduler, so processEvent and the listeners'
        // onNext calls run off the main thread.
        val event = onlineLegitimationEventStream.observeOn(io.reactivex.schedulers.Schedulers.computation())
        RxExtensions.subscribeWithDefaults<OnlineLegitimationEvent>(event) { o: OnlineLegitimationEvent? ->
            Timber.d("incomingEvent " + o)
            processEvent(o!!)
        }.collect()

        // Each start request shows the question on the main thread. The Boolean answer then
        // chooses which completable runs on the io scheduler.
        val startDecision = onlineLegitimationStartRequestEventStream
                .flatMapSingle { t: OnlineLegitimationStartRequestEvent -> interactionNavigatorProvider.interactionNavigator!!.askIfStartOlpProcess().subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) }
                .flatMapCompletable { started: Boolean ->
                    return@flatMapCompletable if (started) {
                        // For example, true leads to an agreement DTO with olpAgreement = true
                        // and, once the repository completes, to onProcessStarted.
                        onOlpStartAccepted().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    } else {
                        onOlpStartDenied().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // An error from either branch ends this whole chain, because flatMapCompletable passes
        // errors on, so no later start request is observed.
        RxExtensions.subscribeWithDefaults(startDecision).collect()
    }

    private fun onOlpStartAccepted(): io.reactivex.Completable {
        Timber.d("onOlpStartAccepted")

        val dto = StartOlpAgreementDTO()
        dto.olpAgreement = true
        // fromObservable ignores emitted items and completes only when the repository observable
        // completes. Only then does the process count as started.
        return io.reactivex.Completable.fromObservable<Unit>(clientOperationRepository.receiveClientAgreementToStartOlp(dto)).doOnComplete {
            Timber.d("clientOperationService.receiveClientAgreementToStartOlp")
            onProcessStarted()

        }.doOnError { error: Throwable ->
            Timber.e("clientOperationService.receiveClientAgreementToStartOlp failed %s", error)
            // The error still reaches the subscriber after the error screen is shown.
            interactionNavigatorProvider.interactionNavigator!!.showOlpStartError()
        }
    }

    private fun onOlpStartDenied(): io.reactivex.Completable {
        Timber.w("onOnlineLegitimationProcessStartDenied")
        val dto = StartOlpAgreementDTO()
        dto.olpAgreement = false
        // Bridges the repository call into a Completable. Its error callback forwards to
        // emitter.onError, and its completion callback to emitter.onComplete. A denial never
        // changes isInitialized.
        return io.reactivex.Completable.create { emitter: CompletableEmitter ->
            RxExtensions.subscribeWithDefaults(
                    clientOperationRepository.receiveClientAgreementToStartOlp(dto),
                    { error: Throwable ->
                        emitter.onError(error)
                        Timber.e("clientOperationService.receiveClientAgreementToStartOlp failed %s", error)
                    }) {
                emitter.onComplete()
                Timber.d("clientOperationService.receiveClientAgreementToStartOlp")

            }
        }
    }

    override fun unsubscribeEvents() {
        // Only delegates to the default from EventsSubscriber.
        super.unsubscribeEvents()
    }

    private fun processEvent(onlineLegitimationEvent: OnlineLegitimationEvent) {
        val subStep = KnowYourCustomerCompleteStepRequest().subStep
        // Marks the process as running in the same way as onProcessStarted. This event is never
        // published to listeners.
        if (onlineLegitimationEvent is OnlineLegitimationEvent.OnlineLegitimationBeginProcess) {
            this.isInitialized = true
            this.interactionNavigatorProvider.interactionNavigator!!.startOlpProcess()
        } else {
            // Every other event type is handed to listeners, or queued if there are none.
            publishEvent(onlineLegitimationEvent)
        }
    }

    private fun pushWaitingEvents() {
        // Drains in FIFO order, removing each event as it is published.
        while (!tempEventStack.isEmpty()) {
            publishEvent(tempEventStack.poll())
        }
    }

    private fun publishEvent(onlineLegitimationEvent: OnlineLegitimationEvent) {

        // An event goes either to every attached listener's subject or into the queue, never both.
        if (!olpEventsListeners.isEmpty()) for (olpEventListener in olpEventsListeners) {
            olpEventListener.eventListener.onNext(onlineLegitimationEvent)
        }
        else
            tempEventStack.add(onlineLegitimationEvent)

    }

    private val olpListeners: MutableList<OLPComponentActionListener> = ArrayList()
    private val olpEventsListeners: MutableList<OlpEventListener> = ArrayList()
    private var isInitialized = false
    /**
     * Despite its name this is a FIFO queue: poll returns events in the order add stored them. It
     * is a concurrent queue because publishEvent runs on the computation scheduler.
     */
    private var tempEventStack: ConcurrentLinkedQueue<OnlineLegitimationEvent> = ConcurrentLinkedQueue()
}
