/*
 * Internal callback for accepting the KYC completion dialog.
 */
package com.zennotor.vcc.android.feature.kyc

internal interface KycSummaryPresenter {

    fun onCompleteDialogAccepted()
}
