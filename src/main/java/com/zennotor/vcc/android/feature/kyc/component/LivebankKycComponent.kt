/*
 * Drives a know-your-customer flow by listening to a stream of KYC events, showing the KYC view
 * when the first event arrives, remembering the latest run step and the final status, and passing
 * every event on to listeners through the delegated handler. UI callbacks turn user input into
 * step data, serialize it with Gson into a completion request keyed to lastStep, and send it
 * through the repository on the io scheduler. A RunStep event must arrive before any callback or
 * replayLastStep runs; otherwise reading the lateinit lastStep throws. completeProcess hides the
 * view only after a CompleteProcess event has stored a result.
 */
package com.zennotor.vcc.android.feature.kyc.component

import com.google.gson.Gson
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.kyc.listener.KycEventListener
import com.zennotor.vcc.android.feature.kyc.listener.KycListenerHandler
import com.zennotor.vcc.android.feature.kyc.local.KycAgreementItem
import com.zennotor.vcc.android.feature.kyc.local.KycConfirmDataResult
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository
import com.zennotor.vcc.android.rest.AgreementStepCompleteData
import com.zennotor.vcc.android.rest.CancelReason
import com.zennotor.vcc.android.rest.CollectingDataSubStepDefinition
import com.zennotor.vcc.android.rest.CompleteStepStatus
import com.zennotor.vcc.android.rest.ConfirmDataStepCompleteData
import com.zennotor.vcc.android.rest.CustomerProcessStatus
import com.zennotor.vcc.android.rest.DataConfirmation
import com.zennotor.vcc.android.rest.HologramSubStepDefnition
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepInfo
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepRequest
import com.zennotor.vcc.android.rest.KnowYourCustomerStep
import com.zennotor.vcc.android.rest.KnowYourCustomerSubStep
import com.zennotor.vcc.android.rest.PhotoType
import com.zennotor.vcc.android.rest.TakePhotoResult
import com.zennotor.vcc.android.rest.TakePhotoStepCompleteData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Only one instance exists, so started, lastStep and result carry over between flows until they
 * are overwritten.
 */
@Singleton
class LivebankKycComponent @Inject constructor(
        private val kycEventStream: Observable<KnowYourCustomerEvent>,
        private val listenersHandler: KycListenerHandler,
        private val knowYourCustomerRepository: KnowYourCustomerRepository,
        private val interactionNavigatorProvider: InteractionNavigatorProvider,
        @Named(value = "gson_default") gson: Gson,
) : KycComponent, KycListenerHandler {

    private val gson = gson
    override val disposables = CompositeDisposable()

    /**
     * Set to true by handleIsStarted on the first event and back to false by completeProcess; it
     * decides whether the next event opens the KYC view.
     */
    private var started = false

    /**
     * Overwritten by each RunStep event; every completion callback takes its stepId and subStep
     * from here.
     */
    lateinit var lastStep: KnowYourCustomerCompleteStepInfo
    /**
     * Stays null until a CompleteProcess event arrives.
     */
    private var result: CustomerProcessStatus? = null

    override fun detachKycEventListener(listener: KycEventListener) {
        listenersHandler.detachKycEventListener(listener)
    }

    override fun attachKycEventListener(listener: KycEventListener) {
        listenersHandler.attachKycEventListener(listener)
    }

    override fun publishEvent(event: KnowYourCustomerEvent) {
        listenersHandler.publishEvent(event)
    }

    override val isStarted: Boolean
        get() {
        return started
    }

    override fun getResult(): CustomerProcessStatus? {
        return result
    }

    /**
     * Re-publishes the stored step to listeners without passing through onEvent, so no state
     * changes.
     */
    override fun replayLastStep() {
        publishEvent(KnowYourCustomerEvent.KnowYourCustomerRunStep(lastStep))
    }

    override fun completeProcess() {
        // Without a status this is a no-op, so started stays true and the view stays visible.
        result ?: return
        started = false
        interactionNavigatorProvider.interactionNavigator.hideKycView()
    }

    /**
     * SUBSCRIPTIONS
     */

    override fun subscribeEvents() {
        // Each event is first routed through handleIsStarted, which may delay it, and then
        // recorded and published by onEvent.
        kycEventStream.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap { event -> handleIsStarted(event) }
                .subscribeWithDefaults(onNext = { event -> onEvent(event) }).collect()
    }



    /**
     * CALLBACKS
     */

    override fun completeTakePhoto(fileId: String, photoType: PhotoType) {
        // A successful capture still sends CancelReason.Unknown, because the cancel reason is
        // filled in on every take-photo payload.
        val takePhotoStepCompleteData = TakePhotoStepCompleteData()
        takePhotoStepCompleteData.cancelReason = CancelReason.Unknown
        takePhotoStepCompleteData.photoType = photoType
        takePhotoStepCompleteData.result = TakePhotoResult.Success
        takePhotoStepCompleteData.photoFileId = fileId

        sendCompleteStep(lastStep.stepId, lastStep.subStep, takePhotoStepCompleteData)
                .subscribeWithDefaults()
                .collect()
    }

    override fun completeConfirmData(confirmed: Boolean) {
        val dataConfirmationStepCompleteData = ConfirmDataStepCompleteData()
        dataConfirmationStepCompleteData.result = if (confirmed) DataConfirmation.Confirmed else DataConfirmation.Rejected

        // The serialized payload is this wrapper around the enum's value, not the
        // ConfirmDataStepCompleteData object.
        val kycConfirmDataResult = KycConfirmDataResult(dataConfirmationStepCompleteData.result.value)

        sendCompleteStep(lastStep.stepId, lastStep.subStep, kycConfirmDataResult)
                .subscribeWithDefaults()
                .collect()
    }

    /**
     * Gson serializes the String argument itself, so the request carries the JSON text as a quoted
     * string literal.
     */
    override fun completeIdHubAuth(json: String) {
        sendCompleteStep(lastStep.stepId, lastStep.subStep, json)
                .subscribeWithDefaults()
                .collect()
    }

    override fun completeAgreements(agreements: List<KycAgreementItem>) {
        // Pre-sized to the input, and the items keep the caller's order; an empty list is sent as
        // an empty JSON array.
        val agreementStepCompleteDataList = ArrayList<AgreementStepCompleteData>(agreements.size)

        agreements.forEach {
            val agreementStepCompleteData = AgreementStepCompleteData()
            agreementStepCompleteData.id = it.agreementId
            agreementStepCompleteData.setChecked(it.isChecked)
            agreementStepCompleteDataList.add(agreementStepCompleteData)
        }

        sendCompleteStep(lastStep.stepId, lastStep.subStep, agreementStepCompleteDataList)
                .subscribeWithDefaults()
                .collect()
    }

    override fun cancelCurrentStep() {
        // How a step is cancelled depends on its type, and only the fallback branch sends status
        // Cancelled.
        val completable = when (lastStep.stepType) {
            // A photo cancel is reported with status Ok, and the cancel is signalled by
            // TakePhotoResult.Cancel inside the payload.
            KnowYourCustomerStep.TakePhoto -> {
                val takePhotoStepCompleteData = TakePhotoStepCompleteData()
                takePhotoStepCompleteData.cancelReason = CancelReason.Unknown
                takePhotoStepCompleteData.result = TakePhotoResult.Cancel

                sendCompleteStep(lastStep.stepId, lastStep.subStep, takePhotoStepCompleteData)
            }
            KnowYourCustomerStep.Holograms -> {
                // the sub step index is read from the serialized hologram definition
                val hologramSubStepDefnition: HologramSubStepDefnition =
                        gson.fromJson(lastStep.stepDataSerialized, HologramSubStepDefnition::class.java)
                // No payload and status Ok; the hologram's own index, converted with toInt,
                // replaces the default sub step index of 0.
                sendCompleteStep(lastStep.stepId, lastStep.subStep,
                        subStepTypeIndex = hologramSubStepDefnition.index.toInt())
            }
            else -> sendCompleteStep(lastStep.stepId, lastStep.subStep, cancelled = true)
        }
        // The send is lazy, so nothing reaches the repository until this subscribe.
        completable.subscribeWithDefaults().collect()
    }

    override val isIdHubStep: Boolean
        get() {
        // The isInitialized check lets this be queried before any step has arrived without
        // throwing.
        return this::lastStep.isInitialized && lastStep.stepType == KnowYourCustomerStep.IdentificationByIdHub
    }

    /**
     * UTILS
     */

    private fun handleIsStarted(event: KnowYourCustomerEvent): Observable<KnowYourCustomerEvent> {
        // Once started, events pass through immediately with no delay.
        if (isStarted) {
            return Observable.just(event)
        } else {
            // Set before the view is shown, so only the event that starts a flow triggers
            // showKycView.
            started = true

            interactionNavigatorProvider.interactionNavigator.showKycView()

            // The first event is emitted 200 ms later, on the timer's scheduler, which gives the
            // newly shown view time to come up before listeners receive the event.
            return Observable.timer(200, TimeUnit.MILLISECONDS).map {
                event//return event after short waiting
            }
        }
    }


    private fun onEvent(event: KnowYourCustomerEvent) {
        Timber.d("New event: $event")

        when (event) {
            is KnowYourCustomerEvent.KnowYourCustomerRunStep -> {
                // Every later callback answers this step until the next RunStep replaces it.
                lastStep = event.callbackDTO
            }
            is KnowYourCustomerEvent.KnowYourCustomerCompleteProcess -> {
                // Storing the status is what lets completeProcess go ahead.
                result = event.callbackDTO.status
            }
            is KnowYourCustomerEvent.KnowYourCustomerCompleteStep -> {
            }
        }
        // Every event type is forwarded, including CompleteStep, which changes no state here.
        publishEvent(event)
    }

    private fun sendCompleteStep(stepId: String,
                                 subStep: KnowYourCustomerSubStep?,
                                 stepData: Any? = null,
                                 subStepTypeIndex: Int = 0,
                                 cancelled: Boolean = false): Completable {

        // The body runs only on subscription, on the io scheduler, and a request is built fresh
        // for each subscriber.
        return Completable.create { observer ->
            if (observer.isDisposed) return@create

            val request = KnowYourCustomerCompleteStepRequest()
            request.stepId = stepId
            request.subStep = subStep
            request.subStepTypeIndex = subStepTypeIndex
            // The status is Cancelled only when the caller asks for it; every other call sends Ok.
            request.status = if (cancelled) CompleteStepStatus.Cancelled else CompleteStepStatus.Ok
            // Null step data leaves stepDataSerialized null rather than the JSON text "null".
            request.stepDataSerialized = if (stepData != null) gson.toJson(stepData) else null

            // completes once the repository answers the request
            knowYourCustomerRepository.completeStep(request)
                    .subscribeWithDefaults(onError = { ex -> observer.onError(ex) }, onNext = { observer.onComplete() })
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }


}
