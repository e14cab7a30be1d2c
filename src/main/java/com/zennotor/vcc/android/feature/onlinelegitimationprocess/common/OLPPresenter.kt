/*
 * Declares, as abstract callbacks, every event the online legitimation views report to their
 * presenter; a subclass implements them against OLPInteractor, OLPModel and OLPViewState. The
 * methods fall into groups for the step lifecycle, the camera screen, the terms list, the transfer
 * questions, view visibility and the taken-photo screen.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import android.media.Image
import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType

/**
 * The online legitimation (identity check) presenter: what the OLP views report, the photo step's
 * camera and taken-photo screens, the terms and the transfer questions.
 */
abstract class OLPPresenter : BaseMvpPresenter<OLPView, OLPViewState, OLPInteractor, OLPModel>() {
    abstract fun onOLPTakePhotoStepStarted()
    abstract fun onOLPTakePhotoStepFinished()
    abstract fun onOLPDocumentVerificationRequested()
    abstract fun onOLPDocumentVerificationFinished()
    abstract fun onOLPFinishedPopupAccepted()
    abstract fun onOLPErrorPopupAccepted()
    /**
     * Camera screen: a taken photo arrives as raw bytes on success or as a TakePictureFailureType
     * on failure, and live preview frames arrive as android.media.Image.
     */
    abstract fun onCameraOpened(isFrontCamera: Boolean)
    abstract fun onCameraPreviewStopped()
    abstract fun onCameraTakePhotoButtonClicked()
    abstract fun onCameraChangeFlashButtonClicked()
    abstract fun onCameraChangeFacingButtonClicked()
    abstract fun onCameraCloseButtonClicked()
    abstract fun onCameraUserConfirmedLeaving()
    abstract fun onCameraUserDeniedLeaving()
    abstract fun onCameraClosed()
    abstract fun onCameraPhotoTakenSuccessfully(bytes: ByteArray)
    abstract fun onCameraPhotoTakenFailure(type: TakePictureFailureType)
    abstract fun onPreviewFrame(image: Image)
    abstract fun onOLPSwapCamera()
    /**
     * position indexes the terms item and userChecked gives its new checked value.
     */
    abstract fun termsAndConditionsItemChecked(position: Int, userChecked: Boolean)
    abstract fun termsAndConditionsAccepted()
    abstract fun termsAndConditionsDenied()
    abstract fun accountNumberConfirmed()
    abstract fun beginTransferProcessAccepted()
    abstract fun beginTransferProcessDenied()
    abstract fun onViewHidden()
    abstract fun onViewVisible()
    /**
     * Taken-photo screen: each button callback that opens a question has matching Accepted and
     * Denied answers, and the confirmed upload carries the photo bytes.
     */
    abstract fun onTakenPhotoClosedButtonClicked()
    abstract fun onTakenPhotoUserLeavingAccepted()
    abstract fun onTakenPhotoUserLeavingDenied()
    abstract fun onTakenPhotoRetakeButtonClicked()
    abstract fun onTakenPhotoRetakeAccepted()
    abstract fun onTakenPhotoRetakeDenied()
    abstract fun onTakenPhotoUploadCancelAccepted()
    abstract fun onTakenPhotoCancelButtonClicked()
    abstract fun onTakenPhotoUploadCancelDenied()
    abstract fun onTakenPhotoUploadConfirmedButtonClicked(byteArray: ByteArray)
    abstract fun clearPopupsRequest()}
