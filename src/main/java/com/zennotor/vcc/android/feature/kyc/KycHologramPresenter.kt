/*
 * Internal callback for the KYC hologram step's close button.
 */
package com.zennotor.vcc.android.feature.kyc

internal interface KycHologramPresenter {

    fun onHologramCloseClicked()
}
