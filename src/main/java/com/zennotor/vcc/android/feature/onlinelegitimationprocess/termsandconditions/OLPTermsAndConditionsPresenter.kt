/*
 * Lists terms screen events a presenter handles: accept, deny, and toggling the item at a
 * position.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.termsandconditions

internal interface OLPTermsAndConditionsPresenter {
    fun termsAndConditionsAccepted()
    fun termsAndConditionsItemChecked(position: Int, userChecked: Boolean)
    fun termsAndConditionsDenied()
}
