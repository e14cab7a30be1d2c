/*
 * Turns the online-legitimation events pushed into eventListener into a stream of local OLP
 * models, and drives the camera, the client video and the server calls around photo and
 * integrity-check steps. Each incoming event is checked against the step group seen last. An event
 * that would jump straight between the photo group and the integrity group cancels the running
 * step, sends a synthetic None step on in its place, and comes back two seconds later through a
 * delayed buffer. Surviving events are filtered, mapped to local models and merged with the models
 * the interactor emits itself on internalEventStream; every result then passes through process,
 * which pauses or restores the client video. The view and camera callbacks reach the override
 * methods, which call the repositories, the file uploader and OLPComponent and report each outcome
 * as a further model. start attaches this object to the component after a delay, and stop detaches
 * it and cancels any pending timers.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import android.media.Image
import android.util.Log
import com.zennotor.util.extensions.RxExtensions
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.feature.fileupload.FileUploader
import com.zennotor.vcc.android.feature.fileupload.UploadFileModel
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.ImageProcessor
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OnlineLegitimationStepTypeGroup
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCameraModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCancelledModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPErrorModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPErrorType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPExitModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPFinishedModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPHintModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakenPhotoConfirmationModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings.mapToLocal
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings.mapToRemote
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository
import com.zennotor.vcc.android.repository.TermsRepository
import com.zennotor.vcc.android.rest.OnlineLegitimationStepType
import com.zennotor.vcc.android.rest.PerformOnlineLegitimationStepDTO
import com.zennotor.vcc.android.rest.UploadFileType
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the step-group and camera-facing fields below are shared by every
 * holder of the injected instance.
 */
@Singleton
internal open class LivebankOLPInteractor @Inject constructor(
    private val navigatorProvider: InteractionNavigatorProvider,
    private val onlineLegitimationRepository: OnlineLegitimationRepository,
    private val termsRepository: TermsRepository,
    private val fileUploader: FileUploader,
    private val imageProcessor: ImageProcessor,
    private val clientOperationRepository: ClientOperationRepository,
    private val olpComponent: OLPComponent,
    private val videoComponent: VideoComponent,
) : OLPInteractor {

    /**
     * Entry point for raw events. As a PublishSubject it drops anything pushed before modelStream
     * has a subscriber, and it hands each event to every active subscription.
     */
    final override val eventListener: Subject<OnlineLegitimationEvent> = PublishSubject.create()
    /**
     * Re-entry queue for events the compatibility check left unconsumed; whatever is pushed here
     * re-enters modelStream through bufferedEventStream.
     */
    private var bufferedEventStreamBase: Subject<OnlineLegitimationEvent> = PublishSubject.create()
    /**
     * Replays each re-queued event after 2000 ms. The delay operator without a scheduler emits on
     * RxJava's computation scheduler, so replayed events reach the chain on another thread than
     * the original push. For example, a sway step that arrives during a photo step returns at
     * t+2000 ms, after the synthetic None step has set lastStepTypeGroup to Other.
     */
    private var bufferedEventStream = bufferedEventStreamBase
        .delay(2000L, TimeUnit.MILLISECONDS)
    /**
     * Models this class produces itself (idle, hints, errors, camera, exit). A BehaviorSubject
     * hands its latest model to each new subscriber, and it is merged after the mapping step, so
     * these models skip the compatibility check and the filters.
     */
    internal val internalEventStream: BehaviorSubject<OLPModel> = BehaviorSubject.create()
    /**
     * A cold chain: every subscriber runs its own copy of these operators, so doAfterNext,
     * saveLastStepInfo and process run once per subscriber for each event.
     */
    override val modelStream: Observable<OLPModel> = eventListener
        .mergeWith(bufferedEventStream)
        .doOnNext { Timber.d("eventListener (initial): onNext: $it") }
        .filter { !it.isConsumed }
        .doAfterNext { inputEvent ->
            if (!inputEvent.isConsumed) {
                bufferedEventStreamBase.onNext(inputEvent)
            }
        }
        .flatMap { inputEvent -> processCompatibilityCheck(inputEvent) }
        .doOnNext { saveLastStepInfo(it) }
        .filter { !shouldIgnoreEvent(it) }
        .doOnNext { Timber.d("eventListener (after filter): onNext: $it") }
        .map { ev -> ev.mapToLocal() }
        .doOnNext { Timber.d("eventListener (after mapping): onNext: $it") }
        .mergeWith(internalEventStream)
        .doOnNext { process(it) }

    /**
     * Photo-take, begin-process, camera-switch and term-data-send events never become models.
     * Client-data and step events are dropped only when their payload is incomplete, and every
     * other event type passes.
     */
    private fun shouldIgnoreEvent(event: OnlineLegitimationEvent): Boolean {
        val result = when (event) {
            is OnlineLegitimationEvent.OnlineLegitimationPhotoTake,
            is OnlineLegitimationEvent.OnlineLegitimationBeginProcess,
            is OnlineLegitimationEvent.OnlineLegitimationSwitchCameras,
            is OnlineLegitimationEvent.OnlineLegitimationTermDataSend -> true

            is OnlineLegitimationEvent.OnlineLegitimationClientDataEvent -> shouldIgnoreClientDataEvent(event)
            is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent -> shouldIgnorePerformStepEvent(event)
            else -> false
        }
        Timber.log(if (result) Log.WARN else Log.DEBUG, "shouldIgnoreEvent, event: $event, ignored: $result")
        return result
    }

    /**
     * Holds the timers from start and startOLPDefaultDelayedFunction so stop can cancel them.
     * clear, unlike dispose, leaves the container usable for a later start.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Finished or cancelled models end the photo step, and the early return keeps that branch
     * apart from the camera branch. A camera model starts the step by pausing the client video.
     * Any other model has no side effect here.
     */
    private fun process(model: OLPModel) {
        Timber.d("process, model: $model")

        if (model is OLPFinishedModel || model is OLPCancelledModel) {
            onOLPTakePhotoStepFinished()
            return
        }

        if (model is OLPCameraModel) {
            onOLPTakePhotoStepStarted()
        }
    }

    /**
     * The last step event that passed the compatibility stage; the shown code reads it only in log
     * messages.
     */
    private var lastStepEvent: OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent? = null
    /**
     * Group of the most recent step event, counting the synthetic None step (which maps to Other)
     * and null steps (which map to NoGroup). Every incoming step and hint is compared against it.
     */
    private var lastStepTypeGroup = OnlineLegitimationStepTypeGroup.NoGroup
    /**
     * Camera facing the client video had before the legitimation camera took over; null means
     * nothing is recorded. Only the first of onOLPTakePhotoStepStarted or
     * onOLPDocumentVerificationRequested records it, and restoreCameraFacing clears it.
     */
    private var isFrontCameraUsedInVideo : Boolean? = null
    /**
     * Swaps back only when a facing is recorded and differs from the current one. For example, a
     * recorded true while the rear camera is active requests one swap. The record is cleared
     * afterwards, so a second call does nothing until a new facing is recorded.
     */
    private fun restoreCameraFacing() {

        Timber.d("restoreCameraFacing isFrontCameraUsedInVideo=$isFrontCameraUsedInVideo isUsingFrontCamera=${videoComponent.isUsingFrontCamera()}")
        if (isFrontCameraUsedInVideo != null && isFrontCameraUsedInVideo != videoComponent.isUsingFrontCamera()) {
            olpComponent.requestSwapCamera()
        }
        isFrontCameraUsedInVideo = null
    }

    /**
     * A null step is NoGroup, the four photo verifications are TakenPhotos, and the two sway
     * checks are CheckedIntegrity. Every other value, OnlineLegitimationStepType.None included, is
     * Other.
     */
    private fun getStepGroupFromStep(step: OnlineLegitimationStepType?): OnlineLegitimationStepTypeGroup {
        return when (step) {
            null -> {
                OnlineLegitimationStepTypeGroup.NoGroup
            }
            OnlineLegitimationStepType.IdentityFrontVerification,
            OnlineLegitimationStepType.IdentityBackVerification,
            OnlineLegitimationStepType.FaceVerification,
            OnlineLegitimationStepType.AdditionalVerification,
            -> {
                OnlineLegitimationStepTypeGroup.TakenPhotos
            }
            OnlineLegitimationStepType.HorizontalSwayVerification,
            OnlineLegitimationStepType.VerticalSwayVerification,
            -> {
                OnlineLegitimationStepTypeGroup.CheckedIntegrity
            }

            else -> {
                OnlineLegitimationStepTypeGroup.Other
            }
        }
    }

    /**
     * An event is incompatible only when it would jump directly between TakenPhotos and
     * CheckedIntegrity, either as a step event or as a hint whose mapped hintStepGroup belongs to
     * the other group. Example: with lastStepTypeGroup TakenPhotos, a VerticalSwayVerification
     * step maps to CheckedIntegrity, the first clause holds and the result is false. Moves from or
     * to NoGroup or Other, and all other event types, are compatible.
     */
    private fun isCompatibleStates(event: OnlineLegitimationEvent): Boolean {
        val result = !((event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent
                && getStepGroupFromStep(event.stepDTO.step).isCheckedIntegrity()
                && lastStepTypeGroup.isTakenPhotos())
                ||
                (event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent
                        && getStepGroupFromStep(event.stepDTO.step).isTakenPhotos()
                        && lastStepTypeGroup.isCheckedIntegrity())
                ||
                (event is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent
                        && lastStepTypeGroup.isTakenPhotos()
                        && event.hintModel.mapToLocal().hintStepGroup.isCheckedIntegrity())
                ||
                (event is OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent
                        && lastStepTypeGroup.isCheckedIntegrity()
                        && event.hintModel.mapToLocal().hintStepGroup.isTakenPhotos()))
        val logPriority = if (result) Log.WARN else Log.DEBUG
        Timber.log(logPriority, "isCompatibleStates result=$result, event:$event, lastStepEvent:$lastStepEvent, lastStepTypeGroup:$lastStepTypeGroup")
        return result
    }

    /**
     * True only for a step event with a null step, since getStepGroupFromStep gives NoGroup for
     * nothing else. A None step maps to Other and is not idle.
     */
    private fun isIdleEvent(event: OnlineLegitimationEvent): Boolean {
        val result = event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent
                && getStepGroupFromStep(event.stepDTO.step).isNoGroup()
        return result
    }

    /**
     * Three outcomes. A compatible, non-idle event is consumed and passed on. A null-step event
     * (always compatible, since NoGroup matches no clause) is consumed, ends the active group and
     * is passed on, and shouldIgnoreEvent drops it later. An incompatible event stays unconsumed
     * so modelStream re-queues it; the active step is cancelled and a None step goes downstream
     * instead.
     */
    private fun processCompatibilityCheck(event: OnlineLegitimationEvent): ObservableSource<out OnlineLegitimationEvent> {
        val isCompatibleStates = isCompatibleStates(event)
        val isIdleEvent = isIdleEvent(event)
        Timber.d("processCompatibilityCheck isCompatibleStates:$isCompatibleStates, isIdleEvent:$isIdleEvent")
        return if (isCompatibleStates && !isIdleEvent) {
            Timber.d("processCompatibilityCheck do:consume event:[$event], pass input event:[$event]")
            // Must be set before returning, because the upstream doAfterNext reads it right after
            // this synchronous emission to decide whether to re-queue.
            event.isConsumed = true
            Observable.just(event)
        } else if (isIdleEvent) {
            Timber.d("processCompatibilityCheck do:consume event:[$event], reset previous event:[$lastStepEvent], pass input event:[$event]")
            event.isConsumed = true
            resetOlpStepByIncompatibleState()
            Observable.just(event)
        } else {
            Timber.d("processCompatibilityCheck do:reset previous event:[$lastStepEvent], pass idle event")
            resetOlpStepByIncompatibleState()
            // Through saveLastStepInfo, this None step sets lastStepTypeGroup to Other. The
            // re-queued event then passes the check when it returns, provided no other step event
            // arrives in between.
            val idleResetStep = OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent(
                PerformOnlineLegitimationStepDTO().apply { step = OnlineLegitimationStepType.None }
            )
            Observable.just(idleResetStep)
        }
    }

    /**
     * Cancels according to the group being left: a photo step is cancelled on the server, an
     * integrity step ends locally through onOLPDocumentVerificationFinished, and NoGroup or Other
     * need nothing. lastStepTypeGroup itself is not changed here.
     */
    private fun resetOlpStepByIncompatibleState() {
        Timber.w("resetOlpStepByIncompatibleState by, lastStepTypeGroup:$lastStepTypeGroup")
        when (lastStepTypeGroup) {
            OnlineLegitimationStepTypeGroup.TakenPhotos -> {
                sendCancelOnlineLegitimationPhoto()
            }
            OnlineLegitimationStepTypeGroup.CheckedIntegrity -> {
                sendCancelCheckedIntegrity()
            }
            else -> Unit
        }
    }

    /**
     * Ends the integrity check along the normal finish path: the camera facing is restored, the
     * preview change is reverted, the hint is hidden and an idle model is emitted.
     */
    private fun sendCancelCheckedIntegrity() {
        Timber.w("resetOlpStepByIncompatibleState sendCancelCheckedIntegrity by, lastStepTypeGroup:$lastStepTypeGroup")
        onOLPDocumentVerificationFinished()
    }

    /**
     * Cancels the photo step on the server without emitting any model; unlike takePhotoCancelled,
     * a failure here is only logged.
     */
    private fun sendCancelOnlineLegitimationPhoto() {
        Timber.w("resetOlpStepByIncompatibleState sendCancelOnlineLegitimationPhoto by, lastStepTypeGroup:$lastStepTypeGroup")
        // Wraps the repository call so that its first onNext counts as completion and its error as
        // failure; subscribeOn moves the subscription onto the io scheduler.
        val completable = io.reactivex.Completable.create { emitter ->
            RxExtensions.subscribeWithDefaults(
                onlineLegitimationRepository.cancelOnlineLegitimationPhoto(),
                onError = { emitter.onError(it) },
                onNext = { emitter.onComplete() }
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

        RxExtensions.subscribeWithDefaults(
            source = completable,
            onError = { Timber.e("resetOlpStepByIncompatibleState sendCancelOnlineLegitimationPhoto failure") },
            onComplete = { Timber.d("resetOlpStepByIncompatibleState sendCancelOnlineLegitimationPhoto success 1") })
    }

    /**
     * Equality shorthands used by the compatibility and idle checks.
     */
    private fun OnlineLegitimationStepTypeGroup.isNoGroup(): Boolean {
        return this == OnlineLegitimationStepTypeGroup.NoGroup
    }
    private fun OnlineLegitimationStepTypeGroup.isTakenPhotos(): Boolean {
        return this == OnlineLegitimationStepTypeGroup.TakenPhotos
    }
    private fun OnlineLegitimationStepTypeGroup.isCheckedIntegrity(): Boolean {
        return this == OnlineLegitimationStepTypeGroup.CheckedIntegrity
    }

    /**
     * Only step events change the stored group; hints and other events are checked against it but
     * never update it.
     */
    private fun saveLastStepInfo(event: OnlineLegitimationEvent) {
        if (event is OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent) {
            val currentStep = getStepGroupFromStep(event.stepDTO.step)
            Timber.d("saveLastStepInfo lastStepTypeGroup:$lastStepTypeGroup, currentStep:$currentStep")
            lastStepTypeGroup = currentStep
            lastStepEvent = event
        }
    }
    /**
     * Runs function once after ONLINE_LEGITIMATION_CAMERA_MAXIMIZE_DELAY (1000 ms). The timer is
     * kept in disposables, so a stop before it fires means function never runs.
     */
    private fun startOLPDefaultDelayedFunction(function: () -> Unit) {
        val completable = io.reactivex.Completable.timer(ONLINE_LEGITIMATION_CAMERA_MAXIMIZE_DELAY, TimeUnit.MILLISECONDS)
        val rx = completable
        val rxDisposable = RxExtensions.subscribeWithDefaults(rx, onComplete = { function() })
        disposables.add(rxDisposable)
    }

    override fun accountNumberConfirmed() {
        internalEventStream.onNext(OLPIdleModel)
    }

    /**
     * Sends the client's consent (true) to abort with a money transfer. Success emits an idle
     * model; failure emits an error model that carries the exception.
     */
    override fun beginTransferProcessAccepted(model: OLPBeginTransferProcessModel) {
        val rx =
            clientOperationRepository.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(
                true.mapToRemote()
            )
        RxExtensions.subscribeWithDefaults(
            rx,
            onError = { error -> onRequestResultFailed(error, OLPErrorType.OLPErrorBeginTransferProcessAcceptedFailed) },
            onNext = { onAcceptRequestResultSucceeded() }
        )
    }

    /**
     * Same request as beginTransferProcessAccepted but with false, and with the same success and
     * failure handling.
     */
    override fun beginTransferProcessDenied(model: OLPBeginTransferProcessModel) {
        val rx =
            clientOperationRepository.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(
                false.mapToRemote()
            )
        RxExtensions.subscribeWithDefaults(
            rx,
            onError = { error -> onRequestResultFailed(error, OLPErrorType.OLPErrorBeginTransferProcessAcceptedFailed) },
            onNext = { onAcceptRequestResultSucceeded() }
        )
    }

    override fun clearPopups() {
        navigatorProvider.interactionNavigator.clearPopups()
    }

    /**
     * Forwards every facing change so the component's video stream matches the active camera.
     */
    override fun onCameraChangedParameters(usingFrontCamera: Boolean) {
        Timber.d("onCameraChangedParameters usingFrontCamera:$usingFrontCamera")
        olpComponent.notifyOlpVideoStreaming(usingFrontCamera)
    }

    override fun onCameraClosed() {
        Timber.d("onCameraClosed")
        olpComponent.notifyOlpVideoStopped()
    }

    /**
     * Reports that video started first, then the current facing.
     */
    override fun onCameraOpened(isFrontCamera: Boolean) {
        Timber.d("onCameraOpened, isFrontCamera: $isFrontCamera")
        olpComponent.notifyOlpVideoStarted()
        olpComponent.notifyOlpVideoStreaming(isFrontCamera)
    }

    /**
     * Hands the processor a copy of the camera bytes, with 1920, 1440 and 90, the values of the
     * file's output width, height and quality constants. The result is emitted for confirmation,
     * then the hint is hidden. An IOException from the processor propagates to the caller, and
     * then neither model is emitted.
     */
    @Throws(IOException::class)
    override fun onCameraPhotoTakenSuccessfully(bytes: ByteArray, type: OLPTakePhotoType) {
        val clonedBytesFromCameraView = bytes.copyOf()
        val compressedBytes = imageProcessor.compressAndFixOrientation(
            clonedBytesFromCameraView, 1920, 1440, 90
        )
        internalEventStream.onNext(OLPTakenPhotoConfirmationModel(compressedBytes, type))
        internalEventStream.onNext(
            OLPHintModel(
                showHint = false
            )
        )
    }

    override fun onCameraPreviewStopped() {
        videoComponent.pauseClientVideo(false)
    }

    /**
     * Also reached from resetOlpStepByIncompatibleState when an integrity step is cut short by an
     * incompatible event.
     */
    override fun onOLPDocumentVerificationFinished() {
        restoreCameraFacing()
        olpComponent.requestCameraPreviewChange(false)
        internalEventStream.onNext(
            OLPHintModel(
                showHint = false
            )
        )
        internalEventStream.onNext(OLPIdleModel)
    }

    /**
     * Records the facing only when nothing is recorded yet, so a repeated request does not replace
     * the original facing with the already swapped one. If the front camera is active, a swap is
     * requested before the preview change.
     */
    override fun onOLPDocumentVerificationRequested() {
        Timber.d("onOLPDocumentVerificationRequested isUsingFrontCamera:${videoComponent.isUsingFrontCamera()}")
        if (isFrontCameraUsedInVideo == null) {
            isFrontCameraUsedInVideo = videoComponent.isUsingFrontCamera()
        }
        if (videoComponent.isUsingFrontCamera()) {
            olpComponent.requestSwapCamera()
        }
        olpComponent.requestCameraPreviewChange(true)
    }

    override fun onOLPErrorPopupAccepted() {
        Timber.d("onOLPErrorPopupAccepted")
        internalEventStream.onNext(OLPIdleModel)
    }

    /**
     * Emits an exit model and closes the legitimation screen, the same steps as a successful
     * rejection of the terms.
     */
    override fun onOLPFinishedPopupAccepted() {
        Timber.d("onOLPFinishedPopupAccepted")
        internalEventStream.onNext(OLPExitModel)
        navigatorProvider.interactionNavigator.closeOlpProcess()
    }

    override fun onOLPSwapCameraRequested() {
        videoComponent.swapCamera()
    }

    /**
     * The preview change is requested at once, while the facing restore and the client video
     * restart wait 1000 ms. Calling stop within that window cancels the delayed part.
     */
    override fun onOLPTakePhotoStepFinished() {
        Timber.d("onOLPTakePhotoStepFinished")
        startOLPDefaultDelayedFunction {
            restoreCameraFacing()
            if (!videoComponent.isClientVideoRunning) {
                videoComponent.startClientVideo()
            }
        }
        olpComponent.requestCameraPreviewChange(false)
    }

    /**
     * Also runs from process for every OLPCameraModel, retakes included. The facing recorded by
     * the first call is kept.
     */
    override fun onOLPTakePhotoStepStarted() {
        if (isFrontCameraUsedInVideo == null) {
            isFrontCameraUsedInVideo = videoComponent.isUsingFrontCamera()
        }
        Timber.d("onOLPTakePhotoStepStarted")
        videoComponent.pauseClientVideo(true)
    }

    override fun onOLPViewHidden() {
        navigatorProvider.interactionNavigator.showInteractionScreen()
    }

    override fun onOLPViewVisible() {
        navigatorProvider.interactionNavigator.hideInteractionScreen()
    }

    override fun onPhotoTakenAccepted(bytes: ByteArray) {
        Timber.d("onPhotoTakenAccepted")
        uploadTakenPhotoToServer(bytes)
    }

    override fun onPhotoTakenCanceled() {
        takePhotoCancelled()
    }

    /**
     * Emits a camera model of the same type; process then starts the photo step again.
     */
    override fun onPhotoTakenRetake(type: OLPTakePhotoType) {
        Timber.d("onPhotoTakenRetake")
        internalEventStream.onNext(
            OLPCameraModel(
                takePhotoType = type
            )
        )
    }

    /**
     * Called for every preview frame; each frame is passed on to the component's recorder.
     */
    override fun onPreviewFrame(image: Image) {
        TraceLog.trace("onPreviewFrame")
        olpComponent.processVideoBytesToOlpVideoRecorder(image)
    }

    /**
     * Attaches this interactor as the component's event listener on the Android main thread after
     * ONLINE_LEGITIMATION_CAMERA_RESTART_DELAY (1000 ms). If stop runs within that second, the
     * timer is cleared and nothing is attached.
     */
    override fun start() {
        Timber.d("OLPinteractor start")
        val rx = io.reactivex.Completable.timer(ONLINE_LEGITIMATION_CAMERA_RESTART_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val rxDisposable = RxExtensions.subscribeWithDefaults(rx, onComplete = {
            olpComponent.attachOlpEventListener(this)
        })
        disposables.add(rxDisposable)
    }

    /**
     * Detaches at once and cancels the pending start and delayed step-finish timers.
     */
    override fun stop() {
        Timber.d("OLPinteractor stop")
        olpComponent.detachOlpEventListener(this)
        disposables.clear()
    }

    /**
     * The UI goes idle right away, before the server answers. Success then emits idle again, and
     * failure follows with a cancel-request error model. The request runs on the io scheduler.
     */
    override fun takePhotoCancelled() {
        Timber.w("takePhotoCancelled")
        internalEventStream.onNext(
            OLPHintModel(
                showHint = false
            )
        )
        internalEventStream.onNext(OLPIdleModel)
        val completable = io.reactivex.Completable.create { emitter ->
            RxExtensions.subscribeWithDefaults(
                onlineLegitimationRepository.cancelOnlineLegitimationPhoto(),
                onError = { emitter.onError(it) },
                onNext = { emitter.onComplete() }
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())

        RxExtensions.subscribeWithDefaults(
            source = completable,
            onError = {
                Timber.e("takePhotoCancelled, failure")
                internalEventStream.onNext(OLPErrorModel(OLPErrorType.OLPErrorTakingPhotoCancelNetworkRequestFailed))
            },
            onComplete = {
                Timber.d("takePhotoCancelled, success")
                internalEventStream.onNext(OLPIdleModel)
            }
        )
    }

    /**
     * A failure on the device, reported as an error model with no server call.
     */
    override fun takePhotoFailed(failureType: TakePictureFailureType) {
        Timber.e("takePhotoFailed, failureType: $failureType")
        internalEventStream.onNext(OLPErrorModel(OLPErrorType.OLPErrorTakingPhotoInternalDeviceFailure(failureType)))
    }

    /**
     * Sends the terms marked true and observes the result on the main thread. Success emits idle;
     * failure emits the terms upload error with the exception.
     */
    override fun uploadAcceptedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel) {
        Timber.d("uploadAcceptedTermsAndConditionsResult, populatedConditionsModel: $populatedConditionsModel")
        val completable = io.reactivex.Completable.create { emitter ->
            RxExtensions.subscribeWithDefaults(
                termsRepository.acceptTerms(populatedConditionsModel.mapToRemote(true)),
                onError = { emitter.onError(it) },
                onNext = { emitter.onComplete() }
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        RxExtensions.subscribeWithDefaults(source = completable,
            onError = { error -> onRequestResultFailed(error, OLPErrorType.OLPErrorTermsAndConditionsNetworkUploadFailed) },
            onComplete = { onAcceptRequestResultSucceeded() })
    }

    /**
     * Sends the same request marked false. Success emits an exit model and closes the legitimation
     * screen; failure is reported like the accepted case.
     */
    override fun uploadDeniedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel) {
        Timber.d("uploadDeniedTermsAndConditionsResult, populatedConditionsModel: $populatedConditionsModel")
        val completable = io.reactivex.Completable.create { emitter ->
            RxExtensions.subscribeWithDefaults(
                termsRepository.acceptTerms(populatedConditionsModel.mapToRemote(false)),
                onError = { emitter.onError(it) },
                onNext = { emitter.onComplete() }
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        RxExtensions.subscribeWithDefaults(source = completable,
            onError = { error -> onRequestResultFailed(error, OLPErrorType.OLPErrorTermsAndConditionsNetworkUploadFailed) },
            onComplete = { onRejectRequestResultSucceeded() })
    }

    /**
     * The file name is the prefix plus the current time in milliseconds. Every progress callback
     * emits an idle model, so several reports repeat it. An upload failure emits an error model
     * that carries the exception.
     */
    override fun uploadTakenPhotoToServer(bytes: ByteArray) {
        Timber.d("uploadTakenPhotoToServer, bytes: ${bytes.size}")

        fileUploader.upload(
            UploadFileModel(
                fileBytes = bytes,
                fileName = "online_legitimation_${System.currentTimeMillis()}",
                fileExtension = ".jpg",
                uploadFileType = UploadFileType.OnlineLegitimation,
            ),
            { progress ->
                Timber.d("uploadTakenPhotoToServer, progress: $progress, bytes: ${bytes.size}")
                internalEventStream.onNext(OLPIdleModel)
            },
            { exc ->
                Timber.e("uploadTakenPhotoToServer, exception: $exc, bytes: ${bytes.size}")
                internalEventStream.onNext(
                    OLPErrorModel(
                        OLPErrorType.OLPErrorTakingPhotoUploadChunkNetworkRequestFailed,
                        exc
                    )
                )
            }
        )
    }

    /**
     * Passes only when showData is true and clientData is present.
     */
    private fun shouldIgnoreClientDataEvent(event: OnlineLegitimationEvent.OnlineLegitimationClientDataEvent): Boolean {
        val clientDataDto = event.clientDataDto
        val shouldIgnore = !clientDataDto.showData || clientDataDto.clientData == null
        return shouldIgnore
    }

    /**
     * Only null-step events are dropped here; processCompatibilityCheck has already run their idle
     * reset.
     */
    private fun shouldIgnorePerformStepEvent(event: OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent): Boolean {
        val step = event.stepDTO.step
        return step == null
    }

    /**
     * Shared failure path for the request methods: logs and emits an error model carrying the
     * exception.
     */
    private fun onRequestResultFailed(error: Throwable, errorType: OLPErrorType) {
        Timber.e("onRequestResultFailed, exception: $error, errorType: $errorType")
        internalEventStream.onNext(OLPErrorModel(errorType, error))
    }

    private fun onAcceptRequestResultSucceeded() {
        Timber.d("onRequestResultSucceeded")
        internalEventStream.onNext(OLPIdleModel)
    }

    /**
     * A successful rejection ends the flow: an exit model is emitted and the legitimation screen
     * is closed.
     */
    private fun onRejectRequestResultSucceeded() {
        Timber.d("onRejectRequestResultSucceeded")
        internalEventStream.onNext(OLPExitModel)
        navigatorProvider.interactionNavigator.closeOlpProcess()
    }

    /**
     * Both delays are in milliseconds: the restart delay is used by start, and the maximize delay
     * by startOLPDefaultDelayedFunction.
     */
    companion object {
        const val ONLINE_LEGITIMATION_CAMERA_RESTART_DELAY = 1000L
        const val ONLINE_LEGITIMATION_CAMERA_MAXIMIZE_DELAY = 1000L
    }
}

private const val INCOMPATIBLE_EVENT_DELAY = 2000L
private const val ONLINE_LEGITIMATION_IMAGE_PREFIX = "online_legitimation_"
private const val ONLINE_LEGITIMATION_IMAGE_EXTENSION = ".jpg"

private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_WIDTH = 1920
private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_HEIGHT = 1440
private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_QUALITY = 90
