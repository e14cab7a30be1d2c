/*
 * Turns screen callbacks from the online legitimation process into interactor calls, or into
 * copies of the current view state with one flag changed that are passed to render. Data comes
 * back from the interactor through processModel: hint action models become direct showHint or
 * hideHint calls on the view, and every other model is mapped to a new view state. The presenter's
 * main state is viewState, and most handlers cast it to one screen's subtype. Those handlers throw
 * ClassCastException if they are called while a different screen's state is current. The
 * interactor is started when a view attaches and stopped when it detaches.
 */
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
 * Two mappers serve the two directions: interactor models become view states in processModel, and
 * view states combined with the current model become models for upload calls.
 */
internal class LivebankOLPPresenter(
    override var interactor: OLPInteractor,
    private val mapperModelToViewState: LocalModelToLocalViewStateMapper,
    private val mapperViewStateToModel: LocalViewStateToLocalModelMapper
) : OLPPresenter() {

    /**
     * The flow starts from the idle model, and viewState starts at the matching idle view state.
     */
    override fun getInitialModel(): OLPModel = OLPIdleModel

    override var viewState: OLPViewState = OLPViewState.OLPIdleViewState

    override fun onAttached(view: OLPView) {
        super.onAttached(view)

        // Starting here and stopping in onDetached pairs the interactor's lifetime with the view's
        // attachment, each after the base class handles the event.
        interactor.start()
    }

    override fun onDetached(view: OLPView) {
        super.onDetached(view)

        interactor.stop()
    }

    override fun onOLPTakePhotoStepStarted() {
        Timber.d("onOLPTakePhotoStepStarted, currentViewState: ${viewState}")

        // The photo step and document verification callbacks below only log and forward, and
        // change no presenter state.
        interactor.onOLPTakePhotoStepStarted()
    }

    override fun onOLPTakePhotoStepFinished() {
        Timber.d("onOLPTakePhotoStepFinished, currentViewState: ${viewState}")

        interactor.onOLPTakePhotoStepFinished()
    }

    override fun onOLPDocumentVerificationRequested() {
        Timber.d("onOLPDocumentVerificationRequested")

        interactor.onOLPDocumentVerificationRequested()
    }

    override fun onOLPDocumentVerificationFinished() {
        Timber.d("onOLPDocumentVerificationFinished")

        interactor.onOLPDocumentVerificationFinished()
    }

    override fun onOLPFinishedPopupAccepted() {
        Timber.d("onOLPFinishedPopupAccepted")

        interactor.onOLPFinishedPopupAccepted()
    }

    override fun onOLPErrorPopupAccepted() {
        Timber.d("onOLPErrorPopupAccepted")

        interactor.onOLPErrorPopupAccepted()
    }

    /** Interaction from the underlying view **/

    override fun onCameraOpened(isFrontCamera: Boolean) {
        Timber.d("onCameraOpened, isFrontCamera: $isFrontCamera, currentViewState: ${viewState}")

        interactor.onCameraOpened(isFrontCamera)
    }

    override fun onCameraPreviewStopped() {
        interactor.onCameraPreviewStopped()
    }

    override fun onCameraTakePhotoButtonClicked() {
        Timber.d("onCameraTakePhotoButtonClicked, currentViewState: ${viewState}")

        // The photo is not captured here: this only marks the camera state as loading, and the
        // result comes back through onCameraPhotoTakenSuccessfully or onCameraPhotoTakenFailure.
        val currentViewState = viewState as OLPViewState.OLPCameraViewState

        render(currentViewState.copy(loading = true))
    }

    override fun onCameraChangeFlashButtonClicked() {
        Timber.d("onCameraChangeFlashButtonClicked, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPCameraViewState

        render(currentViewState.copy(usingTorchFlash = !currentViewState.usingTorchFlash))

        // usingFrontCamera is read from the state captured before render. The flash toggle does
        // not change facing, so the interactor gets the facing value that is still in effect.
        interactor.onCameraChangedParameters(currentViewState.usingFrontCamera)
    }

    override fun onCameraChangeFacingButtonClicked() {
        Timber.d("onCameraChangeFacingButtonClicked, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPCameraViewState

        // Unlike the flash toggle, switching facing only re-renders and does not notify the
        // interactor here.
        render(currentViewState.copy(usingFrontCamera = !currentViewState.usingFrontCamera))
    }

    override fun onCameraCloseButtonClicked() {
        Timber.d("onCameraCloseButtonClicked, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPCameraViewState

        // Leaving takes two steps: this flag lets the view ask for confirmation.
        // onCameraUserConfirmedLeaving then cancels through the interactor, and
        // onCameraUserDeniedLeaving sets the flag back to false.
        render(currentViewState.copy(userLeaving = true))
    }

    override fun onCameraUserConfirmedLeaving() {
        Timber.w("onCameraUserConfirmedLeaving")

        interactor.takePhotoCancelled()
    }

    override fun onCameraUserDeniedLeaving() {
        Timber.d("onCameraUserDeniedLeaving, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPCameraViewState

        render(currentViewState.copy(userLeaving = false))
    }

    override fun onCameraClosed() {
        Timber.d("onCameraClosed, currentViewState: ${viewState}")

        interactor.onCameraClosed()
    }

    override fun onCameraPhotoTakenSuccessfully(bytes: ByteArray) {
        Timber.d("onCameraPhotoTakenSuccessfully, bytes: ${bytes.size}, currentViewState: ${viewState}")

        // The photo type comes from the current camera state, so the interactor learns which photo
        // the bytes belong to. If the state is no longer a camera state when the callback arrives,
        // the cast throws.
        interactor.onCameraPhotoTakenSuccessfully(
            bytes,
            (viewState as OLPViewState.OLPCameraViewState).takePhotoType
        )
    }

    override fun onCameraPhotoTakenFailure(type: TakePictureFailureType) {
        Timber.d("onCameraPhotoTakenFailure, type: $type, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPCameraViewState

        interactor.takePhotoFailed(type)
    }

    override fun onPreviewFrame(image: Image) {
        TraceLog.trace("onPreviewFrame, image: $image, currentViewState: ${viewState}")

        // Runs for each preview frame; the image is handed to the interactor unchanged.
        interactor.onPreviewFrame(image)
    }

    override fun onOLPSwapCamera() {
        Timber.d("onOLPSwapCamera")

        interactor.onOLPSwapCameraRequested()
    }

    override fun termsAndConditionsItemChecked(position: Int, userChecked: Boolean) {
        Timber.d("termsAndConditionsItemChecked, position: $position, userChecked: $userChecked")

        // Example: conditions are [A obligatory unchecked, B optional unchecked] and position 0 is
        // checked. A becomes checked, no obligatory condition is left unchecked, and the accept
        // button is enabled while B stays unchecked. An out-of-range position throws on the list
        // access.
        val currentViewState = viewState as OLPViewState.OLPTermsAndConditionsViewState
        val conditions = currentViewState.conditions
        val newCondition = conditions[position].copy(userChecked = userChecked)
        val newConditions = conditions.copyWithReplace(position, newCondition)

        render(
            currentViewState.copy(
                acceptButtonEnabled = decideIfTermsAndConditionsButtonShouldBeActivated(
                    newConditions
                ), conditions = newConditions
            )
        )
    }

    override fun termsAndConditionsAccepted() {
        Timber.d("termsAndConditionsAccepted, currentViewState: ${viewState}")

        // The edited view state is combined with the current model and mapped back to a model. The
        // cast throws if the mapper returns anything other than a terms-and-conditions model.
        interactor.uploadAcceptedTermsAndConditionsResult(mapViewStateToModel(viewState) as OLPTermsAndConditionsModel)
    }

    override fun termsAndConditionsDenied() {
        Timber.d("termsAndConditionsDenied, currentViewState: ${viewState}")

        interactor.uploadDeniedTermsAndConditionsResult(mapViewStateToModel(viewState) as OLPTermsAndConditionsModel)
    }

    override fun accountNumberConfirmed() {
        // Needs no view state; the confirmation alone is forwarded.
        interactor.accountNumberConfirmed()
    }

    override fun beginTransferProcessAccepted() {
        // Uses the same view-state-to-model mapping and cast as the terms-and-conditions handlers,
        // here for the begin-transfer screen.
        interactor.beginTransferProcessAccepted(mapViewStateToModel(viewState) as OLPBeginTransferProcessModel)
    }

    override fun beginTransferProcessDenied() {
        interactor.beginTransferProcessDenied(mapViewStateToModel(viewState) as OLPBeginTransferProcessModel)
    }

    override fun onViewHidden() {
        Timber.d("onViewHidden")

        // Visibility changes are forwarded so the interactor can react while the screen is hidden
        // or shown again.
        interactor.onOLPViewHidden()
    }

    override fun onViewVisible() {
        Timber.d("onViewVisible")

        interactor.onOLPViewVisible()
    }

    override fun onTakenPhotoClosedButtonClicked() {
        Timber.d("onTakenPhotoClosedButtonClicked, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        // The same two-step leave confirmation as on the camera screen: the flag asks, then accept
        // cancels through the interactor and deny resets it.
        render(currentViewState.copy(userLeaving = true))
    }

    override fun onTakenPhotoUserLeavingAccepted() {
        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        interactor.takePhotoCancelled()
    }

    override fun onTakenPhotoUserLeavingDenied() {
        Timber.d("onCameraTakePhotoButtonClicked, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        render(currentViewState.copy(userLeaving = false))
    }

    override fun onTakenPhotoRetakeButtonClicked() {
        Timber.d("onTakenPhotoRetakeButtonClicked, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        // Retake takes two steps as well: this flag asks the user, onTakenPhotoRetakeAccepted
        // passes the stored photo type to the interactor, and onTakenPhotoRetakeDenied clears the
        // flag.
        render(currentViewState.copy(retakePhoto = true))
    }

    override fun onTakenPhotoRetakeAccepted() {
        Timber.d("onTakenPhotoRetakeDenied, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        interactor.onPhotoTakenRetake(currentViewState.takenPhotoType)
    }

    override fun onTakenPhotoRetakeDenied() {
        Timber.d("onTakenPhotoRetakeDenied, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        render(currentViewState.copy(retakePhoto = false))
    }

    override fun onTakenPhotoUploadCancelAccepted() {
        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        // Cancelling the upload is confirmed here: the interactor drops the taken photo.
        interactor.onPhotoTakenCanceled()
    }

    override fun onTakenPhotoCancelButtonClicked() {
        Timber.d("onTakenPhotoAccepted, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        // Clearing acceptSending starts the cancel question, and onTakenPhotoUploadCancelDenied
        // sets it back to true.
        render(currentViewState.copy(acceptSending = false))
    }

    override fun onTakenPhotoUploadCancelDenied() {
        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        render(currentViewState.copy(acceptSending = true))
    }

    override fun onTakenPhotoUploadConfirmedButtonClicked(byteArray: ByteArray) {
        Timber.d("onTakenPhotoAccepted, currentViewState: ${viewState}")

        val currentViewState = viewState as OLPViewState.OLPTakenPhotoConfirmationViewState

        // The bytes come from the view's argument, not from the view state.
        interactor.onPhotoTakenAccepted(byteArray)
    }

    override fun clearPopupsRequest() {
        Timber.d("clearPopupsRequest")

        // The request to clear popups is forwarded; the presenter does not change the view state
        // itself.
        interactor.clearPopups()
    }

    /** Reaction to changes from the underlying business logic layer **/

    override fun processModel(model: OLPModel): OLPViewState =
        if (model is OLPActionModel) {
            // Action models are side effects only. They trigger view calls, and the current
            // viewState is returned unchanged, so the screen stays as it is.
            processAction(model)

            viewState
        } else {
            // Every non-action model is turned into a fresh view state by the mapper.
            mapperModelToViewState.mapModelToViewState(model)
        }

    /** helpers **/

    private fun processAction(actionModel: OLPActionModel) {
        // Only OLPHintModel is handled; any other action model passes through with no effect.
        when (actionModel) {
            is OLPHintModel -> {
                onHintModel(actionModel)
            }
        }
    }

    private fun onHintModel(olpHintModel: OLPHintModel) {
        // A hint is shown only when showHint is true and the key is neither null nor blank. The
        // check excludes null, so the assertion below holds. In all other cases the hint is
        // hidden. With no view attached, both calls do nothing.
        if (olpHintModel.showHint && !(olpHintModel.textResourceKey.isNullOrBlank())) {
            view?.showHint(olpHintModel.textResourceKey!!)
        } else {
            view?.hideHint()
        }
    }

    private fun decideIfTermsAndConditionsButtonShouldBeActivated(newConditions: List<OLPConditionModel>): Boolean {
        // The result is true when no obligatory condition is unchecked. An empty list, or one with
        // only optional conditions, therefore enables the button. Example: [obligatory checked,
        // optional unchecked] gives true.
        return newConditions.filter { it.obligatory }.filter { !it.userChecked }.isEmpty()
    }

    private fun mapViewStateToModel(viewState: OLPViewState): OLPModel {
        // The mapper receives both the edited view state and the presenter's current model, so the
        // resulting model carries the user's choices.
        return mapperViewStateToModel.mapViewStateToModel(viewState, model)
    }

}
