/*
 * Receives the user's decision on a taken photo: accept its bytes, retake, cancel upload, or
 * close.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

internal interface OLPTakenPhotoDelegate {

    fun onPhotoTakenAccepted(bytes: ByteArray)
    fun onPhotoTakenRetake()
    fun onPhotoTakenCancelUploadPhoto()
    fun onPhotoTakenClose()
}
