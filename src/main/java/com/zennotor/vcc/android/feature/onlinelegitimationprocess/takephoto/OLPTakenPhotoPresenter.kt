/*
 * Lists the taken-photo screen events a presenter handles: four button clicks, then accepted or
 * denied answers to the retake, leave and cancel-upload confirmations.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

internal interface OLPTakenPhotoPresenter {

    fun onTakenPhotoClosedButtonClicked()
    fun onTakenPhotoRetakeButtonClicked()
    fun onTakenPhotoCancelButtonClicked()
    /**
     * Carries the photo bytes that were confirmed for upload.
     */
    fun onTakenPhotoUploadConfirmedButtonClicked(byteArray: ByteArray)
    fun onTakenPhotoRetakeAccepted()
    fun onTakenPhotoRetakeDenied()
    fun onTakenPhotoUserLeavingAccepted()
    fun onTakenPhotoUserLeavingDenied()
    fun onTakenPhotoUploadCancelAccepted()
    fun onTakenPhotoUploadCancelDenied()
}
