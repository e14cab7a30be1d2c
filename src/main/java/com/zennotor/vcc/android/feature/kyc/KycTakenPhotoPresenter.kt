/*
 * Internal callbacks for retaking, closing or accepting a taken KYC photo.
 */
package com.zennotor.vcc.android.feature.kyc

internal interface KycTakenPhotoPresenter {

    fun onPhotoTakenRetake()

    fun onPhotoTakenClose()

    fun onPhotoTakenAccepted()
}
