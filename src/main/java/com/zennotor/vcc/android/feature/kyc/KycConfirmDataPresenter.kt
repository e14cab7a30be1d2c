/*
 * Internal callbacks for accepting or denying the KYC data confirmation.
 */
package com.zennotor.vcc.android.feature.kyc

internal interface KycConfirmDataPresenter {

    fun onConfirmDataAccepted()

    fun onConfirmDataDenied()
}
