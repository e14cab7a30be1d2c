/*
 * Interactor contract for the KYC flow over KycModel that also receives KycEventListener events;
 * presenters call it to report view visibility, agreements, photos, data confirmation, camera
 * choice and Mobywatel results.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.kyc.listener.KycEventListener
import com.zennotor.vcc.android.feature.kyc.local.KycAgreementItem
import com.zennotor.vcc.android.feature.kyc.local.KycModel

internal interface KycInteractor :
    MvpInteractor<KycModel>, KycEventListener {

    fun onKycViewVisible()

    fun onKycViewHidden()

    /**
     * withRequest is true when the caller omits it.
     */
    fun cancelCurrentStep(withRequest: Boolean = true)

    fun sendAcceptedAgreements(agreements: List<KycAgreementItem>)

    fun onPhotoTaken(bytes: ByteArray)

    fun onTakenPhotoAccepted(bytes: ByteArray)

    fun onTakenPhotoRetake()

    fun sendDataConfirmed(confirmed: Boolean)

    fun completeProcess()

    fun pauseClientVideo(pausedManually: Boolean)

    fun setFrontCamera()

    fun setBackCamera()

    fun swapCamera()

    /**
     * Both outcomes go through this one call, told apart by success.
     */
    fun completeMobywatelAuth(json: String, success: Boolean)

    fun onCameraPreviewStopped()
}
