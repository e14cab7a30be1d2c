/*
 * Declares navigation calls to show and leave the SIP amount entry screen.
 */
package amountentry.navigation

import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel

interface SipAmountEntryNavigator {
    fun showAmountEntry(model: SIPAmountEntryBundleModel)
    fun popAmountEntry()
}
