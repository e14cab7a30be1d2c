/*
 * Receives agreement list events: per-item check changes, then acceptance or denial.
 */
package com.zennotor.vcc.android.feature.kyc

internal interface KycAgreementPresenter {

    fun agreementsItemChecked(position: Int, userChecked: Boolean)

    fun agreementsAccepted()

    fun agreementsDenied()
}
