/*
 * Declares the navigation steps of the pay-now flow: returning to an earlier page, opening amount
 * entry and going back.
 */
package paynow

import androidx.fragment.app.FragmentActivity

import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel

interface PayNowNavigator {

    fun returnToPage(fromPageTag: String?, activity: FragmentActivity?)

    fun showAmountEntry(model: PayNowAmountEntryBundleModel?)

    fun navigateBack()
}
