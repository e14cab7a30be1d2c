/*
 * Turns KYC events from the component into UI models and carries the user's answers back to it.
 * Events pushed into eventListener are mapped to models, idle ones are dropped, and the rest are
 * merged with modelPublisher. The interactor fills modelPublisher itself after photo processing,
 * uploads, the process-info lookup and each completed or cancelled step. The photo type of the
 * last take-photo model is stored so the later photo can be mirrored and reported with that type,
 * which works only while modelStream is subscribed. start attaches the interactor as the
 * component's event listener, and stop detaches it and clears the tracked subscriptions.
 */
package com.zennotor.vcc.android.feature.kyc

import io.reactivex.Observable
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent
import com.zennotor.vcc.android.feature.fileupload.FileUploader
import com.zennotor.vcc.android.feature.fileupload.UploadFileModel
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.kyc.component.KycComponent
import com.zennotor.vcc.android.feature.kyc.local.KycAgreementItem
import com.zennotor.vcc.android.feature.kyc.local.KycIdHubModel
import com.zennotor.vcc.android.feature.kyc.local.KycIdleModel
import com.zennotor.vcc.android.feature.kyc.local.KycModel
import com.zennotor.vcc.android.feature.kyc.local.KycTakePhotoModel
import com.zennotor.vcc.android.feature.kyc.local.KycTakenPhotoModel
import com.zennotor.vcc.android.feature.kyc.mapping.KycEventToModelMapper
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.ImageProcessor
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository
import com.zennotor.vcc.android.rest.PhotoType
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankKycInteractor @Inject constructor(
    private val kycComponent: KycComponent,
    private val videoComponent: VideoComponent,
    private val navigatorProvider: InteractionNavigatorProvider,
    private val imageProcessor: ImageProcessor,
    private val fileUploader: FileUploader,
    private val kycEventToModelMapper: KycEventToModelMapper,
    private val accessibilityProvider: IAccessibilityProvider,
    private val knowYourCustomerRepository: KnowYourCustomerRepository
) : KycInteractor {

    /**
     * Set only in modelStream's doOnNext, so it stays null until a take-photo model has passed
     * through a subscribed stream; while null, photos are not mirrored and completeTakePhoto is
     * skipped.
     */
    private var lastPhotoType: PhotoType? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Unlike the mapped stream, this one can emit KycIdleModel, which is how the interactor tells
     * the view that a step is over.
     */
    private val modelPublisher = PublishSubject.create<KycModel>()

    override val eventListener: Subject<KnowYourCustomerEvent> = PublishSubject.create<KnowYourCustomerEvent>()
    /**
     * The map and doOnNext steps run once per subscriber for each event, so every subscriber
     * triggers its own side effects, including its own process-info request.
     */
    override val modelStream: Observable<KycModel> = eventListener
        .map { kycEventToModelMapper.mapToModel(it) }
        .filter { it != KycIdleModel }
        .doOnNext { model ->
            if (model is KycTakePhotoModel) {
                lastPhotoType = model.photoType
            }
            // The mapped hub model still passes through unchanged; a second KycIdHubModel carrying
            // the proposal ID follows through modelPublisher once getProcessInfo answers.
            if (model is KycIdHubModel) {
                // A missing field becomes an empty string before the merge.
                val initData = model.initData ?: ""
                val webComponent = model.webComponent ?: ""
                initializeMobywatel(initData, webComponent)
            }
        }
        .mergeWith(modelPublisher)

    /**
     * Lets a subscription be registered with a leading plus, so stop can dispose of it.
     */
    private operator fun Disposable.unaryPlus() {
        compositeDisposable.add(this)
    }

    /**
     * Results are handled on the main thread; an error or a null proposal ID is only logged, and
     * then no enriched hub model is emitted.
     */
    private fun initializeMobywatel(initData: String, webComponent: String) {
        +knowYourCustomerRepository.getProcessInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                onError = { e -> Timber.e(e, "Error getting process info") },
                onNext = { info ->
                    val proposalId = info.processInfo.proposalId
                    if (proposalId != null) {
                        // Inject ProposalId into initData before creating KycIdHubModel
                        val dataMap = Gson().fromJson(initData, Map::class.java) as MutableMap<String, Any?>
                        // Gson reads JSON numbers in an untyped map as Double, so an initData of
                        // {"a":1} is written back as {"a":1.0,"ProposalId":...} with the proposal
                        // ID added.
                        dataMap[PROPOSAL_ID] = proposalId
                        val updatedInitData = Gson().toJson(dataMap)

                        modelPublisher.onNext(KycIdHubModel(updatedInitData, webComponent))
                    } else {
                        Timber.e("ProposalId is null in response")
                    }
                }
            )
    }

    /**
     * With withRequest false, only the local view is reset to idle and the component is not told.
     */
    override fun cancelCurrentStep(withRequest: Boolean) {
        if (withRequest) {
            kycComponent.cancelCurrentStep()
        }

        modelPublisher.onNext(KycIdleModel)
    }

    /**
     * On failure the process is also completed after the auth result is sent; on success the
     * component decides what follows.
     */
    override fun completeMobywatelAuth(json: String, success: Boolean) {
        kycComponent.completeIdHubAuth(json)
        if (!success) kycComponent.completeProcess()
    }

    override fun completeProcess() {
        kycComponent.completeProcess()
        modelPublisher.onNext(KycIdleModel)
    }

    /**
     * The client video is started only after the pause completes.
     */
    override fun onCameraPreviewStopped() {
        videoComponent.awaitPauseClientVideo(false)
            .andThen(videoComponent.awaitStartClientVideo())
            .subscribeWithDefaults()
    }

    override fun onKycViewHidden() {
        navigatorProvider.interactionNavigator.showInteractionScreen()
    }

    override fun onKycViewVisible() {
        navigatorProvider.interactionNavigator.hideInteractionScreen()
    }

    /**
     * The processor works on a copy, so the caller's array is left as passed in; the processed
     * image is emitted from the computation thread, not the main thread.
     */
    override fun onPhotoTaken(bytes: ByteArray) {
        +Single.fromCallable {
            imageProcessor.compressAndFixOrientation(
                target = bytes.copyOf(),
                width = KYC_IMAGE_OUTPUT_WIDTH,
                height = KYC_IMAGE_OUTPUT_HEIGHT,
                quality = KYC_IMAGE_OUTPUT_QUALITY,
                mirror = lastPhotoType.mirrorResult(videoComponent.isUsingFrontCamera())
            )
        }
            .subscribeOn(Schedulers.computation())
            .subscribeWithDefaults {
                modelPublisher.onNext(KycTakenPhotoModel(it))
            }
    }

    override fun onTakenPhotoAccepted(bytes: ByteArray) {
        // A timestamp of 1234 gives the name know_your_customer_1234, and the extension is passed
        // separately.
        val fileUploadModel = UploadFileModel(
            bytes,
            KYC_IMAGE_PREFIX + System.currentTimeMillis(),
            KYC_IMAGE_EXTENSION,
            UploadFileType.OnlineLegitimation
        )

        +fileUploader.upload(fileUploadModel)
            .subscribeOn(Schedulers.io())
            .subscribeWithDefaults(
                onError = {
                    Timber.e("File upload error: $it")
                    cancelCurrentStep(true)
                },
                onNext = { progress ->
                    Timber.d("Upload file progress: $progress")
                    if (progress.isCompleted()) {
                        Timber.d("File uploaded successfully, sending completeTakePhoto")
                        lastPhotoType?.let {
                            kycComponent.completeTakePhoto(progress.fileId, it)
                        }
                        modelPublisher.onNext(KycIdleModel)
                    }
                }
            )
    }

    override fun onTakenPhotoRetake() {
        // No local model is emitted here; the view changes only when the component sends its next
        // event.
        kycComponent.replayLastStep()
    }

    override fun pauseClientVideo(pausedManually: Boolean) {
        videoComponent.pauseClientVideo(pausedManually)
    }

    override fun sendAcceptedAgreements(agreements: List<KycAgreementItem>) {
        kycComponent.completeAgreements(agreements)
        modelPublisher.onNext(KycIdleModel)
    }

    override fun sendDataConfirmed(confirmed: Boolean) {
        kycComponent.completeConfirmData(confirmed)
        modelPublisher.onNext(KycIdleModel)
    }

    override fun setBackCamera() {
        // When the camera is already the back one, nothing is swapped, but the accessibility
        // announcement still runs on the main thread after the delay; a real swap makes no
        // announcement here.
        if (videoComponent.isUsingFrontCamera()) {
            swapCamera()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ accessibilityProvider.announceCameraSwap(false) }, CAMERA_SWAP_ANNOUNCEMENT_DELAY)
        }
    }

    override fun setFrontCamera() {
        // Same rule as setBackCamera, with the front camera as the target.
        if (videoComponent.isUsingFrontCamera().not()) {
            swapCamera()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ accessibilityProvider.announceCameraSwap(true) }, CAMERA_SWAP_ANNOUNCEMENT_DELAY)
        }
    }

    override fun swapCamera() {
        videoComponent.swapCamera()
    }

    override fun start() {
        kycComponent.attachKycEventListener(this)
    }

    override fun stop() {
        // Detaching first stops new component events from arriving before the running
        // subscriptions are disposed.
        kycComponent.detachKycEventListener(this)
        // Tracked subscriptions are disposed, and the CompositeDisposable still accepts new members
        // added through unaryPlus afterwards.
        compositeDisposable.clear()
    }

    companion object {
        private const val KYC_IMAGE_OUTPUT_HEIGHT = 1440
        private const val KYC_IMAGE_OUTPUT_QUALITY = 90
        private const val KYC_IMAGE_OUTPUT_WIDTH = 1920
        private const val KYC_IMAGE_PREFIX = "know_your_customer_"
        private const val KYC_IMAGE_EXTENSION = ".jpg"
        private const val PROPOSAL_ID = "ProposalId"
        const val CAMERA_RESTART_DELAY = 1000L
    }

}

/**
 * Delay in milliseconds before the camera announcement is posted when no swap is needed.
 */
private const val CAMERA_SWAP_ANNOUNCEMENT_DELAY = 500L

// Face photos taken with the front camera are mirrored.
private fun PhotoType?.mirrorResult(isFrontCamera: Boolean) =
    (this == PhotoType.FaceWithDocumentPhoto && isFrontCamera) || (this == PhotoType.FacePhoto && isFrontCamera)
