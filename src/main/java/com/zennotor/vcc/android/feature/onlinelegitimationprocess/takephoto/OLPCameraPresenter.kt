/*
 * Lists the events a camera-step presenter must handle. These are camera button clicks, capture
 * results, camera lifecycle changes, answers to the leave confirmation, step transitions and live
 * preview frames.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

import android.media.Image
import java.io.IOException

internal interface OLPCameraPresenter {

    fun onCameraChangeFlashButtonClicked()
    /**
     * Implementations may throw IOException while handling the captured bytes, so callers must be
     * ready to catch it.
     */
    @Throws(IOException::class)
    fun onCameraPhotoTakenSuccessfully(bytes: ByteArray)
    fun onCameraPhotoTakenFailure(type: TakePictureFailureType)
    fun onCameraCloseButtonClicked()
    fun onCameraUserConfirmedLeaving()
    fun onCameraUserDeniedLeaving()
    fun onCameraTakePhotoButtonClicked()
    fun onCameraClosed()
    /**
     * The flag reports whether the camera that was opened faces the front.
     */
    fun onCameraOpened(isFrontCamera: Boolean)
    fun onCameraChangeFacingButtonClicked()
    fun onCameraPreviewStopped()
    fun clearPopupsRequest()

    fun onOLPDocumentVerificationRequested()
    fun onOLPDocumentVerificationFinished()
    fun onOLPTakePhotoStepStarted()
    fun onOLPTakePhotoStepFinished()
    fun onOLPSwapCamera()

    fun onPreviewFrame(image: Image)
}
