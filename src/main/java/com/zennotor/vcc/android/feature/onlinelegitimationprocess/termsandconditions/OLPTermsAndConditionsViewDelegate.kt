/*
 * Receives terms screen events from the view: item toggles by position, acceptance and denial.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.termsandconditions

interface OLPTermsAndConditionsViewDelegate {
    fun termsAndConditionsItemChecked(position: Int, checked: Boolean)
    fun termsAndConditionsAccepted()
    fun termsAndConditionsDenied()
}
