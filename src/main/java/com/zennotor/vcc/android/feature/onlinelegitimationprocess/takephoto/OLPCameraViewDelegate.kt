/*
 * Receives camera screen events: button clicks and capture results must be implemented.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

import android.media.Image

interface OLPCameraViewDelegate {

    fun onTakePhotoButtonClicked()
    fun onCloseButtonClicked()
    fun onChangeFlashButtonClicked()
    fun onSwitchCamerasButtonClicked()

    fun onPhotoTakenSuccessfully(bytes: ByteArray)
    fun onPhotoTakenFailure(type: TakePictureFailureType)

    /**
     * These four lifecycle and frame callbacks default to empty bodies, so implementers override
     * only the ones they need.
     */
    fun onCameraPreviewStopped() {}
    fun onCameraOpened(isFrontCamera: Boolean) {}
    fun onCameraClosed() {}
    fun onPreviewFrame(image: Image) {}
}
