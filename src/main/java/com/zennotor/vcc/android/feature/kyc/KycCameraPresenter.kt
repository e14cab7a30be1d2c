/*
 * Receives camera screen events: user button taps, a capture result as bytes or a failure type,
 * and camera lifecycle notifications.
 */
package com.zennotor.vcc.android.feature.kyc

import android.media.Image
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto.TakePictureFailureType

internal interface KycCameraPresenter {

    fun onSwitchCamerasClicked()

    fun onChangeFlashClicked()

    fun onTakePhotoClicked()

    fun onCloseCameraClicked()

    fun onCameraRestored()

    fun onPhotoTakenSuccessfully(bytes: ByteArray)

    fun onPhotoTakenFailure(type: TakePictureFailureType)

    /**
     * These hooks default to no-ops, so implementers override only the ones they need.
     */
    fun onCameraOpened(isFrontCamera: Boolean) {}

    fun onCameraClosed() {}

    fun onPreviewFrame(image: Image) {}

    fun onCameraPreviewStopped() {}
}
