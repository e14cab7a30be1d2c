/*
 * Declares every call an implementation receives from the camera, popups and flow steps, on top of
 * MvpInteractor over OLPModel and OlpEventListener. Camera and photo-step hooks have empty default
 * bodies, so implementers override only the ones they need, and every other method must be
 * implemented. Photo bytes arrive through onCameraPhotoTakenSuccessfully together with their
 * OLPTakePhotoType, and are then followed by an accept, retake or cancel call.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import android.media.Image
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OlpEventListener
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType
import java.io.IOException

interface OLPInteractor : MvpInteractor<OLPModel>, OlpEventListener {

    fun clearPopups()

    @Throws(IOException::class)
    fun onCameraPhotoTakenSuccessfully(takenPhoto: ByteArray, takePhotoType: OLPTakePhotoType)

    /**
     * Default no-op body: implementers that ignore camera events need not override this hook or
     * the three that follow.
     */
    fun onCameraOpened(frontCamera: Boolean) {
    }

    fun onPreviewFrame(image: Image) {
    }

    fun onCameraClosed() {
    }

    fun onCameraChangedParameters(usingFrontCamera: Boolean) {
    }

    fun onCameraPreviewStopped()
    fun takePhotoFailed(takePhotoFailureType: TakePictureFailureType)
    fun takePhotoCancelled()

    fun onOLPViewHidden()
    fun onOLPViewVisible()
    fun onOLPTakePhotoStepStarted() {}
    fun onOLPTakePhotoStepFinished() {}
    fun onOLPDocumentVerificationFinished()
    fun onOLPDocumentVerificationRequested()
    fun onOLPSwapCameraRequested()
    /**
     * Accepted and denied both receive the same singleton OLPBeginTransferProcessModel, so the
     * method chosen, not the argument, carries the decision.
     */
    fun beginTransferProcessAccepted(olpBeginTransferProcessModel: OLPBeginTransferProcessModel)
    fun beginTransferProcessDenied(olpBeginTransferProcessModel: OLPBeginTransferProcessModel)
    fun uploadAcceptedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel)
    fun uploadDeniedTermsAndConditionsResult(populatedConditionsModel: OLPTermsAndConditionsModel)
    fun onOLPErrorPopupAccepted()
    fun onOLPFinishedPopupAccepted()
    fun onPhotoTakenAccepted(takenPhoto: ByteArray)
    /**
     * Retake passes back the OLPTakePhotoType, while accept passes only the photo bytes.
     */
    fun onPhotoTakenRetake(takePhotoType: OLPTakePhotoType)
    fun onPhotoTakenCanceled()

    fun uploadTakenPhotoToServer(takenPhoto: ByteArray)
    fun accountNumberConfirmed()
}
