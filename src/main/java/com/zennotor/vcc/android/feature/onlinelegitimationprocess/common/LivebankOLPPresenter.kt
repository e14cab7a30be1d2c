package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import android.media.Image
import com.zennotor.util.extensions.copyWithReplace
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPActionModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPConditionModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPHintModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPIdleModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalModelToLocalViewStateMapper
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalViewStateToLocalModelMapper
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import com.zennotor.vcc.android.logging.TraceLog
import timber.log.Timber

/**
 * Sits between OLPView and OLPInteractor. View events either re-render a copy of the current view
 * state or are forwarded to the interactor. Model updates come back through processModel.
 */
internal class LivebankOLPPresenter(
    private var interactor: OLPInteractor,
    private val mapperModelToViewState: LocalModelToLocalViewStateMapper,
    private val mapperViewStateToModel: LocalViewStateToLocalModelMapper
) : OLPPresenter() {

    override fun getInitialModel(): OLPModel = OLPIdleModel

    private var viewState: OLPViewState = OLPViewState.OLPIdleViewState

    override fun getViewState(): OLPViewState = viewState

    override fun setViewState(viewState: OLPViewState) {
        this.viewState = viewState
    }

    /**
     * The interactor is started only after the base class has taken the view. Its lifetime follows
     * view attach and detach.
     */
    override fun onAttached(view: OLPView) {
        super.onAttached(view)

        getInteractor().start()
    }

    override fun onDetached(view: OLPView) {
        super.onDetached(view)

        getInteractor().stop()
    }

    override fun onOLPTakePhotoStepStarted() {
        Timber.d("onOLPTakePhotoStepStarted, currentViewState: ${getViewState()}")

        getInteractor().onOLPTakePhotoStepStarted()
    }

    override fun onOLPTakePhotoStepFinished() {
        Timber.d("onOLPTakePhotoStepFinished, currentViewState: ${getViewState()}")

        getInteractor().onOLPTakePhotoStepFinished()
    }

    override fun onOLPDocumentVerificationRequested() {
        Timber.d("onOLPDocumentVerificationRequested")

        getInteractor().onOLPDocumentVerificationRequested()
    }

    override fun onOLPDocumentVerificationFinished() {
        Timber.d("onOLPDocumentVerificationFinished")

        getInteractor().onOLPDocumentVerificationFinished()
    }

    override fun onOLPFinishedPopupAccepted() {
        Timber.d("onOLPFinishedPopupAccepted")

        getInteractor().onOLPFinishedPopupAccepted()
    }

    override fun onOLPErrorPopupAccepted() {
        Timber.d("onOLPErrorPopupAccepted")

        getInteractor().onOLPErrorPopupAccepted()
    }

    /** Interaction from the underlying view **/

    override fun onCameraOpened(isFrontCamera: Boolean) {
        Timber.d("onCameraOpened, isFrontCamera: $isFrontCamera, currentViewState: ${getViewState()}")

        getInteractor().onCameraOpened(isFrontCamera)
    }

    override fun onCameraPreviewStopped() {
        getInteractor().onCameraPreviewStopped()
    }

    override fun onCameraTakePhotoButtonClicked() {
        Timber.d("onCameraTakePhotoButtonClicked, currentViewState: ${getViewState()}")

        // Camera handlers cast the current state. They throw ClassCastException if called while
        // any other view state is showing.
        val currentViewState = getViewState() as OLPViewState.OLPCameraViewState

        render(currentViewState.copy(takingPhoto = true))
    }

    override fun onCameraChangeFlashButtonClicked() {
        Timber.d("onCameraChangeFlashButtonClicked, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPCameraViewState

        render(currentViewState.copy(usingTorchFlash = !currentViewState.usingTorchFlash))

        // usingFrontCamera comes from the state before render, but this copy leaves facing
        // unchanged, so it matches the new state.
        getInteractor().onCameraChangedParameters(currentViewState.usingFrontCamera)
    }

    override fun onCameraChangeFacingButtonClicked() {
        Timber.d("onCameraChangeFacingButtonClicked, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPCameraViewState

        // Switching facing only re-renders. The interactor is not notified here.
        render(currentViewState.copy(usingFrontCamera = !currentViewState.usingFrontCamera))
    }

    override fun onCameraCloseButtonClicked() {
        Timber.d("onCameraCloseButtonClicked, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPCameraViewState

        // leaving = true only asks the user to confirm. The cancel itself happens in
        // onCameraUserConfirmedLeaving.
        render(currentViewState.copy(leaving = true))
    }

    override fun onCameraUserConfirmedLeaving() {
        Timber.w("onCameraUserConfirmedLeaving")

        getInteractor().takePhotoCancelled()
    }

    override fun onCameraUserDeniedLeaving() {
        Timber.d("onCameraUserDeniedLeaving, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPCameraViewState

        render(currentViewState.copy(leaving = false))
    }

    override fun onCameraClosed() {
        Timber.d("onCameraClosed, currentViewState: ${getViewState()}")

        getInteractor().onCameraClosed()
    }

    override fun onCameraPhotoTakenSuccessfully(bytes: ByteArray) {
        Timber.d("onCameraPhotoTakenSuccessfully, bytes: ${bytes.size}, currentViewState: ${getViewState()}")

        // The photo type is read from the current camera state, so the interactor knows which
        // photo these bytes belong to.
        getInteractor().onCameraPhotoTakenSuccessfully(
            bytes,
            (getViewState() as OLPViewState.OLPCameraViewState).takePhotoType
        )
    }

    override fun onCameraPhotoTakenFailure(type: TakePictureFailureType) {
        Timber.d("onCameraPhotoTakenFailure, type: $type, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPCameraViewState

        getInteractor().takePhotoFailed(type)
    }

    override fun onPreviewFrame(image: Image) {
        // This runs for every preview frame, so it logs through TraceLog instead of Timber.
        TraceLog.trace("onPreviewFrame, image: $image, currentViewState: ${getViewState()}")

        getInteractor().onPreviewFrame(image)
    }

    override fun onOLPSwapCamera() {
        Timber.d("onOLPSwapCamera")

        getInteractor().onOLPSwapCameraRequested()
    }

    override fun termsAndConditionsItemChecked(position: Int, userChecked: Boolean) {
        Timber.d("termsAndConditionsItemChecked, position: $position, userChecked: $userChecked")

        val currentViewState = getViewState() as OLPViewState.OLPTermsAndConditionsViewState
        val conditions = currentViewState.conditions
        // position must be a valid index into conditions, or this throws
        // IndexOutOfBoundsException.
        val newCondition = conditions[position].copy(userChecked = userChecked)
        val newConditions = conditions.copyWithReplace(position, newCondition)

        // The button flag is computed from the updated list, so it already reflects this tap.
        render(
            currentViewState.copy(
                termsAndConditionsButtonEnabled = decideIfTermsAndConditionsButtonShouldBeActivated(
                    newConditions
                ), conditions = newConditions
            )
        )
    }

    override fun termsAndConditionsAccepted() {
        Timber.d("termsAndConditionsAccepted, currentViewState: ${getViewState()}")

        // The cast assumes the mapper returns a terms model for a terms view state.
        getInteractor().uploadAcceptedTermsAndConditionsResult(mapViewStateToModel(getViewState()) as OLPTermsAndConditionsModel)
    }

    override fun termsAndConditionsDenied() {
        Timber.d("termsAndConditionsDenied, currentViewState: ${getViewState()}")

        getInteractor().uploadDeniedTermsAndConditionsResult(mapViewStateToModel(getViewState()) as OLPTermsAndConditionsModel)
    }

    override fun accountNumberConfirmed() {
        getInteractor().accountNumberConfirmed()
    }

    override fun beginTransferProcessAccepted() {
        getInteractor().beginTransferProcessAccepted(mapViewStateToModel(getViewState()) as OLPBeginTransferProcessModel)
    }

    override fun beginTransferProcessDenied() {
        getInteractor().beginTransferProcessDenied(mapViewStateToModel(getViewState()) as OLPBeginTransferProcessModel)
    }

    override fun onViewHidden() {
        Timber.d("onViewHidden")

        getInteractor().onOLPViewHidden()
    }

    override fun onViewVisible() {
        Timber.d("onViewVisible")

        getInteractor().onOLPViewVisible()
    }

    override fun onTakenPhotoClosedButtonClicked() {
        Timber.d("onTakenPhotoClosedButtonClicked, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        // closed = true only shows the leave confirmation. Cancelling happens in
        // onTakenPhotoUserLeavingAccepted.
        render(currentViewState.copy(closed = true))
    }

    override fun onTakenPhotoUserLeavingAccepted() {
        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        getInteractor().takePhotoCancelled()
    }

    override fun onTakenPhotoUserLeavingDenied() {
        Timber.d("onCameraTakePhotoButtonClicked, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        render(currentViewState.copy(closed = false))
    }

    override fun onTakenPhotoRetakeButtonClicked() {
        Timber.d("onTakenPhotoRetakeButtonClicked, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        // retakeRequested only asks for confirmation. onTakenPhotoRetakeAccepted forwards the
        // retake with takenPhotoType.
        render(currentViewState.copy(retakeRequested = true))
    }

    override fun onTakenPhotoRetakeAccepted() {
        Timber.d("onTakenPhotoRetakeDenied, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        getInteractor().onPhotoTakenRetake(currentViewState.takenPhotoType)
    }

    override fun onTakenPhotoRetakeDenied() {
        Timber.d("onTakenPhotoRetakeDenied, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        render(currentViewState.copy(retakeRequested = false))
    }

    override fun onTakenPhotoUploadCancelAccepted() {
        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        getInteractor().onPhotoTakenCanceled()
    }

    override fun onTakenPhotoCancelButtonClicked() {
        Timber.d("onTakenPhotoAccepted, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        render(currentViewState.copy(cancelRequested = false))
    }

    override fun onTakenPhotoUploadCancelDenied() {
        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        render(currentViewState.copy(cancelRequested = true))
    }

    override fun onTakenPhotoUploadConfirmedButtonClicked(byteArray: ByteArray) {
        Timber.d("onTakenPhotoAccepted, currentViewState: ${getViewState()}")

        val currentViewState = getViewState() as OLPViewState.OLPTakenPhotoConfirmationViewState

        getInteractor().onPhotoTakenAccepted(byteArray)
    }

    override fun clearPopupsRequest() {
        Timber.d("clearPopupsRequest")

        getInteractor().clearPopups()
    }

    /** Reaction to changes from the underlying business logic layer **/

    override fun processModel(model: OLPModel): OLPViewState =
        if (model is OLPActionModel) {
            // Action models are one-off commands such as hints. They are applied directly to the
            // view and the current view state is returned unchanged, so the screen stays as it is.
            processAction(model)

            getViewState()
        } else {
            // Every non-action model replaces the view state through the mapper.
            mapperModelToViewState.mapModelToViewState(model)
        }

    /** helpers **/

    private fun processAction(actionModel: OLPActionModel) {
        // Only hint actions are handled. Any other action model is ignored but still leaves the
        // view state unchanged.
        when (actionModel) {
            is OLPHintModel -> {
                onHintModel(actionModel)
            }
        }
    }

    private fun onHintModel(olpHintModel: OLPHintModel) {
        // A hint is shown only when showHint is set and the key is non-blank. A null or blank key
        // hides the hint even if showHint is true.
        if (olpHintModel.showHint && !(olpHintModel.textResourceKey.isNullOrBlank())) {
            // The check above guarantees a non-null key here.
            view?.showHint(olpHintModel.textResourceKey!!)
        } else {
            view?.hideHint()
        }
    }

    private fun decideIfTermsAndConditionsButtonShouldBeActivated(newConditions: List<OLPConditionModel>): Boolean {
        // Enabled only when every obligatory condition is checked. Optional ones never block it,
        // and an empty list enables the button.
        return newConditions.filter { it.obligatory }.filter { !it.userChecked }.isEmpty()
    }

    private fun mapViewStateToModel(viewState: OLPViewState): OLPModel {
        // The current model is passed as the base the view state is mapped onto.
        return mapperViewStateToModel.mapViewStateToModel(viewState, getModel())
    }

    /** access wrappers **/

    fun setInteractor(interactor: OLPInteractor) {
        // This swaps the interactor without calling start. Later attach and detach calls go to the
        // new one.
        this.interactor = interactor
    }

    override fun getInteractor(): OLPInteractor {
        return interactor
    }
}
